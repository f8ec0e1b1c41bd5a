/*
 * Holds one coupon's limit, price, expiry time and added time, all as strings with plain
 * accessors.
 */
package com.sellenex.yikao.bean;

public class CouponBean {
    private String limit;
    private String price;
    /**
     * The times are text and nothing here interprets them, so any expiry check must parse them
     * first.
     */
    private String over_time;
    private String add_time;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
