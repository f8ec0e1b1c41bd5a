/*
 * Data holder for an exam paper list reply: an int state, an int data version, an icon string and
 * a list of papers. Each paper has an id, name, type and total time, all as strings. Nothing is
 * converted here, so unset references read as null and unset ints read as 0.
 */
package com.sellenex.yikao.bean;

import java.util.List;

/**
 * exam/paper_list、exam/exam_free1 的应答
 */
public class MockExamBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * The getter returns the stored list itself, not a copy.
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

        private String paper_id;
        private String paper_name;
        /**
         * The paper type is text, so callers branch on its string value.
         */
        private String paper_type;
        /**
         * The total time is text and must be parsed before counting down or comparing.
         */
        private String paper_total_time;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public String getPaper_total_time() {
            return paper_total_time;
        }

        public void setPaper_total_time(String paper_total_time) {
            this.paper_total_time = paper_total_time;
        }

    }
}
