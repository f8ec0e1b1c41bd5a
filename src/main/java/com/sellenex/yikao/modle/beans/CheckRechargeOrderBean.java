/*
 * Holds the fields of one payment log entry as strings, each with a plain getter and setter and no
 * checks between them. The amount, the success flag and the time are all text, so code that sums
 * amounts or tests for success must parse or compare the strings itself; an unset field reads as
 * null.
 */
package com.sellenex.yikao.modle.beans;

/**
 *
 * 检查充值订单
 *
 */

public class CheckRechargeOrderBean {

    private String paylog_id;
    private String pay_type;
    private String member_id;
    private String out_trade_no;
    private String trade_no;
    /**
     * is_succeed is text, not boolean; compare it by calling equals on the expected constant
     * rather than on the field, because the field is null until set.
     */
    private String is_succeed;
    /**
     * pay_amount keeps the exact text it was given; parse it with new BigDecimal rather than as a
     * double to avoid binary rounding, since 0.1 has no exact double form.
     */
    private String pay_amount;
    private String succeed_time;
    private String shebei;

    public String getPaylog_id() {
        return paylog_id;
    }

    public void setPaylog_id(String paylog_id) {
        this.paylog_id = paylog_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getIs_succeed() {
        return is_succeed;
    }

    public void setIs_succeed(String is_succeed) {
        this.is_succeed = is_succeed;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getSucceed_time() {
        return succeed_time;
    }

    public void setSucceed_time(String succeed_time) {
        this.succeed_time = succeed_time;
    }

    public String getShebei() {
        return shebei;
    }

    public void setShebei(String shebei) {
        this.shebei = shebei;
    }
}
