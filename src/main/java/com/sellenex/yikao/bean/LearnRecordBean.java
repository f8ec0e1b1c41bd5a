/*
 * Data holder for a study record reply: an int state, an int data version, an icon string and a
 * list of entries. Each entry pairs a course name with a learning time string.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * course/my_study 的应答
 */
public class LearnRecordBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * Null until set. The getter returns the same list, so edits made through it persist in this
     * holder.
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

        private String course_name;
        /**
         * The time is kept as text, and nothing here converts it to a duration.
         */
        private String learning_time;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getLearning_time() {
            return learning_time;
        }

        public void setLearning_time(String learning_time) {
            this.learning_time = learning_time;
        }

    }
}
