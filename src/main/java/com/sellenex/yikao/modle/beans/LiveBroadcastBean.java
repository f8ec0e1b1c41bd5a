/*
 * Holds one broadcast room record as nine strings, each with its own getter and setter, with
 * nothing computed between them. zhibo_time and format_zbtime are stored side by side; neither is
 * derived from the other here, so updating one leaves the other unchanged.
 */
package com.sellenex.yikao.modle.beans;

public class LiveBroadcastBean {

    /**
     * room_id and course_id are independent strings; nothing checks that they refer to anything,
     * and both are null until set.
     */
    private String room_id;
    private String course_id;
    private String course_name;
    private String intro;
    /**
     * cover_image is text, not image data; whatever string is stored is returned as is.
     */
    private String cover_image;
    private String zhujiang;
    private String room_info;
    private String zhibo_time;
    private String format_zbtime;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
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


    public String getZhujiang() {
        return zhujiang;
    }

    public void setZhujiang(String zhujiang) {
        this.zhujiang = zhujiang;
    }

    public String getZhibo_time() {
        return zhibo_time;
    }

    public void setZhibo_time(String zhibo_time) {
        this.zhibo_time = zhibo_time;
    }

    public String getFormat_zbtime() {
        return format_zbtime;
    }

    public void setFormat_zbtime(String format_zbtime) {
        this.format_zbtime = format_zbtime;
    }

}
