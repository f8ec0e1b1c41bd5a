/*
 * Holds one flat record of course data as mutable properties, with no behaviour beyond reading and
 * writing them. Each private field has a public getter and setter pair that returns or stores the
 * reference unchanged, with no validation, conversion or defaulting, so whatever a caller sets is
 * exactly what later callers read. Most fields are String even where their names suggest numbers,
 * prices, flags or times; nine are Object and one, status, is a primitive int. No constructor is
 * declared, so instances come from the implicit no-argument constructor with every reference field
 * null and status at zero.
 */
package com.sellenex.yikao.bean;

/**
 * No equals, hashCode or toString is declared, so two instances holding identical values are still
 * unequal under equals and print in the default Object form; compare field by field when content
 * equality matters. The class does not implement Serializable, unlike SaveTopicBean, so it cannot
 * go through Java serialization as it stands.
 */
public class LiveBroadcastBean {
    /**
     * Every String field starts as null, not as an empty string, so readers must null-check before
     * calling methods such as equals or length on a returned value; putting the constant first, as
     * in CONSTANT.equals(value), returns false for null instead of throwing.
     */
    private String member_course_id;
    private String member_id;
    private String order_id;
    private String sort_id;
    private String course_id;
    private String course_name;
    private String course_amount;
    private String course_is_free;
    private String course_money;
    private String remaining_time;
    private String learning_time;
    /**
     * Declared as Object rather than String, so it can hold a value of any type or null; code
     * reading it must check or cast the runtime type, and a cast to the wrong type throws
     * ClassCastException.
     */
    private Object addtime;
    private String course_add_time;
    /**
     * Fields with an is_ prefix are Strings, not booleans, so each can hold any text or null; test
     * them by comparing with the expected string rather than treating them as true or false.
     */
    private String is_del;
    private String chongxue;
    private String is_close;
    private String is_check;
    private Object sqtime;
    private String is_zuhe;
    private String is_zs;
    private String is_free_zb;
    /**
     * Typed Object while the neighbouring gl_zb_id is a String, so the two cannot be compared with
     * String methods until this one is converted.
     */
    private Object gl_vid;
    private String gl_zb_id;
    private String parent_id;
    private String cover_image;
    /**
     * Typed Object while cover_image and cover_image2 are Strings; code that chooses among the
     * three must handle this one's runtime type separately.
     */
    private Object appcover_image;
    private String is_free;
    /**
     * Price values are kept as text, so arithmetic needs parsing first:
     * Double.parseDouble("12.50") gives 12.5, while a null value makes the parse throw
     * NullPointerException and non-numeric text throws NumberFormatException, so guard before
     * parsing.
     */
    private String price;
    private String vip_price;
    private String class_hour;
    private String star_level;
    private Object exam_time;
    private Object reg_time;
    private String intro;
    /**
     * Counts such as hits and sales_nums are Strings too, so sorting them as text compares
     * character by character: "9" sorts after "10" because '9' is greater than '1'; parse to a
     * number before ordering.
     */
    private String hits;
    private String sales_nums;
    private String is_insured;
    private String is_apply;
    private String is_top;
    private String is_recommend;
    private String user_id;
    private String post_time;
    /**
     * total_number and the six fields after it are independent Strings; nothing here keeps
     * total_number equal to their sum, so any such consistency depends on whoever sets them.
     */
    private String total_number;
    /**
     * The six _number fields and the six _fen fields below use the same prefixes in the same
     * order, forming six matched pairs; adding or removing a category means changing both groups
     * and their accessors together.
     */
    private String danxuan_number;
    private String duoxuan_number;
    private String panduan_number;
    private String zonghe_number;
    private String jisuan_number;
    private String anlifx_number;
    private String danxuan_fen;
    private String duoxuan_fen;
    private String panduan_fen;
    private String zonghe_fen;
    private String jisuan_fen;
    private String anlifx_fen;
    private String ks_time;
    private String is_zhkc;
    private String class_type;
    private String classsortid;
    private String is_fenban;
    private String zhibo_time;
    /**
     * end_time is Object while zhibo_time and ks_time are Strings, so time fields in this class do
     * not share one representation; convert each separately before comparing them.
     */
    private Object end_time;
    private String zhujiang;
    private String is_zhibo;
    private String zhuangtai;
    private String course_title;
    private String course_keyword;
    private String course_description;
    private String intro2;
    private Object intro3;
    private String room_id;
    /**
     * room_info is Object while room_id is a String; the getter hands back the stored object
     * itself, so changes a caller makes to a mutable object here are seen by every other holder of
     * this bean.
     */
    private Object room_info;
    private String rel_course_id;
    private String secretkey;
    private String is_hf;
    private String cover_image2;
    private String intro_two;
    private String rel_zb_id;
    private String zjimg;
    /**
     * Nothing here keeps format_zbtime in step with any other time field; setting one leaves the
     * others unchanged.
     */
    private String format_zbtime;
    /**
     * The only primitive field: it defaults to 0 rather than null, so an unset status cannot be
     * told apart from one explicitly set to 0.
     */
    private int status;

