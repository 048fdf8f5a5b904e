package com.mitebex.ldd.user.wideget.tags;

/** Where FlowLayoutManager puts each row's items. */
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
