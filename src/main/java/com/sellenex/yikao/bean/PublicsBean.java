/*
 * One entry of the Course/getpublics reply, read by ApiService.getPublics as a list inside a
 * BaseResponse. Gson fills each field from the JSON key with the same name, so the snake_case
 * names, zj_img and zj_name among them, have to stay as they are, and any key the server omits
 * leaves its field null.
 */
package com.sellenex.yikao.bean;

public class PublicsBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String hits;
    private String zj_img;
    private String zj_name;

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

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getZj_img() {
        return zj_img;
    }

    public void setZj_img(String zj_img) {
        this.zj_img = zj_img;
    }

    public String getZj_name() {
        return zj_name;
    }

    public void setZj_name(String zj_name) {
        this.zj_name = zj_name;
    }
}
