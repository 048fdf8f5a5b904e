/*
 * Holder of four public string fields: name, stauos, addtime and description. Its only logic is a
 * toString that prints each field quoted, for logging.
 */
package com.mitebex.ldd.user.modules.add.entry;

public class AddItemBeanTwo {

    public String name;
    public String stauos;
    public String addtime;
    public String description;

    @Override
    public String toString() {
        return "AddItemBeanTwo{" +
                "name='" + name + '\'' +
                ", stauos='" + stauos + '\'' +
                ", addtime='" + addtime + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
