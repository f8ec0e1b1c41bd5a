/*
 * Holds one catalog record as plain text fields, with a list of nested XiaojieBean entries that
 * each carry their own paper fields. Data flows in only through the setters and out through the
 * getters; no method computes, checks or converts anything. Both classes implement Serializable,
 * so a whole record, including its list and every entry, can be written and read back with Java
 * serialization. Nothing links the outer fields to the same-named fields of the entries: setting
 * course_id, catalog_id, is_free or is_del on one leaves the others as they were.
 */
package com.sellenex.yikao.modle.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written before the change will then fail to
 * deserialize. Every field starts as null because there is no constructor, and no setter rejects
 * null.
 */
public class VideoChapterListBean implements Serializable {

    /**
     * Identifiers are kept as text, so two ids match only if their strings are equal. For example,
     * "07" and "7" are different even though they parse to the same number.
     */
    private String catalog_id;
    private String course_id;
    private String catalog_name;
    /**
     * The order is stored as a String, so sorting by it with String.compareTo is lexicographic.
     * For example, "10" sorts before "9" because '1' < '9'. To order numerically, parse it first
     * and handle null or non-digit text.
     */
    private String catalog_order;
    /**
     * The flag is text and null until set. A null-safe test puts the constant on the left, as in
     * CONSTANT.equals(getIs_free()), so an unset field yields false instead of a
     * NullPointerException.
     */
    private String is_free;
    private String is_del;

    /**
     * Both counters are text. Integer.parseInt throws NumberFormatException on null, on "" and on
     * "3.0", so a caller that needs a number must guard the parse.
     */
    private String errorNum;
    private String tagNum;

    /**
     * Null until setXiaojie is called, which is different from an empty list. When the bean is
     * serialized, this list is written with it, so the List implementation and every element must
     * be serializable. ArrayList and XiaojieBean both are.
     */
    private List<XiaojieBean> xiaojie;

    public String getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

    public String getCatalog_order() {
        return catalog_order;
    }

