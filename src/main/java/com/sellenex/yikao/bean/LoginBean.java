/*
 * Holds a login reply: a message and a DataBean with member id, phone number and token strings.
 */
package com.sellenex.yikao.bean;

public class LoginBean {
    private String msg;
    /**
     * Null until set, so reading the member id or token through it needs a null check first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String member_id;
        private String mobile_phone;
        /**
         * Stored exactly as given; nothing here checks its format or expiry.
         */
        private String token;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
