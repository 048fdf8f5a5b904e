package com.mitebex.ldd.user.modules.add.entry;

/**
 * Courses offered for booking; each row is a {@link DatasBean}.
 */
public class CourseListEntry {

    public static class DatasBean {
        public String courseName;
        public String courseType;
        //封面图（相对路径）
        public String courseImage;
    }
}
