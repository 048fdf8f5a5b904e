/*
 * Holds only the nested record type; its five private string fields have getters but no setters or
 * constructor, so nothing in this code writes them.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * 内容录入
 */
public class ContentRecordEntry {

    public static class ContentRecord {
        private String name;
        private String mobile;
        private String status;
        private String headPhoto;
        private String sex;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getSex() {
            return sex;
        }
    }
}
