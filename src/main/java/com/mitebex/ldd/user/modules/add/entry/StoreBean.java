/*
 * Store id and name, Serializable so instances can travel as Serializable extras in a Bundle or
 * Intent.
 */
package com.mitebex.ldd.user.modules.add.entry;

import java.io.Serializable;

public class StoreBean implements Serializable {

    public String id;
    public String storeName;
}
