/*
 * Plain data holder for a string value xieyi plus a list of XyinfoBean records. Each record
 * carries order, course, contact and status fields. All of them are strings except class_hour.
 * Field names are in snake_case, so any mapping by name onto external data depends on them exactly
 * as written.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class AgreementListDataInfo {

    /**
     * Stays null until set; no default is supplied.
     */
    private String xieyi;
    /**
     * Null until set; an empty list and a missing list are different states to callers.
     */
    private List<XyinfoBean> xyinfo;

    public String getXieyi() {
        return xieyi;
    }

    public void setXieyi(String xieyi) {
        this.xieyi = xieyi;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<XyinfoBean> getXyinfo() {
        return xyinfo;
    }

    public void setXyinfo(List<XyinfoBean> xyinfo) {
        this.xyinfo = xyinfo;
    }

    /**
     * One record of xyinfo; a plain holder with no logic, so every field starts as null or 0.
     */
    public static class XyinfoBean {

        private String content;
        private String member_id;
        private String course_id;
        private String course_name;
        private String order_no;
        /**
         * The only numeric field in the record; it defaults to 0 when never set, which cannot be
         * told apart from a real zero.
         */
        private int class_hour;
        /**
         * price, cost and order_price are held as text, so they must be parsed before any
         * arithmetic, and a null or non-numeric value has to be handled at that point.
         */
        private String price;
        private String cost;
        /**
         * Held as text with no format enforced here.
         */
        private String post_time;
        private String order_price;
        private String type;
        /**
         * is_wanshan and is_check are flags stored as strings, so callers compare them as text
         * rather than as booleans.
         */
        private String is_wanshan;
        private String phone;
        private String id;
        private String postalcode;
        private String kyname;
        private String is_check;
        private String corde;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(int class_hour) {
            this.class_hour = class_hour;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_wanshan() {
            return is_wanshan;
        }

        public void setIs_wanshan(String is_wanshan) {
            this.is_wanshan = is_wanshan;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPostalcode() {
            return postalcode;
        }

        public void setPostalcode(String postalcode) {
            this.postalcode = postalcode;
        }

        public String getKyname() {
            return kyname;
        }

        public void setKyname(String kyname) {
            this.kyname = kyname;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getCorde() {
            return corde;
        }

        public void setCorde(String corde) {
            this.corde = corde;
        }
    }
}
