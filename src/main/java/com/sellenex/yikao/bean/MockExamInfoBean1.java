/*
 * Holds a mock-exam reply as a tree of Android Parcelable objects, so the whole tree can be passed
 * inside a Bundle or Intent. The top object carries two ints and a string, plus one
 * ReturnDataBean. That bean holds a string and six lists, each with its own element type. All six
 * element types carry the same nine string fields and write and read them in the same fixed order.
 * Writing runs top-down through writeToParcel, and each CREATOR rebuilds its type through the
 * protected Parcel constructor, which must read values back in exactly the order they were
 * written.
 */
package com.sellenex.yikao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields change only through the setters or the Parcel constructor, with no checks. Until
 * something assigns them, ico and return_data are null and the two ints are 0.
 */
public class MockExamInfoBean1 implements Parcelable {

    /**
     * state and data_ver are written and read as raw ints with no range limits, so any int value,
     * negative ones included, survives a parcel round trip unchanged.
     */
    private int state;
    private int data_ver;
    private String ico;
    /**
     * The only nested object at this level. It is written with writeParcelable, which also stores
     * its class name, so a null value is read back as null rather than as an empty ReturnDataBean.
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
     * Returns 0 because no field holds a file descriptor; the same reasoning applies to every
     * nested type below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (state, data_ver, ico, return_data) must match the read order in the
        // Parcel constructor. Adding or moving a field in only one of the two places makes every
        // later read pick up the wrong bytes.
        dest.writeInt(this.state);
        dest.writeInt(this.data_ver);
        dest.writeString(this.ico);
        // The caller's flags are passed through, so the nested bean is written under the same flag
        // set as its parent.
        dest.writeParcelable(this.return_data, flags);
    }

    /**
     * Leaves every field at its default; this is the way to build a bean by hand through the
     * setters.
     */
    public MockExamInfoBean1() {
    }

