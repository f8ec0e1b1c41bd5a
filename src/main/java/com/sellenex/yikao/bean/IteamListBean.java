/*
 * Models one nested record made of a top-level time value, a course block, a paper block and a
 * list of paper entries, where each entry holds a list of option objects. Every class here is a
 * passive holder whose getters return exactly what the matching setter stored, with no validation,
 * defaults or copying, so lists and nested objects are shared with whoever sets or reads them.
 * Several identifiers repeat across blocks, such as course_id in CourseInfoBean and PaperInfoBean
 * and paper_id in PaperInfoBean and PaperBean. No code here keeps those copies consistent, so
 * callers must do that.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class IteamListBean {

    /**
     * A separate field from CourseInfoBean's own ks_time: setting one never updates the other, so
     * a caller must choose which one to read.
     */
    private String ks_time;
    /**
     * Null until setCourse_info is called, so code reading nested values such as
     * getCourse_info().getPrice() must check for null first or it gets a NullPointerException.
     */
    private CourseInfoBean course_info;
    /**
     * Null until set, like course_info; nothing creates a default PaperInfoBean.
     */
    private PaperInfoBean paper_info;
    /**
     * May be null or empty, so iteration needs both checks; the order of elements is whatever
     * order the setter's list had.
     */
    private List<PaperBean> paper;

    public String getKs_time() {
        return ks_time;
    }

    public void setKs_time(String ks_time) {
        this.ks_time = ks_time;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }

    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    /**
     * Returns the held list reference, so edits made through it change this bean and any other
     * holder of the same list.
     */
    public List<PaperBean> getPaper() {
        return paper;
    }

    public void setPaper(List<PaperBean> paper) {
        this.paper = paper;
    }

    /**
     * Because it is a static nested class, it can be created on its own without an IteamListBean.
     * All values except appcover_image are Strings, including prices, counts and scores. Any
     * arithmetic therefore needs parsing by the caller, and Integer.parseInt or Double.parseDouble
     * throws NumberFormatException on null or non-numeric text.
     */
    public static class CourseInfoBean {
        private String course_id;
        private String parent_id;
        private String sort_id;
        private String course_name;
        private String cover_image;
        /**
         * Declared as Object, unlike the String fields cover_image and cover_image2, so a caller
         * must check its runtime type before casting.
         */
        private Object appcover_image;
        /**
         * The is_-prefixed values here, such as is_free, is_top and is_del, are plain text with no
         * allowed set of values defined in this class, so comparisons must match the exact strings
         * that were stored.
         */
        private String is_free;
        /**
         * price and vip_price are kept as text, so no rounding happens here. Parsing them to
         * double may not represent decimal amounts exactly, whereas a BigDecimal built from the
         * string keeps every digit.
         */
        private String price;
        private String vip_price;
        private String class_hour;
        private String star_level;
        private String exam_time;
        private String reg_time;
        private String hits;
        private String sales_nums;
        private String is_insured;
        private String is_apply;
        private String is_top;
        private String is_recommend;
        private String is_del;
        private String user_id;
        private String post_time;
        /**
         * total_number is stored next to the other *_number fields, but nothing here adds them up
         * or checks that they agree with it. A caller comparing the total with the sum must parse
         * each value and handle any that are null.
         */
        private String total_number;
        private String danxuan_number;
        private String duoxuan_number;
        private String panduan_number;
        private String zonghe_number;
        private String jisuan_number;
        private String anlifx_number;
        private String jianda_number;
        private String zonghe1_number;
        private String jisuan1_number;
        private String anlifx1_number;
        /**
         * Each *_fen field shares a prefix with one *_number field above, but the link exists only
         * in the names; no method here relates or combines the two.
         */
        private String danxuan_fen;
        private String duoxuan_fen;
        private String panduan_fen;
        private String zonghe_fen;
        private String jisuan_fen;
        private String anlifx_fen;
        private String jianda_fen;
        private String zonghe1_fen;
        private String jisuan1_fen;
        private String anlifx1_fen;
        /**
         * Duplicates the name of the outer IteamListBean.ks_time, but the two are unrelated
         * fields, and either may be null while the other holds a value.
         */
        private String ks_time;
        private String is_zuhe;
        private String is_zhkc;
        private String class_type;
        private String classsortid;
        private String is_fenban;
        /**
         * Separate from course_name; nothing here copies one into the other or falls back between
         * them.
         */
        private String course_title;
        private String course_keyword;
        private String course_description;
        private String rel_video_id;
        /**
         * Separate from cover_image and appcover_image, with no fallback among the three.
         */
        private String cover_image2;
        private String intro_two;

        /**
         * Each accessor in this class reads or writes one field directly, so an empty string and
         * null both pass through unchanged.
         */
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

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public Object getAppcover_image() {
            return appcover_image;
        }

        public void setAppcover_image(Object appcover_image) {
            this.appcover_image = appcover_image;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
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

        public String getStar_level() {
            return star_level;
        }

        public void setStar_level(String star_level) {
            this.star_level = star_level;
        }

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getSales_nums() {
            return sales_nums;
        }

        public void setSales_nums(String sales_nums) {
            this.sales_nums = sales_nums;
        }

        public String getIs_insured() {
            return is_insured;
        }

        public void setIs_insured(String is_insured) {
            this.is_insured = is_insured;
        }

        public String getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(String is_apply) {
            this.is_apply = is_apply;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getDanxuan_number() {
            return danxuan_number;
        }

        public void setDanxuan_number(String danxuan_number) {
            this.danxuan_number = danxuan_number;
        }

        public String getDuoxuan_number() {
            return duoxuan_number;
        }

        public void setDuoxuan_number(String duoxuan_number) {
            this.duoxuan_number = duoxuan_number;
        }

        public String getPanduan_number() {
            return panduan_number;
        }

        public void setPanduan_number(String panduan_number) {
            this.panduan_number = panduan_number;
        }

        public String getZonghe_number() {
            return zonghe_number;
        }

        public void setZonghe_number(String zonghe_number) {
            this.zonghe_number = zonghe_number;
        }

        public String getJisuan_number() {
            return jisuan_number;
        }

        public void setJisuan_number(String jisuan_number) {
            this.jisuan_number = jisuan_number;
        }

        public String getAnlifx_number() {
            return anlifx_number;
        }

        public void setAnlifx_number(String anlifx_number) {
            this.anlifx_number = anlifx_number;
        }

        public String getJianda_number() {
            return jianda_number;
        }

        public void setJianda_number(String jianda_number) {
            this.jianda_number = jianda_number;
        }

        public String getZonghe1_number() {
            return zonghe1_number;
        }

        public void setZonghe1_number(String zonghe1_number) {
            this.zonghe1_number = zonghe1_number;
        }

        public String getJisuan1_number() {
            return jisuan1_number;
        }

        public void setJisuan1_number(String jisuan1_number) {
            this.jisuan1_number = jisuan1_number;
        }

        public String getAnlifx1_number() {
            return anlifx1_number;
        }

        public void setAnlifx1_number(String anlifx1_number) {
            this.anlifx1_number = anlifx1_number;
        }

        public String getDanxuan_fen() {
            return danxuan_fen;
        }

        public void setDanxuan_fen(String danxuan_fen) {
            this.danxuan_fen = danxuan_fen;
        }

        public String getDuoxuan_fen() {
            return duoxuan_fen;
        }

        public void setDuoxuan_fen(String duoxuan_fen) {
            this.duoxuan_fen = duoxuan_fen;
        }

        public String getPanduan_fen() {
            return panduan_fen;
        }

        public void setPanduan_fen(String panduan_fen) {
            this.panduan_fen = panduan_fen;
        }

        public String getZonghe_fen() {
            return zonghe_fen;
        }

        public void setZonghe_fen(String zonghe_fen) {
            this.zonghe_fen = zonghe_fen;
        }

        public String getJisuan_fen() {
            return jisuan_fen;
        }

        public void setJisuan_fen(String jisuan_fen) {
            this.jisuan_fen = jisuan_fen;
        }

        public String getAnlifx_fen() {
            return anlifx_fen;
        }

        public void setAnlifx_fen(String anlifx_fen) {
            this.anlifx_fen = anlifx_fen;
        }

        public String getJianda_fen() {
            return jianda_fen;
        }

        public void setJianda_fen(String jianda_fen) {
            this.jianda_fen = jianda_fen;
        }

        public String getZonghe1_fen() {
            return zonghe1_fen;
        }

        public void setZonghe1_fen(String zonghe1_fen) {
            this.zonghe1_fen = zonghe1_fen;
        }

        public String getJisuan1_fen() {
            return jisuan1_fen;
        }

        public void setJisuan1_fen(String jisuan1_fen) {
            this.jisuan1_fen = jisuan1_fen;
        }

        public String getAnlifx1_fen() {
            return anlifx1_fen;
        }

        public void setAnlifx1_fen(String anlifx1_fen) {
            this.anlifx1_fen = anlifx1_fen;
        }

        public String getKs_time() {
            return ks_time;
        }

        public void setKs_time(String ks_time) {
            this.ks_time = ks_time;
        }

        public String getIs_zuhe() {
            return is_zuhe;
        }

        public void setIs_zuhe(String is_zuhe) {
            this.is_zuhe = is_zuhe;
        }

        public String getIs_zhkc() {
            return is_zhkc;
        }

        public void setIs_zhkc(String is_zhkc) {
            this.is_zhkc = is_zhkc;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getClasssortid() {
            return classsortid;
        }

        public void setClasssortid(String classsortid) {
            this.classsortid = classsortid;
        }

        public String getIs_fenban() {
            return is_fenban;
        }

        public void setIs_fenban(String is_fenban) {
            this.is_fenban = is_fenban;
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

        public String getCourse_description() {
            return course_description;
        }

        public void setCourse_description(String course_description) {
            this.course_description = course_description;
        }

        public String getRel_video_id() {
            return rel_video_id;
        }

        public void setRel_video_id(String rel_video_id) {
            this.rel_video_id = rel_video_id;
        }

        public String getCover_image2() {
            return cover_image2;
        }

        public void setCover_image2(String cover_image2) {
            this.cover_image2 = cover_image2;
        }

        public String getIntro_two() {
            return intro_two;
        }

        public void setIntro_two(String intro_two) {
            this.intro_two = intro_two;
        }
    }

    /**
     * Holds four String values. Its course_id and paper_id are independent of
     * CourseInfoBean.course_id and of each PaperBean.paper_id, so matching these blocks to each
     * other is left to the caller.
     */
    public static class PaperInfoBean {
        private String paper_id;
        private String paper_type;
        private String course_id;
        private String paper_name;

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
    }

    /**
     * One element of the outer paper list, with text values and a list of AnswerOptionsBean
     * objects. It is static nested, so it can be built without an IteamListBean.
     */
    public static class PaperBean {
        private String page_no;
        private String pe_id;
        private String paper_id;
        private String exam_title;
        /**
         * correct_answer and myanswer are both plain Strings. Nothing here compares them or
         * derives is_error from them, so any such comparison must be done elsewhere, and it has to
         * handle a null myanswer.
         */
        private String correct_answer;
        private String exam_type;
        private String exam_explain;

        private String test_direction;
        /**
         * is_difficulty, is_bj and is_error are plain text like the other flag-style fields, with
         * no allowed values enforced.
         */
        private String is_difficulty;
        private String is_bj;
        private String is_error;
        private String myanswer;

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

        /**
         * Declared after some methods, which is legal because a Java field is visible throughout
         * its class whatever its position. It is distinct from paper_id, and the accessors for
         * paper_d touch only this field.
         */
        private String paper_d;

        /**
         * Null until set; each element is its own AnswerOptionsBean, so the list can hold more
         * than one option set.
         */
        private List<AnswerOptionsBean> answer_options;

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

        public String getIs_bj() {
            return is_bj;
        }

        public void setIs_bj(String is_bj) {
            this.is_bj = is_bj;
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

        public String getPaper_d() {
            return paper_d;
        }

        public void setPaper_d(String paper_d) {
            this.paper_d = paper_d;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it are seen by
         * every holder of this PaperBean.
         */
        public List<AnswerOptionsBean> getAnswer_options() {
            return answer_options;
        }

        public void setAnswer_options(List<AnswerOptionsBean> answer_options) {
            this.answer_options = answer_options;
        }

        /**
         * Static nested inside PaperBean, so it is constructed without a PaperBean instance. It
         * has eight independent String slots, and any slot that is never set stays null; a null in
         * one slot says nothing about the others.
         */
        public static class AnswerOptionsBean {
            private String A;
            private String B;
            private String C;
            private String D;
            private String E;
            private String F;
            private String G;
            private String H;

            /**
             * The accessors for E through H come before those for A through D; method order has no
             * effect in Java.
             */
            public String getE() {
                return E;
            }

            /**
             * The parameter is lowercase and the field uppercase. Java names are case-sensitive,
             * so E = e assigns the field without needing this. If the parameter were renamed to E,
             * it would shadow the field, and the line would assign the parameter to itself,
             * leaving the field unchanged.
             */
            public void setE(String e) {
                E = e;
            }

            public String getF() {
                return F;
            }

            public void setF(String f) {
                F = f;
            }

            public String getG() {
                return G;
            }

            public void setG(String g) {
                G = g;
            }

            public String getH() {
                return H;
            }

            public void setH(String h) {
                H = h;
            }

            public String getA() {
                return A;
            }

            /**
             * Uses the same case-based assignment as setE; the setters for B, C and D follow the
             * same pattern.
             */
            public void setA(String a) {
                A = a;
            }

            public String getB() {
                return B;
            }

            public void setB(String b) {
                B = b;
            }

            public String getC() {
                return C;
            }

            public void setC(String c) {
                C = c;
            }

            /**
             * Like every other slot, this returns null when setD was never called.
             */
            public String getD() {
                return D;
            }

            public void setD(String d) {
                D = d;
            }
        }
    }
}
