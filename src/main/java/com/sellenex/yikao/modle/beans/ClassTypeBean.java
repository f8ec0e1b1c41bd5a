/*
 * Only getters exist, so code cannot set these fields; they are filled by writing fields directly,
 * as reflection-based JSON parsing does. Every value, class_hour and price included, is a string.
 */
package com.sellenex.yikao.modle.beans;

/**
 * 开通课程时所选班型的信息 (Course/setclasstype)
 */
public class ClassTypeBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String class_hour;
    private String price;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public String getPrice() {
        return price;
    }
}
