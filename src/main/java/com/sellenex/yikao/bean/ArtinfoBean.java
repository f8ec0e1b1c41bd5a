/*
 * Plain holder for one article entry: id, title, sort id, hit count and two time values, all kept
 * as strings. It carries more fields than the three-field ArtinfoBean nested in
 * ClasssListBean.NextArrayBeanX.
 */
package com.sellenex.yikao.bean;

public class ArtinfoBean {
    private String article_id;
    private String article_title;
    private String update_time;
    private String sort_id;
    /**
     * The hit count is stored as text and needs parsing before it can be compared or summed.
     */
    private String hits;
    private String uptime;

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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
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

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
