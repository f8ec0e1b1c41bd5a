/*
 * Holds eleven String values, each read and written through a getter and setter that pass the
 * reference through unchanged, and every field is null until its setter runs. Nine of the names
 * repeat fields of LiveBroadcastBean, but there is no inheritance or conversion between the two
 * classes, so moving data from one to the other is done field by field.
 */
package com.sellenex.yikao.bean;

public class MyQuestionsBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String price;
    private String class_hour;
    private String hits;
    private String remaining_time;
    private String is_close;
    private String class_type;
    /**
     * re_time is kept apart from remaining_time; nothing here derives one from the other or keeps
     * them in step.
     */
    private String re_time;
    /**
     * paper_id and course_id are both text, so compare them with equals, not ==.
     */
    private String paper_id;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public void setClass_hour(String class_hour) {
        this.class_hour = class_hour;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getRe_time() {
        return re_time;
    }

    public void setRe_time(String re_time) {
        this.re_time = re_time;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }
}
