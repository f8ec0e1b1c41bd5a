/*
 * Carries one record as eight String values, each reached through a plain getter and setter pair
 * that does no checking, trimming or conversion.
 */
package com.sellenex.yikao.bean;

public class InfosBean {

    /**
     * All eight fields start null, and the setters pass null and empty strings through unchanged.
     * The fields are declared in a different order from the accessors below, which has no effect
     * in Java.
     */
    private String post_time;
    private String article_content;
    private String article_id;
    private String sort_id;
    private String article_title;
    /**
     * Stored as text even though the name suggests a count, so numeric use needs parsing by the
     * caller, and parsing fails on null or non-numeric input.
     */
    private String hits;
    private String htmlpath;
    private String share;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
