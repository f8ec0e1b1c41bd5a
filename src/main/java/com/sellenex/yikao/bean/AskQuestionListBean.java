/*
 * Holds two lists of question entries, one for finished questions and one for unfinished ones,
 * both of the nested AsklistBean type. Each entry keeps an id, text and a time, all as strings.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class AskQuestionListBean {
    /**
     * Both lists are null until set. The getters return the stored list itself, so a change made
     * through one holder is seen by every other holder of that list.
     */
    private List<AsklistBean> finishedasklist;
    private List<AsklistBean> nofinishedasklist;

    public List<AsklistBean> getFinishedasklist() {
        return finishedasklist;
    }

    public void setFinishedasklist(List<AsklistBean> finishedasklist) {
        this.finishedasklist = finishedasklist;
    }

    public List<AsklistBean> getNofinishedasklist() {
        return nofinishedasklist;
    }

    public void setNofinishedasklist(List<AsklistBean> nofinishedasklist) {
        this.nofinishedasklist = nofinishedasklist;
    }

    public static class AsklistBean {
        private String id;
        private String info;
        /**
         * The time is kept as text, and nothing here parses it or checks its format.
         */
        private String tw_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTw_time() {
            return tw_time;
        }

        public void setTw_time(String tw_time) {
            this.tw_time = tw_time;
        }
    }
}
