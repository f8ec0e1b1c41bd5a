/*
 * Holds one live course's id, name, cover image address, hit count, intro, free flag and price,
 * all as strings with plain getters and setters.
 */
package com.sellenex.yikao.bean;

public class GetLiveBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String hits;
    private String intro;
    /**
     * The free flag is text, not a boolean, so callers must compare its string value. Null means
     * it was never set.
     */
    private String is_free;
    /**
     * The price is text and must be parsed before any arithmetic.
     */
    private String price;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
