/*
 * Holds the data part of the Order/getorderlist reply as ApiService.getPayOrderDaata reads it
 * inside a BaseResponse: a list of orders, each with its number, total and course lines. Gson
 * fills each field from the JSON key with the same name, so renaming a field loses its value
 * without any error. Every value, prices included, stays a string, so any sum or comparison needs
 * parsing by the caller.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class MyOrderCompletBean {
    /**
     * Null rather than empty when the reply has no orderinfo key, so check it before iterating.
     */
    private List<OrderinfoBean> orderinfo;

    public List<OrderinfoBean> getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(List<OrderinfoBean> orderinfo) {
        this.orderinfo = orderinfo;
    }

    public static class OrderinfoBean {
        private String order_no;
        private String total_price;
        private List<CinfoBean> cinfo;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<CinfoBean> getCinfo() {
            return cinfo;
        }

        public void setCinfo(List<CinfoBean> cinfo) {
            this.cinfo = cinfo;
        }

        /**
         * One course line of an order; it carries no id of its own.
         */
        public static class CinfoBean {
            private String course_name;
            private String cover_image;
            private String price;
            private String hits;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }
        }
    }
}
