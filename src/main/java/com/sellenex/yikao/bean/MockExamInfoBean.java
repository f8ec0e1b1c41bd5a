/*
 * Models a response with state, data_ver and ico plus one ReturnDataBean that pairs a
 * PaperInfoBean header with a list of PaperElementBean question records. It matches
 * FreeUseInfoBean1 field for field, but the two are separate classes, so a Parcel written from one
 * yields only that class when read back. Parceling walks the tree from the top: the outer ints and
 * string, then the payload via writeParcelable, which writes paper_info and then the element list.
 * Each Parcel constructor reads the same sequence, so any new field must sit at the same position
 * in both methods.
 */
package com.sellenex.yikao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MockExamInfoBean implements Parcelable{

    private int state;
    private int data_ver;
    private String ico;
    /**
     * A single payload object; the question records are the paper_element list inside it.
     */
    private ReturnDataBean return_data;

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

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    /**
     * Returns 0, since nothing in this tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is state, data_ver, ico, return_data, and the constructor reads them in that order;
     * writing ico before data_ver here alone would make the reader take the string's encoded
     * length as data_ver and misread everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeInt(this.data_ver);
        dest.writeString(this.ico);
        dest.writeParcelable(this.return_data, flags);
    }

    /**
     * Gives a bean with zero ints and null references, to be filled through the setters.
     */
    public MockExamInfoBean() {
    }

    /**
     * Reads the fields back in the write order; the ReturnDataBean loader resolves the class name
     * stored with the payload.
     */
    protected MockExamInfoBean(Parcel in) {
        this.state = in.readInt();
        this.data_ver = in.readInt();
        this.ico = in.readString();
        this.return_data = in.readParcelable(ReturnDataBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild this bean from a Parcel; it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<MockExamInfoBean> CREATOR = new Creator<MockExamInfoBean>() {
        @Override
        public MockExamInfoBean createFromParcel(Parcel source) {
            return new MockExamInfoBean(source);
        }

        // Supplies an empty array of the asked size for reading arrays of this type.
        @Override
        public MockExamInfoBean[] newArray(int size) {
            return new MockExamInfoBean[size];
        }
    };

    /**
     * Payload pairing paper_info with its paper_element list; parceling only delegates to those
     * two members, in that order.
     */
    public static class ReturnDataBean implements Parcelable{

        private PaperInfoBean paper_info;
        private List<PaperElementBean> paper_element;

        public PaperInfoBean getPaper_info() {
            return paper_info;
        }

        public void setPaper_info(PaperInfoBean paper_info) {
            this.paper_info = paper_info;
        }

        public List<PaperElementBean> getPaper_element() {
            return paper_element;
        }

        public void setPaper_element(List<PaperElementBean> paper_element) {
            this.paper_element = paper_element;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The header goes first through writeParcelable, then the list through writeList, which
         * writes its size and then each element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.paper_info, flags);
            dest.writeList(this.paper_element);
        }

        public ReturnDataBean() {
        }

        /**
         * Reads the header, then the list, in the same order writeToParcel wrote them.
         */
        protected ReturnDataBean(Parcel in) {
            this.paper_info = in.readParcelable(PaperInfoBean.class.getClassLoader());
            // paper_element is always replaced with a fresh ArrayList here, so a read-back payload
            // never has a null list; readList appends into it using the PaperElementBean loader to
            // resolve each element.
            this.paper_element = new ArrayList<PaperElementBean>();
            in.readList(this.paper_element, PaperElementBean.class.getClassLoader());
        }

        /**
         * Lets the outer constructor's readParcelable call rebuild the payload.
         */
        public static final Creator<ReturnDataBean> CREATOR = new Creator<ReturnDataBean>() {
            @Override
            public ReturnDataBean createFromParcel(Parcel source) {
                return new ReturnDataBean(source);
            }

            @Override
            public ReturnDataBean[] newArray(int size) {
                return new ReturnDataBean[size];
            }
        };

        /**
         * Paper header of five String fields, parceled in one fixed order.
         */
        public static class PaperInfoBean implements Parcelable{

            private String paper_id;
            private String paper_type;
            private String paper_name;
            private String is_free;
            private String paper_total_time;

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_type() {
                return paper_type;
            }

            public void setPaper_type(String paper_type) {
                this.paper_type = paper_type;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getPaper_total_time() {
                return paper_total_time;
            }

            public void setPaper_total_time(String paper_total_time) {
                this.paper_total_time = paper_total_time;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes paper_id, paper_type, paper_name, is_free, paper_total_time; the constructor
             * has to read them in this same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.paper_id);
                dest.writeString(this.paper_type);
                dest.writeString(this.paper_name);
                dest.writeString(this.is_free);
                dest.writeString(this.paper_total_time);
            }

            public PaperInfoBean() {
            }

            /**
             * Reads the five strings back in the write order; moving one read alone would shift
             * each value after it into the wrong field.
             */
            protected PaperInfoBean(Parcel in) {
                this.paper_id = in.readString();
                this.paper_type = in.readString();
                this.paper_name = in.readString();
                this.is_free = in.readString();
                this.paper_total_time = in.readString();
            }

            /**
             * Used by readParcelable in ReturnDataBean to rebuild the header.
             */
            public static final Creator<PaperInfoBean> CREATOR = new Creator<PaperInfoBean>() {
                @Override
                public PaperInfoBean createFromParcel(Parcel source) {
                    return new PaperInfoBean(source);
                }

                // Array factory for reading typed arrays of headers.
                @Override
                public PaperInfoBean[] newArray(int size) {
                    return new PaperInfoBean[size];
                }
            };
        }

        /**
         * One question record of nine String fields, including pe_id and paper_id, and the element
         * type of paper_element.
         */
        public static class PaperElementBean  implements Parcelable{

            private String pe_id;
            private String paper_id;
            private String exam_type;
            private String exam_title;
            private String correct_answer;
            private String exam_explain;
            private String page_no;
            private String test_direction;
            private String is_difficulty;

            public String getPe_id() {
                return pe_id;
            }

            public void setPe_id(String pe_id) {
                this.pe_id = pe_id;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getExam_title() {
                return exam_title;
            }

            public void setExam_title(String exam_title) {
                this.exam_title = exam_title;
            }

            public String getCorrect_answer() {
                return correct_answer;
            }

            public void setCorrect_answer(String correct_answer) {
                this.correct_answer = correct_answer;
            }

            public String getExam_explain() {
                return exam_explain;
            }

            public void setExam_explain(String exam_explain) {
                this.exam_explain = exam_explain;
            }

            public String getPage_no() {
                return page_no;
            }

            public void setPage_no(String page_no) {
                this.page_no = page_no;
            }

            public String getTest_direction() {
                return test_direction;
            }

            public void setTest_direction(String test_direction) {
                this.test_direction = test_direction;
            }

            public String getIs_difficulty() {
                return is_difficulty;
            }

            public void setIs_difficulty(String is_difficulty) {
                this.is_difficulty = is_difficulty;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nine strings by position, from pe_id to is_difficulty; the constructor
             * reads the same sequence, so adding or reordering a field means changing both methods
             * together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pe_id);
                dest.writeString(this.paper_id);
                dest.writeString(this.exam_type);
                dest.writeString(this.exam_title);
                dest.writeString(this.correct_answer);
                dest.writeString(this.exam_explain);
                dest.writeString(this.page_no);
                dest.writeString(this.test_direction);
                dest.writeString(this.is_difficulty);
            }

            public PaperElementBean() {
            }

            /**
             * Reads each string back in the write order; readList calls this through CREATOR once
             * for each element in the list.
             */
            protected PaperElementBean(Parcel in) {
                this.pe_id = in.readString();
                this.paper_id = in.readString();
                this.exam_type = in.readString();
                this.exam_title = in.readString();
                this.correct_answer = in.readString();
                this.exam_explain = in.readString();
                this.page_no = in.readString();
                this.test_direction = in.readString();
                this.is_difficulty = in.readString();
            }

            /**
             * Found when readList in ReturnDataBean reaches an element of this class.
             */
            public static final Creator<PaperElementBean> CREATOR = new Creator<PaperElementBean>() {
                @Override
                public PaperElementBean createFromParcel(Parcel source) {
                    return new PaperElementBean(source);
                }

                // Array factory for reading typed arrays of records.
                @Override
                public PaperElementBean[] newArray(int size) {
                    return new PaperElementBean[size];
                }
            };
        }
    }
}
