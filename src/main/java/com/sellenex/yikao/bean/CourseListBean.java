/*
 * Data holder for a course list reply: an int state, an int data version, an icon string and a
 * list of course entries. Each entry in the nested ReturnDataBean carries an id, a name, two cover
 * image addresses, class hours, a free flag, a regular price, a vip price and a paper id, all as
 * strings. No field is checked or converted, so unset references read as null and unset ints read
 * as 0.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * course/course_list 的应答
 */
public class CourseListBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * The getter returns this list by reference, so a caller that edits the list also edits this
     * holder's data.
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

        private String course_id;
        private String course_name;
        private String cover_image;
        /**
         * A second cover address kept beside cover_image. This class does not choose between the
         * two, so display code must pick one and handle either being null.
         */
        private String appcover_image;
        private String class_hour;
        /**
         * The free flag stays a string, so callers compare its text rather than reading a boolean.
         */
        private String is_free;
        private String price;
        /**
         * Kept apart from price; which of the two prices applies is left to the caller.
         */
        private String vip_price;
        private String paper_id;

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

        public String getAppcover_image() {
            return appcover_image;
        }

        public void setAppcover_image(String appcover_image) {
            this.appcover_image = appcover_image;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(String class_hour) {
            this.class_hour = class_hour;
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

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

    }
}
