package com.mitebex.ldd.user.modules.add.entry;

/**
 * Members or advisers to pick from; each row is a {@link DatasBean}.
 */
public class AppointMembershipEntry {

    public static class DatasBean {
        public String name;
        public String headPhoto;
        public String sex;
    }
}
