/*
 * Models the news/news_sort reply: a header of state, data_ver and ico, then return_data as a flat
 * list of sort entries, each with sort_id, sort_name and parent_id. All ids are strings, so match
 * parent_id against sort_id with equals, never with ==.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * news/news_sort 的应答
 */
public class NewsClassifyBean {

    /**
     * Both ints stay 0 when their key is absent, so a 0 cannot be told apart from a missing value.
     */
    private int state;
    private int data_ver;
    private String ico;
    private List<ReturnDataBean> return_data;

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

    public List<ReturnDataBean> getReturn_data() {
        return return_data;
    }

    public void setReturn_data(List<ReturnDataBean> return_data) {
        this.return_data = return_data;
    }

    /**
     * Unlike in NewsClassifyListBean, return_data here is the list itself, not an object wrapped
     * around one.
     */
    public static class ReturnDataBean {

        private String sort_id;
        private String sort_name;
        private String parent_id;

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

    }
}