    /**
     * Called only from CREATOR. The parcel must be positioned at the start of this object's data,
     * because the reads consume exactly what writeToParcel produced.
     */
    protected MockExamInfoBean1(Parcel in) {
        this.state = in.readInt();
        this.data_ver = in.readInt();
        this.ico = in.readString();
        // ReturnDataBean's own class loader is handed over so the class name stored by
        // writeParcelable can be resolved to the app's class when the nested object is rebuilt.
        this.return_data = in.readParcelable(ReturnDataBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR. The framework looks
     * it up by name to rebuild objects and to allocate typed arrays, so renaming it or dropping
     * static breaks unmarshalling.
     */
    public static final Creator<MockExamInfoBean1> CREATOR = new Creator<MockExamInfoBean1>() {
        @Override
        public MockExamInfoBean1 createFromParcel(Parcel source) {
            return new MockExamInfoBean1(source);
        }

        @Override
        public MockExamInfoBean1[] newArray(int size) {
            // Only allocates the array; every slot starts as null and is filled by the caller.
            return new MockExamInfoBean1[size];
        }
    };

    /**
     * A static nested class, so it can be created without an outer MockExamInfoBean1 and parcelled
     * on its own through its own CREATOR.
     */
    public static class ReturnDataBean implements Parcelable {

        /**
         * ks_time is kept as an opaque string; nothing in this class parses it or checks its
         * format.
         */
        private String ks_time;
        /**
         * The six lists share one shape and differ only in element type. Each is written and read
         * as a whole with writeList and readList, and each getter returns the stored list itself,
         * so changes made through a getter show up in this bean.
         */
        private List<DanElementBean> dan_element;
        private List<DuoElementBean> duo_element;
        private List<PanElementBean> pan_element;
        private List<ZongheElementBean> zonghe_element;
        private List<JisuanElementBean> jisuan_element;
        private List<AnlifxElementBean> anlifx_element;

        public String getKs_time() {
            return ks_time;
        }

        public void setKs_time(String ks_time) {
            this.ks_time = ks_time;
        }

        public List<DanElementBean> getDan_element() {
            return dan_element;
        }

        public void setDan_element(List<DanElementBean> dan_element) {
            this.dan_element = dan_element;
        }

        public List<DuoElementBean> getDuo_element() {
            return duo_element;
        }

        public void setDuo_element(List<DuoElementBean> duo_element) {
            this.duo_element = duo_element;
        }

        public List<PanElementBean> getPan_element() {
            return pan_element;
        }

        public void setPan_element(List<PanElementBean> pan_element) {
            this.pan_element = pan_element;
        }

        public List<ZongheElementBean> getZonghe_element() {
            return zonghe_element;
        }

        public void setZonghe_element(List<ZongheElementBean> zonghe_element) {
            this.zonghe_element = zonghe_element;
        }

        public List<JisuanElementBean> getJisuan_element() {
            return jisuan_element;
        }

        public void setJisuan_element(List<JisuanElementBean> jisuan_element) {
            this.jisuan_element = jisuan_element;
        }

        public List<AnlifxElementBean> getAnlifx_element() {
            return anlifx_element;
        }

        public void setAnlifx_element(List<AnlifxElementBean> anlifx_element) {
            this.anlifx_element = anlifx_element;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element with a type tag and its class name, followed by the
            // element's own writeToParcel output. A null list is stored as a length of -1.
            dest.writeString(this.ks_time);
            // The list order dan, duo, pan, zonghe, jisuan, anlifx is the order the constructor
            // reads them back, so a new list must go at the same position in both methods.
            dest.writeList(this.dan_element);
            dest.writeList(this.duo_element);
            dest.writeList(this.pan_element);
            dest.writeList(this.zonghe_element);
            dest.writeList(this.jisuan_element);
            dest.writeList(this.anlifx_element);
        }

        public ReturnDataBean() {
        }

        protected ReturnDataBean(Parcel in) {
            this.ks_time = in.readString();
            // A fresh list is created before each readList call, because readList appends into the
            // list it is given instead of returning one. A list written as null (length -1) reads
            // back as an empty ArrayList, so on a bean rebuilt here the six list getters return
            // empty lists rather than null.
            this.dan_element = new ArrayList<DanElementBean>();
            // The element class's loader is passed so the class name stored with each element can
            // be resolved; the five calls below follow the same pattern.
            in.readList(this.dan_element, DanElementBean.class.getClassLoader());
            this.duo_element = new ArrayList<DuoElementBean>();
            in.readList(this.duo_element, DuoElementBean.class.getClassLoader());
            this.pan_element = new ArrayList<PanElementBean>();
            in.readList(this.pan_element, PanElementBean.class.getClassLoader());
            this.zonghe_element = new ArrayList<ZongheElementBean>();
            in.readList(this.zonghe_element, ZongheElementBean.class.getClassLoader());
            this.jisuan_element = new ArrayList<JisuanElementBean>();
            in.readList(this.jisuan_element, JisuanElementBean.class.getClassLoader());
            this.anlifx_element = new ArrayList<AnlifxElementBean>();
            in.readList(this.anlifx_element, AnlifxElementBean.class.getClassLoader());
        }

        /**
         * Used both when a ReturnDataBean is read on its own and when readParcelable in the outer
         * constructor finds this field by the stored class name.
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
         * The entry type of dan_element. Its parcel form is nine consecutive strings, and any of
         * them may be null.
         */
        public static class DanElementBean implements Parcelable {

            /**
             * pe_id and paper_id are strings, not numbers, so no numeric conversion or range check
             * happens anywhere in this class.
             */
            private String pe_id;
            private String paper_id;
            private String exam_type;
            private String exam_title;
            /**
             * Nothing here compares, parses or trims correct_answer or exam_explain; both are
             * carried exactly as stored.
             */
            private String correct_answer;
            private String exam_explain;
            private String page_no;
            private String test_direction;
            /**
             * is_difficulty is a string rather than a boolean, so whatever text is assigned is
             * kept, and callers must interpret it themselves.
             */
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null, so each of these fields may be null and still read
                // back as null.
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

            public DanElementBean() {
            }

            /**
             * Reads the nine strings in the write order above. All nine have the same type, so
             * swapping two reads would silently swap those two fields and nothing would detect it.
             */
            protected DanElementBean(Parcel in) {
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
             * Called through the type tag and class name that writeList stored with each element,
             * when the list in ReturnDataBean is read.
             */
            public static final Creator<DanElementBean> CREATOR = new Creator<DanElementBean>() {
                @Override
                public DanElementBean createFromParcel(Parcel source) {
                    return new DanElementBean(source);
                }

                @Override
                public DanElementBean[] newArray(int size) {
                    return new DanElementBean[size];
                }
            };
        }

        /**
         * The entry type of duo_element, with the same nine fields, accessors and parcel layout as
         * DanElementBean. A change to one element class's field order must be made in both its
         * writeToParcel and its Parcel constructor, and does not carry over to the sibling
         * classes.
         */
        public static class DuoElementBean implements Parcelable {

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the constructor reads below: pe_id first, is_difficulty last.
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

            public DuoElementBean() {
            }

            /**
             * Must mirror writeToParcel above line for line; a missing read shifts every later
             * field by one.
             */
            protected DuoElementBean(Parcel in) {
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
             * Resolved by name when duo_element is read through readList in ReturnDataBean.
             */
            public static final Creator<DuoElementBean> CREATOR = new Creator<DuoElementBean>() {
                @Override
                public DuoElementBean createFromParcel(Parcel source) {
                    return new DuoElementBean(source);
                }

                @Override
                public DuoElementBean[] newArray(int size) {
                    return new DuoElementBean[size];
                }
            };
        }

        /**
         * The entry type of pan_element. It is a separate class from its siblings even though its
         * fields match theirs, so generics keep a PanElementBean out of the other five typed
         * lists.
         */
        public static class PanElementBean implements Parcelable {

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine writeString calls, each writing a length then the characters, or -1 for
                // null.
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

            public PanElementBean() {
            }

            /**
             * The read order must equal the write order above, because the parcel carries no field
             * names, only values in sequence.
             */
            protected PanElementBean(Parcel in) {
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
             * Lets the framework rebuild pan_element entries and allocate PanElementBean arrays.
             */
            public static final Creator<PanElementBean> CREATOR = new Creator<PanElementBean>() {
                @Override
                public PanElementBean createFromParcel(Parcel source) {
                    return new PanElementBean(source);
                }

                @Override
                public PanElementBean[] newArray(int size) {
                    return new PanElementBean[size];
                }
            };
        }

        /**
         * The entry type of zonghe_element, with the same fields and parcel layout as the other
         * element types.
         */
        public static class ZongheElementBean implements Parcelable {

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all nine fields even when they are null, so the layout stays fixed at
                // nine values per entry.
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

            public ZongheElementBean() {
            }

            /**
             * Reads exactly nine strings, matching the nine written above, which leaves the parcel
             * positioned at the next list element.
             */
            protected ZongheElementBean(Parcel in) {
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
             * Found through the class name that writeList stored with each element of
             * zonghe_element.
             */
            public static final Creator<ZongheElementBean> CREATOR = new Creator<ZongheElementBean>() {
                @Override
                public ZongheElementBean createFromParcel(Parcel source) {
                    return new ZongheElementBean(source);
                }

                @Override
                public ZongheElementBean[] newArray(int size) {
                    return new ZongheElementBean[size];
                }
            };
        }

        /**
         * The entry type of jisuan_element. Like its siblings, it holds only strings and does no
         * conversion or validation.
         */
        public static class JisuanElementBean implements Parcelable {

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order here is part of the parcel format shared with the constructor
                // below; keep the two in step.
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

            public JisuanElementBean() {
            }

            /**
             * Rebuilds an entry from the nine strings written above, in the same order.
             */
            protected JisuanElementBean(Parcel in) {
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
             * Used when jisuan_element entries are read back and when JisuanElementBean arrays are
             * allocated.
             */
            public static final Creator<JisuanElementBean> CREATOR = new Creator<JisuanElementBean>() {
                @Override
                public JisuanElementBean createFromParcel(Parcel source) {
                    return new JisuanElementBean(source);
                }

                @Override
                public JisuanElementBean[] newArray(int size) {
                    return new JisuanElementBean[size];
                }
            };
        }

        /**
         * The entry type of anlifx_element, the last of the six lists that ReturnDataBean writes
         * and reads.
         */
        public static class AnlifxElementBean implements Parcelable {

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This is the final group of writes in a ReturnDataBean, since anlifx_element is
                // the last list written.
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

            public AnlifxElementBean() {
            }

            /**
             * Reads the same nine-string sequence as the sibling element classes; any new field
             * must be added here and in writeToParcel at the same position.
             */
            protected AnlifxElementBean(Parcel in) {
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
             * Resolved by name when anlifx_element is read through readList in ReturnDataBean.
             */
            public static final Creator<AnlifxElementBean> CREATOR = new Creator<AnlifxElementBean>() {
                @Override
                public AnlifxElementBean createFromParcel(Parcel source) {
                    return new AnlifxElementBean(source);
                }

                @Override
                public AnlifxElementBean[] newArray(int size) {
                    return new AnlifxElementBean[size];
                }
            };
        }
    }
}
