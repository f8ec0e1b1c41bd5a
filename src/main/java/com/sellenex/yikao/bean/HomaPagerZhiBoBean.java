/*
 * Holds a list of records, where each record is a flat set of values that has one getter and one
 * setter per value and no other logic. The outer class only wraps the list, and each ZblistBean
 * instance carries the values of one record. Nothing is validated, converted or copied. A caller
 * therefore gets back exactly the value or reference it last set, and any value never set reads as
 * null, or as 0 for the single int field.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class HomaPagerZhiBoBean {
    /**
     * Stays null until setZblist is called, so code that loops over it must handle null as well as
     * an empty list.
     */
    private List<ZblistBean> zblist;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what this bean holds.
     */
    public List<ZblistBean> getZblist() {
        return zblist;
    }

    public void setZblist(List<ZblistBean> zblist) {
        this.zblist = zblist;
    }

    /**
     * Because it is a static nested class, instances can be created without an enclosing
     * HomaPagerZhiBoBean. Every value except zb_status and room_info is a String, including hits,
     * so a caller needing a number must parse it, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    public static class ZblistBean {
        private String course_id;
        private String course_name;
        private String cover_image;
        private String zhujiang;
        private String hits;
        private String zhibo_time;
        /**
         * Declared as Object rather than String, so it may hold a value of any type; a caller must
         * check the runtime type before casting, or a ClassCastException follows.
         */
        private Object room_info;
        private String intro;
        private String is_free;
        private String room_id;
        private String zjname;
        private String zjimg;
        private String zbtime;
        private String is_yuyue;
        /**
         * The only primitive field, so it can never be null and reads 0 when nothing was set; a
         * stored 0 therefore cannot be told apart from a missing value.
         */
        private int zb_status;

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

        public String getZhujiang() {
            return zhujiang;
        }

        public void setZhujiang(String zhujiang) {
            this.zhujiang = zhujiang;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getZhibo_time() {
            return zhibo_time;
        }

        public void setZhibo_time(String zhibo_time) {
            this.zhibo_time = zhibo_time;
        }

        public Object getRoom_info() {
            return room_info;
        }

        public void setRoom_info(Object room_info) {
            this.room_info = room_info;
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

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getZjname() {
            return zjname;
        }

        public void setZjname(String zjname) {
            this.zjname = zjname;
        }

        public String getZjimg() {
            return zjimg;
        }

        public void setZjimg(String zjimg) {
            this.zjimg = zjimg;
        }

        public String getZbtime() {
            return zbtime;
        }

        public void setZbtime(String zbtime) {
            this.zbtime = zbtime;
        }

        public String getIs_yuyue() {
            return is_yuyue;
        }

        public void setIs_yuyue(String is_yuyue) {
            this.is_yuyue = is_yuyue;
        }

        public int getZb_status() {
            return zb_status;
        }

        public void setZb_status(int zb_status) {
            this.zb_status = zb_status;
        }
    }
}
