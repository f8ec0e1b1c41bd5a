/*
 * Read-only holder with getters alone: its fields can be filled only by code that writes them
 * directly, as reflection-based JSON parsing does. All eight values, is_fenban and price among
 * them, are strings, so any flag test or price arithmetic must parse them first.
 */
package com.sellenex.yikao.modle.beans;

/**
 * 课程详情 (Course/getcourseinfo)
 */
public class CourseDetailsBean {
    private String course_id;
    private String course_name;
    private String class_hour;
    private String class_type;
    private String intro;
    private String is_fenban;
    private String paper_id;
    private String price;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_fenban() {
        return is_fenban;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getPrice() {
        return price;
    }
}
