/*
 * Holds one string value and a list of Data2Bean rows. Each row has a number, a score, a type and
 * a value, all as strings.
 */
package com.sellenex.yikao.bean;

import java.io.Serializable;
import java.util.List;

public class DatikaBean {
    private String data;
    private List<Data2Bean> data2;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public void setData2(List<Data2Bean> data2) {
        this.data2 = data2;
    }

    /**
     * The rows implement Serializable but the outer holder does not, so Java serialization can
     * write a row, or a serializable list of rows, on its own but not the whole holder.
     */
    public static class Data2Bean implements Serializable {
        /**
         * Fixed at 1 so that serialized rows stay readable while the field layout stays
         * compatible. Change it when the fields change incompatibly.
         */
        private static final long serialVersionUID = 1L;
        private String num;
        private String score;
        private String type;
        private String value;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