    /**
     * Accessor names keep the field's underscores; JavaBeans introspection decapitalizes the part
     * after get, so getMember_course_id maps to the property name member_course_id, matching the
     * field. Renaming an accessor changes that derived name for any tool relying on introspection.
     */
    public String getMember_course_id() {
        return member_course_id;
    }

    /**
     * Setters accept null and any string without checks and overwrite the previous value; nothing
     * is synchronized, so a set on one thread and a get on another need outside coordination.
     */
    public void setMember_course_id(String member_course_id) {
        this.member_course_id = member_course_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_amount() {
        return course_amount;
    }

    public void setCourse_amount(String course_amount) {
        this.course_amount = course_amount;
    }

    public String getCourse_is_free() {
        return course_is_free;
    }

    public void setCourse_is_free(String course_is_free) {
        this.course_is_free = course_is_free;
    }

    public String getCourse_money() {
        return course_money;
    }

    public void setCourse_money(String course_money) {
        this.course_money = course_money;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getLearning_time() {
        return learning_time;
    }

    public void setLearning_time(String learning_time) {
        this.learning_time = learning_time;
    }

    /**
     * Returns the raw Object; a caller wanting text can use String.valueOf(getAddtime()), which
     * yields "null" for a null field instead of throwing, or check instanceof before casting.
     */
    public Object getAddtime() {
        return addtime;
    }

    /**
     * Accepts any object, including one of a different type from the value stored before, so the
     * runtime type of addtime can change between reads.
     */
    public void setAddtime(Object addtime) {
        this.addtime = addtime;
    }

    public String getCourse_add_time() {
        return course_add_time;
    }

    public void setCourse_add_time(String course_add_time) {
        this.course_add_time = course_add_time;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getChongxue() {
        return chongxue;
    }

    public void setChongxue(String chongxue) {
        this.chongxue = chongxue;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public Object getSqtime() {
        return sqtime;
    }

    public void setSqtime(Object sqtime) {
        this.sqtime = sqtime;
    }

    public String getIs_zuhe() {
        return is_zuhe;
    }

    public void setIs_zuhe(String is_zuhe) {
        this.is_zuhe = is_zuhe;
    }

    public String getIs_zs() {
        return is_zs;
    }

    public void setIs_zs(String is_zs) {
        this.is_zs = is_zs;
    }

    public String getIs_free_zb() {
        return is_free_zb;
    }

    public void setIs_free_zb(String is_free_zb) {
        this.is_free_zb = is_free_zb;
    }

    public Object getGl_vid() {
        return gl_vid;
    }

    public void setGl_vid(Object gl_vid) {
        this.gl_vid = gl_vid;
    }

    public String getGl_zb_id() {
        return gl_zb_id;
    }

    public void setGl_zb_id(String gl_zb_id) {
        this.gl_zb_id = gl_zb_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    /**
     * vip_price is a separate string from price; nothing here compares them or falls back to price
     * when vip_price is null.
     */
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

    public Object getExam_time() {
        return exam_time;
    }

    public void setExam_time(Object exam_time) {
        this.exam_time = exam_time;
    }

    public Object getReg_time() {
        return reg_time;
    }

    public void setReg_time(Object reg_time) {
        this.reg_time = reg_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public String getKs_time() {
        return ks_time;
    }

    public void setKs_time(String ks_time) {
        this.ks_time = ks_time;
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

    public String getZhibo_time() {
        return zhibo_time;
    }

    public void setZhibo_time(String zhibo_time) {
        this.zhibo_time = zhibo_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public String getZhujiang() {
        return zhujiang;
    }

    public void setZhujiang(String zhujiang) {
        this.zhujiang = zhujiang;
    }

    public String getIs_zhibo() {
        return is_zhibo;
    }

    public void setIs_zhibo(String is_zhibo) {
        this.is_zhibo = is_zhibo;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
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

    public String getIntro2() {
        return intro2;
    }

    public void setIntro2(String intro2) {
        this.intro2 = intro2;
    }

    public Object getIntro3() {
        return intro3;
    }

    public void setIntro3(Object intro3) {
        this.intro3 = intro3;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public Object getRoom_info() {
        return room_info;
    }

    public void setRoom_info(Object room_info) {
        this.room_info = room_info;
    }

    public String getRel_course_id() {
        return rel_course_id;
    }

    public void setRel_course_id(String rel_course_id) {
        this.rel_course_id = rel_course_id;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public String getIs_hf() {
        return is_hf;
    }

    public void setIs_hf(String is_hf) {
        this.is_hf = is_hf;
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

    public String getRel_zb_id() {
        return rel_zb_id;
    }

    public void setRel_zb_id(String rel_zb_id) {
        this.rel_zb_id = rel_zb_id;
    }

    public String getZjimg() {
        return zjimg;
    }

    public void setZjimg(String zjimg) {
        this.zjimg = zjimg;
    }

    public String getFormat_zbtime() {
        return format_zbtime;
    }

    public void setFormat_zbtime(String format_zbtime) {
        this.format_zbtime = format_zbtime;
    }

    /**
     * Returns a primitive int, so unlike the String getters it never yields null and can be used
     * directly in a switch or numeric comparison.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores the value as given; no range is enforced, so negative numbers or any other int are
     * kept.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
