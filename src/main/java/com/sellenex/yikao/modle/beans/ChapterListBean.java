/*
 * Carries one paper and catalog record as plain fields, each exposed by a getter and setter of the
 * same underscored spelling. Almost every value is kept as a String, including ones named for
 * counts, prices, times and flags, so any caller doing arithmetic or comparisons must parse them
 * and handle null or non-numeric text itself. Two fields, appcover_image and paper_intro, are
 * typed Object and can hold any value, so readers must check the runtime type before casting. No
 * method validates a field or links one field to another; each field is independent and null until
 * set.
 */
package com.sellenex.yikao.modle.beans;

public class ChapterListBean {

    /**
     * Typed Object rather than String, so whatever is stored comes back unchanged and a caller
     * must test its type, for example with instanceof String, before treating it as text.
     */
    private Object appcover_image;
    private String course_id;
    private String catalog_id;
    private String paper_id;
    private String paper_name;
    private String is_free;
    private String paper_type;
    private String cyati;
    /**
     * tagNum and errorNum are camel case while the neighbouring fields are underscored, and their
     * accessors getTagNum and getErrorNum follow that same spelling.
     */
    private String tagNum;
    private String errorNum;

    private String is_yati;
    private String is_class;
    private String is_examinee_number;
    /**
     * paper_price is a String, so a value such as "12.50" must be parsed, for instance with new
     * BigDecimal, before any sum or comparison; it reads as null when never set.
     */
    private String paper_price;
    /**
     * The total, begin and end time fields are plain strings with no format check; comparing two
     * of them as strings orders correctly only if both share one fixed-width format, since "9"
     * sorts after "10" under compareTo.
     */
    private String paper_total_time;
    private String paper_begin_time;
    private String paper_end_time;
    private String paper_user_group;
    private String paper_is_open;
    private String paper_is_hide_score;
    private String paper_selected_mode;
    /**
     * Question count, score and pass mark are strings; checking a score against paper_pass_mark
     * means parsing both, and Integer.parseInt throws NumberFormatException on empty or
     * non-numeric text and on null.
     */
    private String paper_questions_number;
    private String paper_questions_cent;
    private String paper_pass_mark;
    private String paper_star;
    /**
     * Like appcover_image, typed Object, so any value passes through the getter and setter
     * untouched.
     */
    private Object paper_intro;
    private String is_del;
    private String post_time;
    private String is_recommend;
    private String exam_cont_config;
    private String paper_hits;
    /**
     * The accessors for paper_id, catalog_id and course_id come before the remaining field
     * declarations; where a member is placed in the class does not change its behaviour.
     */
    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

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

    /**
     * Declared after the first accessors, yet these are ordinary instance fields like the rest,
     * null until their setters run.
     */
    private String parent_id;
    private String sort_id;
    private String user_id;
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
    /**
     * getPaper_name and setPaper_name are separated by the is_free pair, but both still read and
     * write the same paper_name field.
     */
    public String getPaper_name() {
        return paper_name;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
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
    public String getCyati() {
        return cyati;
    }

    public void setCyati(String cyati) {
        this.cyati = cyati;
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
}
