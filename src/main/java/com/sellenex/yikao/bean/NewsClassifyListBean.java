/*
 * Models the news/news_list reply: the same state, data_ver and ico header as NewsClassifyBean,
 * but return_data is an object whose list field holds the articles. Reaching an article takes
 * getReturn_data().getList().get(i), and either level can be null if the server leaves that key
 * out. Each article keeps its title, body, time, share link and thumbnail as plain strings.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * news/news_list 的应答
 */
public class NewsClassifyListBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * A single object here, so a reply whose return_data is a JSON array does not fit this shape.
     */
    private ReturnDataBean return_data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getData_ver() {
        return data_ver;
    }

    public void setData_ver(int data_ver) {
        this.data_ver = data_ver;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    public static class ReturnDataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One article; all six fields are kept exactly as received, and post_time is not parsed
         * into a date.
         */
        public static class ListBean {

            private String article_id;
            private String article_title;
            private String article_content;
            private String post_time;
            /**
             * share_url and thumbnail are stored as given, with no check on their form.
             */
            private String share_url;
            private String thumbnail;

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

            public String getArticle_content() {
                return article_content;
            }

            public void setArticle_content(String article_content) {
                this.article_content = article_content;
            }

            public String getPost_time() {
                return post_time;
            }

            public void setPost_time(String post_time) {
                this.post_time = post_time;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

        }
    }
}
