/*
 * Models the order/order_list reply: the state, data_ver and ico header and a list of orders, each
 * with an id, order number, total and a product_info object holding its product lines. Only the
 * innermost product line implements Parcelable, so a single line or an array of them can be put
 * into an Intent or Bundle, while orders and the outer reply cannot be passed that way. Its two
 * strings travel through a Parcel in a fixed order shared by writeToParcel and the Parcel
 * constructor.
 */
package com.sellenex.yikao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * order/order_list 的应答
 */
public class OrderBean {

    private int state;
    private int data_ver;
    private String ico;
    private List<ReturnDataBean> return_data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getData_ver() {
        return data_ver;
    }

    public void setData_ver(int data_ver) {
        this.data_ver = data_ver;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public List<ReturnDataBean> getReturn_data() {
        return return_data;
    }

    public void setReturn_data(List<ReturnDataBean> return_data) {
        this.return_data = return_data;
    }

    public static class ReturnDataBean {

        private String id;
        private String order_no;
        private String total;
        /**
         * Product lines sit one level down, in product_info.product_list, not directly in the
         * order.
         */
        private ProductInfoBean product_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public ProductInfoBean getProduct_info() {
            return product_info;
        }

        public void setProduct_info(ProductInfoBean product_info) {
            this.product_info = product_info;
        }

        public static class ProductInfoBean {

            private List<ProductListBean> product_list;

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public static class ProductListBean implements Parcelable {

                private String goods_name;
                private String goods_price;

                /**
                 * Declaring the Parcel constructor removes Java's implicit no-arg one, so this
                 * keeps new ProductListBean() available.
                 */
                public ProductListBean() {
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                @Override
                public int describeContents() {
                    // 0 means the written data holds no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order is goods_name then goods_price; the Parcel constructor must read
                    // back in exactly this order, or the two values swap.
                    dest.writeString(this.goods_name);
                    dest.writeString(this.goods_price);
                }

                protected ProductListBean(Parcel in) {
                    // readString gives back null where writeString stored null, so absent values
                    // survive the round trip.
                    this.goods_name = in.readString();
                    this.goods_price = in.readString();
                }

                /**
                 * Android looks up this static CREATOR field by name to rebuild instances and
                 * arrays from a Parcel, so it must stay public static final.
                 */
                public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
                    @Override
                    public ProductListBean createFromParcel(Parcel source) {
                        return new ProductListBean(source);
                    }

                    @Override
                    public ProductListBean[] newArray(int size) {
                        return new ProductListBean[size];
                    }
                };

            }
        }
    }
}
