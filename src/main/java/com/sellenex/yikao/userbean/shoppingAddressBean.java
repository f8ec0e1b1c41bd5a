/*
 * A shipping address record with getters and setters and no logic. Every field, including sex and
 * is_default, is a String, so callers compare them as text rather than as booleans or numbers.
 */
package com.sellenex.yikao.userbean;

/**
 * 收货地址
 */
public class shoppingAddressBean {

    /**
     * address_id is the only field that names the record itself; the rest are address or contact
     * data, and each stays null until set.
     */
    private String address_id;
    private String consignee;
    private String contact;
    private String sex;
    private String province;
    private String city;
    private String area;
    private String detailed;
    private String youbian;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public String getYoubian() {
        return youbian;
    }

    public void setYoubian(String youbian) {
        this.youbian = youbian;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

}
