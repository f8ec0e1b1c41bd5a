/*
 * Holds a course-list reply as plain getter and setter objects: two ints and a string at the top,
 * plus a list of ReturnDataBean entries made of thirteen string fields each. Unlike the mock-exam
 * beans, these classes implement neither Parcelable nor Serializable, so they cannot go into
 * Intent extras as they stand.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class MyCourseBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * Here return_data is a list of entries rather than the single object used by the mock-exam
     * bean. It stays null until set, and the getter returns the stored list itself, so changes
     * made through it show up in this bean.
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

    /**
     * A static nested class, so entries can be built and filled without an outer MyCourseBean.
     */
    public static class ReturnDataBean {

        /**
         * Every field is a String, flags such as is_close and course_is_free and amounts such as
         * course_money included. Nothing here parses or checks them, so callers must convert them
         * and handle null themselves.
         */
        private String is_close;
        private String member_course_id;
        private String course_id;
        private String course_name;
        private String course_is_free;
        private String course_money;
        /**
         * learning_time, remaining_time and addtime are raw strings, and this class imposes no
         * unit or format on them.
         */
        private String learning_time;
        private String remaining_time;
        private String chongxue;
        private String order_id;
        private String course_amount;
        private String addtime;
        private String cstate;

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public String getMember_course_id() {
            return member_course_id;
        }

        public void setMember_course_id(String member_course_id) {
            this.member_course_id = member_course_id;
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

        public String getCourse_is_free() {
            return course_is_free;
        }

        public void setCourse_is_free(String course_is_free) {
            this.course_is_free = course_is_free;
        }

        public String getCourse_money() {
            return course_money;
        }

        public void setCourse_money(String course_money) {
            this.course_money = course_money;
        }

        public String getLearning_time() {
            return learning_time;
        }

        public void setLearning_time(String learning_time) {
            this.learning_time = learning_time;
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(String remaining_time) {
            this.remaining_time = remaining_time;
        }

        public String getChongxue() {
            return chongxue;
        }

        public void setChongxue(String chongxue) {
            this.chongxue = chongxue;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCourse_amount() {
            return course_amount;
        }

        public void setCourse_amount(String course_amount) {
            this.course_amount = course_amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCstate() {
            return cstate;
        }

        public void setCstate(String cstate) {
            this.cstate = cstate;
        }
    }
}