    public void setCatalog_order(String catalog_order) {
        this.catalog_order = catalog_order;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(String errorNum) {
        this.errorNum = errorNum;
    }

    public String getTagNum() {
        return tagNum;
    }

    public void setTagNum(String tagNum) {
        this.tagNum = tagNum;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing items through the
     * result changes this bean's list.
     */
    public List<XiaojieBean> getXiaojie() {
        return xiaojie;
    }

    /**
     * Stores the given reference as is, including null. Later changes the caller makes to the same
     * list object show up in this bean.
     */
    public void setXiaojie(List<XiaojieBean> xiaojie) {
        this.xiaojie = xiaojie;
    }

    /**
     * Static nested, so an instance holds no reference to an outer VideoChapterListBean and can be
     * built and serialized on its own. It must stay Serializable because the outer xiaojie list is
     * serialized along with the outer bean.
     */
    public static class XiaojieBean implements Serializable{

        private String paper_id;
        private String user_id;
        private String parent_id;
        private String sort_id;
        private String course_id;
        private String catalog_id;
        private String paper_name;
        private String is_free;
        private String paper_type;
        /**
         * Declared as Object, so the getter can return any type and callers need an instanceof
         * check before casting. At serialization time the stored value must itself be
         * serializable, or ObjectOutputStream throws NotSerializableException.
         */
        private Object appcover_image;
        private String is_yati;
        private String is_class;
        private String is_examinee_number;
        /**
         * The price is text. new BigDecimal("19.90") keeps the value exactly, while
         * Double.parseDouble yields the nearest binary double. Either parse throws
         * NumberFormatException on null-free bad text, and BigDecimal also throws on null.
         */
        private String paper_price;
        /**
         * The three time fields are plain Strings. No format is enforced, so comparing or parsing
         * them depends entirely on the text stored.
         */
        private String paper_total_time;
        private String paper_begin_time;
        private String paper_end_time;
        private String paper_user_group;
        private String paper_is_open;
        private String paper_is_hide_score;
        private String paper_selected_mode;
        /**
         * Question count, score and pass mark are all text. Comparing them as Strings gives wrong
         * order: "100".compareTo("60") is negative because '1' < '6'. Any threshold check must
         * parse both values first.
         */
        private String paper_questions_number;
        private String paper_questions_cent;
        private String paper_pass_mark;
        private String paper_star;
        /**
         * Like appcover_image, this holds any Object. It must be serializable when the bean is
         * written, and callers must check its runtime type before use.
         */
        private Object paper_intro;
        /**
         * Independent of the outer VideoChapterListBean.is_del. Changing one never updates the
         * other.
         */
        private String is_del;
        private String post_time;
        private String is_recommend;
        private String exam_cont_config;
        private String paper_hits;
        /**
         * Same rules as the other Object fields: its type is unchecked here, and the value must be
         * serializable for the record to be written.
         */
        private Object video_code;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCatalog_id() {
            return catalog_id;
        }

        public void setCatalog_id(String catalog_id) {
            this.catalog_id = catalog_id;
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

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        /**
         * Returns whatever object was stored, or null. The static type gives no guarantee, so any
         * cast can throw ClassCastException.
         */
        public Object getAppcover_image() {
            return appcover_image;
        }

        public void setAppcover_image(Object appcover_image) {
            this.appcover_image = appcover_image;
        }

        public String getIs_yati() {
            return is_yati;
        }

        public void setIs_yati(String is_yati) {
            this.is_yati = is_yati;
        }

        public String getIs_class() {
            return is_class;
        }

        public void setIs_class(String is_class) {
            this.is_class = is_class;
        }

        public String getIs_examinee_number() {
            return is_examinee_number;
        }

        public void setIs_examinee_number(String is_examinee_number) {
            this.is_examinee_number = is_examinee_number;
        }

        public String getPaper_price() {
            return paper_price;
        }

        public void setPaper_price(String paper_price) {
            this.paper_price = paper_price;
        }

        public String getPaper_total_time() {
            return paper_total_time;
        }

        public void setPaper_total_time(String paper_total_time) {
            this.paper_total_time = paper_total_time;
        }

        public String getPaper_begin_time() {
            return paper_begin_time;
        }

        public void setPaper_begin_time(String paper_begin_time) {
            this.paper_begin_time = paper_begin_time;
        }

        public String getPaper_end_time() {
            return paper_end_time;
        }

        public void setPaper_end_time(String paper_end_time) {
            this.paper_end_time = paper_end_time;
        }

        public String getPaper_user_group() {
            return paper_user_group;
        }

        public void setPaper_user_group(String paper_user_group) {
            this.paper_user_group = paper_user_group;
        }

        public String getPaper_is_open() {
            return paper_is_open;
        }

        public void setPaper_is_open(String paper_is_open) {
            this.paper_is_open = paper_is_open;
        }

        public String getPaper_is_hide_score() {
            return paper_is_hide_score;
        }

        public void setPaper_is_hide_score(String paper_is_hide_score) {
            this.paper_is_hide_score = paper_is_hide_score;
        }

        public String getPaper_selected_mode() {
            return paper_selected_mode;
        }

        public void setPaper_selected_mode(String paper_selected_mode) {
            this.paper_selected_mode = paper_selected_mode;
        }

        public String getPaper_questions_number() {
            return paper_questions_number;
        }

        public void setPaper_questions_number(String paper_questions_number) {
            this.paper_questions_number = paper_questions_number;
        }

        public String getPaper_questions_cent() {
            return paper_questions_cent;
        }

        public void setPaper_questions_cent(String paper_questions_cent) {
            this.paper_questions_cent = paper_questions_cent;
        }

        public String getPaper_pass_mark() {
            return paper_pass_mark;
        }

        public void setPaper_pass_mark(String paper_pass_mark) {
            this.paper_pass_mark = paper_pass_mark;
        }

        public String getPaper_star() {
            return paper_star;
        }

        public void setPaper_star(String paper_star) {
            this.paper_star = paper_star;
        }

        public Object getPaper_intro() {
            return paper_intro;
        }

        public void setPaper_intro(Object paper_intro) {
            this.paper_intro = paper_intro;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getExam_cont_config() {
            return exam_cont_config;
        }

        public void setExam_cont_config(String exam_cont_config) {
            this.exam_cont_config = exam_cont_config;
        }

        public String getPaper_hits() {
            return paper_hits;
        }

        public void setPaper_hits(String paper_hits) {
            this.paper_hits = paper_hits;
        }

        public Object getVideo_code() {
            return video_code;
        }

        public void setVideo_code(Object video_code) {
            this.video_code = video_code;
        }
    }



}
