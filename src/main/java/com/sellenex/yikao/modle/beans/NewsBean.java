/*
 * Getters only, so instances are filled by writing fields directly; post_time stays an unparsed
 * string and needs parsing before any date use.
 */
package com.sellenex.yikao.modle.beans;

/**
 * 资讯列表的一项 (Article/artlist)
 */
public class NewsBean {
    private String article_id;
    private String article_title;
    private String post_time;
    private String thumbnail;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
