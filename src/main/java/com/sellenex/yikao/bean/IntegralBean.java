/*
 * Data holder for a points history reply: an int state, an int data version, an icon string and a
 * list of entries. Each entry has a description, a points value and a time, all as strings.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * order/integra_history 的应答
 */
public class IntegralBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * Null until set, and returned by reference rather than copied.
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

        private String integral_info;
        /**
         * The points value is text, so totalling several entries requires parsing each one first.
         */
        private String integral_points;
        /**
         * The time is text, so ordering entries by it needs parsing unless its format sorts
         * correctly as plain strings.
         */
        private String post_time;

        public String getIntegral_info() {
            return integral_info;
        }

        public void setIntegral_info(String integral_info) {
            this.integral_info = integral_info;
        }

        public String getIntegral_points() {
            return integral_points;
        }

        public void setIntegral_points(String integral_points) {
            this.integral_points = integral_points;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

    }
}
