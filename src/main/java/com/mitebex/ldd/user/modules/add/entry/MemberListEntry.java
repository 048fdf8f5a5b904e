package com.mitebex.ldd.user.modules.add.entry;

/**
 * A page of members; each row is a {@link DatasBean}.
 */
public class MemberListEntry {

    public static class DatasBean {
    }
}
