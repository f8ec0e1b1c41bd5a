/*
 * Data holder for a banner list reply: an int state, an int data version, an icon string and a
 * list of entries. Each entry pairs an image address with a name.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * news/add_list 的应答
 */
public class BannerBean {

    /**
     * Int fields default to 0 when never set, so a 0 cannot be told apart from a value that was
     * never assigned.
     */
    private int state;
    private int data_ver;
    private String ico;
    /**
     * Null until set. The getter hands back the same list instance, not a copy.
     */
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

    public static class ReturnDataBean {

        private String imgurl;
        private String name;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
