/*
 * Groups one CourseInfoBean, one PaperInfoBean, a text ks_time and a list of PaperBean entries,
 * each holding its own list of AnswerOptionsBean. Every level is a passive holder: values go in
 * through setters and come out through getters, with no parsing, checks or derived values. Ids
 * repeat across levels, such as course_id in CourseInfoBean and PaperInfoBean, and paper_id in
 * PaperInfoBean and each PaperBean. No code keeps these copies equal, so a caller that changes one
 * must change the others itself.
 */
package com.sellenex.yikao.modle.beans;

import java.util.List;

/**
 * None of the classes here implements Serializable, so passing an instance to ObjectOutputStream
 * throws NotSerializableException. Every field is null until its setter runs, because there is no
 * constructor.
 */
public class YaTiBean {

    /**
     * A single nested object, not a list. It is null until setCourse_info is called, so chained
     * calls like getCourse_info().getPrice() need a null check first.
     */
    private CourseInfoBean course_info;
    /**
     * Independent of CourseInfoBean.ks_time. Setting one leaves the other unchanged, and nothing
     * copies between them.
     */
    private String ks_time;
    private PaperInfoBean paper_info;
    /**
     * Entries keep exactly the order of the list passed to setPaper, because nothing here sorts
     * them. Null until set, which is different from an empty list.
     */
    private List<PaperBean> paper;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }

    public String getKs_time() {
        return ks_time;
    }

    public void setKs_time(String ks_time) {
        this.ks_time = ks_time;
    }

    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    /**
     * Returns the live list rather than a copy, so any edit through it changes this bean.
     */
    public List<PaperBean> getPaper() {
        return paper;
    }

    public void setPaper(List<PaperBean> paper) {
        this.paper = paper;
    }

    /**
     * Static nested, so it can be created without a YaTiBean instance. Every field is text,
     * including prices, counts and flags, and no setter validates or trims its input.
     */
    public static class CourseInfoBean {

        private String course_id;
        private String parent_id;
        private String user_id;
        private String course_name;
        private String course_title;
        private String course_keyword;
        private String is_insured;
        /**
         * Both prices are Strings. Parse them with BigDecimal or Double before any arithmetic, and
         * guard against null and malformed text, which make the parse throw.
         */
        private String price;
        private String vip_price;
        private String class_hour;
        /**
         * Counters such as total_number, hits and sales_nums are stored as text.
         * Integer.parseInt("") and Integer.parseInt(null) both throw NumberFormatException.
         */
        private String total_number;
        private String star_level;
        private String course_description;
        private String exam_time;
        private String class_type;
        private String sort_id;
        private String cover_image;
        private String hits;
        private String is_recommend;
        /**
         * The is_* fields are plain Strings with no fixed set of values. Test them with a
         * constant-first equals so that a null field reads as false.
         */
        private String is_fenban;
        private String is_apply;
        private String is_zuhe;
        private String is_top;

        private String sales_nums;

        private String is_free;
        private String post_time;
        private String reg_time;
        private String classsortid;
        private String is_del;
        /**
         * These fields come in six _number/_fen pairs, each stored separately. Because they are
         * Strings, joining two with + concatenates them: "10" + "2" gives "102", not 12. Any
         * arithmetic must parse each value first, and nothing checks that the two halves of a pair
         * are both set.
         */
        private String panduan_number;
        private String panduan_fen;
        private String zonghe_number;
        private String zonghe_fen;
        private String anlifx_number;
        private String anlifx_fen;
        private String danxuan_number;
        private String danxuan_fen;
        private String duoxuan_number;
        private String duoxuan_fen;
        private String jisuan_number;
        private String jisuan_fen;

        private String is_zhkc;

        private String ks_time;//考试时间

        /**
         * Declared first among the accessors, but member order has no effect on behaviour.
         */
        public String getKs_time() {
            return ks_time;
        }

        public void setKs_time(String ks_time) {
            this.ks_time = ks_time;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_keyword() {
            return course_keyword;
        }

        public void setCourse_keyword(String course_keyword) {
            this.course_keyword = course_keyword;
        }

        public String getIs_insured() {
            return is_insured;
        }

        public void setIs_insured(String is_insured) {
            this.is_insured = is_insured;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(String class_hour) {
            this.class_hour = class_hour;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getStar_level() {
            return star_level;
        }

        public void setStar_level(String star_level) {
            this.star_level = star_level;
        }

        public String getCourse_description() {
            return course_description;
        }

        public void setCourse_description(String course_description) {
            this.course_description = course_description;
        }

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_fenban() {
            return is_fenban;
        }

        public void setIs_fenban(String is_fenban) {
            this.is_fenban = is_fenban;
        }

        public String getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(String is_apply) {
            this.is_apply = is_apply;
        }

        public String getIs_zuhe() {
            return is_zuhe;
        }

        public void setIs_zuhe(String is_zuhe) {
            this.is_zuhe = is_zuhe;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }


        public String getSales_nums() {
            return sales_nums;
        }

        public void setSales_nums(String sales_nums) {
            this.sales_nums = sales_nums;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getClasssortid() {
            return classsortid;
        }

        public void setClasssortid(String classsortid) {
            this.classsortid = classsortid;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getPanduan_number() {
            return panduan_number;
        }

        public void setPanduan_number(String panduan_number) {
            this.panduan_number = panduan_number;
        }

        public String getPanduan_fen() {
            return panduan_fen;
        }

        public void setPanduan_fen(String panduan_fen) {
            this.panduan_fen = panduan_fen;
        }

        public String getZonghe_number() {
            return zonghe_number;
        }

        public void setZonghe_number(String zonghe_number) {
            this.zonghe_number = zonghe_number;
        }

        public String getZonghe_fen() {
            return zonghe_fen;
        }

        public void setZonghe_fen(String zonghe_fen) {
            this.zonghe_fen = zonghe_fen;
        }

        public String getAnlifx_number() {
            return anlifx_number;
        }

        public void setAnlifx_number(String anlifx_number) {
            this.anlifx_number = anlifx_number;
        }

        public String getAnlifx_fen() {
            return anlifx_fen;
        }

        public void setAnlifx_fen(String anlifx_fen) {
            this.anlifx_fen = anlifx_fen;
        }

        public String getDanxuan_number() {
            return danxuan_number;
        }

        public void setDanxuan_number(String danxuan_number) {
            this.danxuan_number = danxuan_number;
        }

        public String getDanxuan_fen() {
            return danxuan_fen;
        }

        public void setDanxuan_fen(String danxuan_fen) {
            this.danxuan_fen = danxuan_fen;
        }

        public String getDuoxuan_number() {
            return duoxuan_number;
        }

        public void setDuoxuan_number(String duoxuan_number) {
            this.duoxuan_number = duoxuan_number;
        }

        public String getDuoxuan_fen() {
            return duoxuan_fen;
        }

        public void setDuoxuan_fen(String duoxuan_fen) {
            this.duoxuan_fen = duoxuan_fen;
        }

        public String getJisuan_number() {
            return jisuan_number;
        }

        public void setJisuan_number(String jisuan_number) {
            this.jisuan_number = jisuan_number;
        }

        public String getJisuan_fen() {
            return jisuan_fen;
        }

        public void setJisuan_fen(String jisuan_fen) {
            this.jisuan_fen = jisuan_fen;
        }

        public String getIs_zhkc() {
            return is_zhkc;
        }

        public void setIs_zhkc(String is_zhkc) {
            this.is_zhkc = is_zhkc;
        }
    }

    /**
     * A small holder whose paper_id and course_id are separate copies from those in PaperBean and
     * CourseInfoBean. Editing one copy never updates the others.
     */
    public static class PaperInfoBean {

        private String paper_id;
        private String course_id;
        private String paper_name;
        /**
         * The total time is text. A caller needing a duration must parse it and handle null.
         */
        private String paper_total_time;
        private String paper_type;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public String getPaper_total_time() {
            return paper_total_time;
        }

        public void setPaper_total_time(String paper_total_time) {
            this.paper_total_time = paper_total_time;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }
    }

    /**
     * One element of the paper list. Both myanswer and correct_answer are Strings, so a plain
     * equals check is case- and order-sensitive: "A" differs from "a", and "AB" differs from "BA".
     * Any looser matching must be done by the caller.
     */
    public static class PaperBean {

        private String paper_id;
        private String pe_id;
        private String exam_type;
        private String exam_title;
        /**
         * A separate field from paper_id, with its own getPaper_d and setPaper_d. Calling the
         * wrong pair reads or writes the other value without any error.
         */
        private String paper_d;
        private String exam_explain;
        private String is_bj;
        private String myanswer;
        private String test_direction;
        private String is_difficulty;
        private String is_error;
        private String page_no;
        private String correct_answer;
        /**
         * Null until setAnswer_options is called. Each element holds fixed option slots rather
         * than a variable-length list.
         */
        private List<AnswerOptionsBean> answer_options;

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

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getIs_bj() {
            return is_bj;
        }

        public void setIs_bj(String is_bj) {
            this.is_bj = is_bj;
        }

        public String getIs_difficulty() {
            return is_difficulty;
        }

        public void setIs_difficulty(String is_difficulty) {
            this.is_difficulty = is_difficulty;
        }

        public String getIs_error() {
            return is_error;
        }

        public void setIs_error(String is_error) {
            this.is_error = is_error;
        }

        public String getMyanswer() {
            return myanswer;
        }

        public void setMyanswer(String myanswer) {
            this.myanswer = myanswer;
        }

        public String getPage_no() {
            return page_no;
        }

        public void setPage_no(String page_no) {
            this.page_no = page_no;
        }

        public String getPaper_d() {
            return paper_d;
        }

        public void setPaper_d(String paper_d) {
            this.paper_d = paper_d;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPe_id() {
            return pe_id;
        }

        public void setPe_id(String pe_id) {
            this.pe_id = pe_id;
        }

        public String getTest_direction() {
            return test_direction;
        }

        public void setTest_direction(String test_direction) {
            this.test_direction = test_direction;
        }

        /**
         * Returns the stored list itself, so changes through it show up in this PaperBean.
         */
        public List<AnswerOptionsBean> getAnswer_options() {
            return answer_options;
        }

        public void setAnswer_options(List<AnswerOptionsBean> answer_options) {
            this.answer_options = answer_options;
        }

        /**
         * Stores exactly seven String slots, A through G, each with its own getter and setter. A
         * slot that was never set stays null, so code that walks the options must skip nulls.
         * Supporting more slots needs a new field and a new accessor pair.
         */
        public static class AnswerOptionsBean {

            private String A;
            private String B;
            private String C;
            private String D;
            private String E;
            private String F;
            private String G;

            public String getA() {
                return A;
            }

            /**
             * The parameter has the same name as the field, so this.A is needed. Without it, the
             * statement would assign the parameter to itself and the field would stay null. The
             * same holds for every setter in this class.
             */
            public void setA(String A) {
                this.A = A;
            }

            public String getB() {
                return B;
            }

            public void setB(String B) {
                this.B = B;
            }

            public String getC() {
                return C;
            }

            public void setC(String C) {
                this.C = C;
            }

            public String getD() {
                return D;
            }

            public void setD(String D) {
                this.D = D;
            }

            public String getE() {
                return E;
            }

            public void setE(String E) {
                this.E = E;
            }

            public String getF() {
                return F;
            }

            public void setF(String F) {
                this.F = F;
            }

            public String getG() {
                return G;
            }

            public void setG(String G) {
                this.G = G;
            }
        }
    }
}
