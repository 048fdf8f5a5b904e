/*
 * Carries an int action code, a tag set, an alias and a flag for alias actions. toString prints
 * all four, quoting the alias, and shows an unset tag set as null.
 */
package com.mitebex.ldd.user.bean;

import java.util.Set;

public class TagAliasBean {
    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
