/*
 * Read-only holder with getters alone, filled only by code that writes fields directly. Its six
 * values are all strings, type and price among them, so a type check compares text and price needs
 * parsing before any sum.
 */
package com.sellenex.yikao.modle.beans;

/**
 * 课程列表的一项 (Course/getresourcelist)
 */
public class CourseListBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String paper_id;
    private String type;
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

    public String getPaper_id() {
        return paper_id;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
