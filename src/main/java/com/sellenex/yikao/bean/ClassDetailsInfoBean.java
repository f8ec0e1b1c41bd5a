/*
 * Holds the detail record of one course: the summary fields (id, name, cover, hits), plus a page
 * path, intro text, two flag-like fields, a paper id, a parent id, a price and a share value.
 * Every field is a String with a plain getter and setter. No value is checked, converted or
 * defaulted, so any field left unset reads as null.
 */
package com.sellenex.yikao.bean;

public class ClassDetailsInfoBean {
    private String course_id;
    private String course_name;
    private String cover_image;
    private String hits;
    private String htmlpath;
    private String intro;
    /**
     * Both flags are stored as strings, and no boolean conversion exists here, so callers must
     * compare their text against the value they expect.
     */
    private String is_fenban;
    private String is_shoucang;
    /**
     * Links this course to a paper record by an id string; this class does not resolve it.
     */
    private String paper_id;
    private String parent_id;
    /**
     * The price is text. Parse it before any arithmetic, and expect null if it was never set.
     */
    private String price;
    private String share;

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

    public String getHtmlpath() {
        return htmlpath;
    }

    public void setHtmlpath(String htmlpath) {
        this.htmlpath = htmlpath;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_fenban() {
        return is_fenban;
    }

    public void setIs_fenban(String is_fenban) {
        this.is_fenban = is_fenban;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
