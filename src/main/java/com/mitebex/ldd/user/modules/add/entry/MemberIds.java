/*
 * Plain member entry holding a course id, a name, a photo and a select flag.
 */
package com.mitebex.ldd.user.modules.add.entry;

public class MemberIds {

    public String courseId;
    public String member;
    public String name;
    public String headerPhoto;
    public boolean select;
}
