/*
 * Models a response made of state, data_ver and ico plus a list of question records in
 * return_data, all reached through plain getters and setters. Only the nested ReturnDataBean
 * implements Parcelable, so single records can travel through a Parcel while the outer holder has
 * no parcel code. Each record flattens its nine strings into the Parcel in one fixed order, and
 * its Parcel constructor reads them back in that same order.
 */
package com.sellenex.yikao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FreeUseInfoBean {

    private int state;
    private int data_ver;
    private String ico;
    /**
     * The getter returns this list by reference rather than a copy, so a caller that changes it
     * changes this bean's state.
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
     * One question record of nine String fields; the class keeps no rule between fields, and each
     * setter stores whatever it is given.
     */
    public static class ReturnDataBean implements Parcelable {

        private String exam_id;
        private String exam_answer;
        private String correct_answer;
        private String page_no;
        private String is_difficulty;
        private String exam_explain;
        private String exam_title;
        private String test_direction;
        private String exam_type;

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_answer() {
            return exam_answer;
        }

        public void setExam_answer(String exam_answer) {
            this.exam_answer = exam_answer;
        }

        public String getCorrect_answer() {
            return correct_answer;
        }

        public void setCorrect_answer(String correct_answer) {
            this.correct_answer = correct_answer;
        }

        public String getPage_no() {
            return page_no;
        }

        public void setPage_no(String page_no) {
            this.page_no = page_no;
        }

        public String getIs_difficulty() {
            return is_difficulty;
        }

        public void setIs_difficulty(String is_difficulty) {
            this.is_difficulty = is_difficulty;
        }

        public String getExam_explain() {
            return exam_explain;
        }

        public void setExam_explain(String exam_explain) {
            this.exam_explain = exam_explain;
        }

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public String getTest_direction() {
            return test_direction;
        }

        public void setTest_direction(String test_direction) {
            this.test_direction = test_direction;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        /**
         * Returns 0 because no field holds a file descriptor, so no special contents flag is
         * reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine strings by position, with no names or tags, and the Parcel constructor
         * must read them in exactly this order; for example, writing exam_answer before exam_id
         * here alone would load each value into the other field on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.exam_id);
            dest.writeString(this.exam_answer);
            dest.writeString(this.correct_answer);
            dest.writeString(this.page_no);
            dest.writeString(this.is_difficulty);
            dest.writeString(this.exam_explain);
            dest.writeString(this.exam_title);
            dest.writeString(this.test_direction);
            dest.writeString(this.exam_type);
        }

        /**
         * Gives a record with every field null, to be filled through the setters.
         */
        public ReturnDataBean() {
        }

        /**
         * Rebuilds a record by reading the strings in the order writeToParcel wrote them; outside
         * code reaches it through CREATOR.
         */
        protected ReturnDataBean(Parcel in) {
            this.exam_id = in.readString();
            this.exam_answer = in.readString();
            this.correct_answer = in.readString();
            this.page_no = in.readString();
            this.is_difficulty = in.readString();
            this.exam_explain = in.readString();
            this.exam_title = in.readString();
            this.test_direction = in.readString();
            this.exam_type = in.readString();
        }

        /**
         * Android finds this public static final field by the name CREATOR when unparceling, so
         * renaming or removing it breaks reading records back from a Parcel.
         */
        public static final Creator<ReturnDataBean> CREATOR = new Creator<ReturnDataBean>() {
            @Override
            public ReturnDataBean createFromParcel(Parcel source) {
                return new ReturnDataBean(source);
            }

            // Returns an array of the requested length with every slot null, used when the Parcel
            // code reads arrays of records.
            @Override
            public ReturnDataBean[] newArray(int size) {
                return new ReturnDataBean[size];
            }
        };
    }
}
