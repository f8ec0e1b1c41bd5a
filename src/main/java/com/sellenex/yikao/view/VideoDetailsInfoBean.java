/*
 * Holds six string values, each with a plain getter and setter and no checks or logic. Any of them
 * stays null until it is set.
 */
package com.sellenex.yikao.view;

public class VideoDetailsInfoBean {
    private String course_name;
    private String hits;
    private String intro;
    private String parent_id;
    /**
     * The price is kept as text, so callers that need a number have to parse it themselves.
     */
    private String price;
    private String is_shoucang;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }
}
