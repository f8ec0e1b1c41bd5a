/*
 * Lists the items being paid for in one of two modes chosen by the constructor: cart courses with
 * their network picture and VIP price, or products of an existing order with a fixed icon and
 * goods price. Rows are recycled through a holder kept in each view's tag, and each bind fills it
 * from the list that matches the mode.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.OrderBean;
import com.sellenex.yikao.ormbean.Course;

import java.util.List;

public class PayOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Course> datas;
    private List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> product_list;
    /**
     * flag selects the mode; the two-argument constructor leaves it false and product_list null,
     * the three-argument one sets it and leaves datas null, so each mode reads only the list its
     * constructor set.
     */
    private boolean flag;
    public PayOrderAdapter(Context context, List<Course> datas) {
        this.context=context;
        this.datas=datas;
    }

    public PayOrderAdapter(Context context, List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> product_list, boolean falg) {
        this.context=context;
        this.product_list=product_list;
        this.flag=falg;
    }

    @Override
    public int getCount() {
        if (flag){
            return product_list.size();
        }else {
            return datas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView==null){
            convertView=View.inflate(context,R.layout.item_pay_order,null);
            viewHodler=new ViewHodler();
            viewHodler.ivPictrue= (LoadNetImageView) convertView.findViewById(R.id.iv_pictrue);
            viewHodler.tvTitleName= (TextView) convertView.findViewById(R.id.tv_title_name);
            viewHodler.tvPrice= (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHodler);
        }else {
            viewHodler= (ViewHodler) convertView.getTag();
        }
        // The mode is checked again on every bind because a recycled row's holder carries no
        // record of which data filled it last.
        if (flag){
            viewHodler.ivPictrue.setImageResource(R.drawable.sysiocn_50);
            // Both modes prefix the price with the currency sign and two spaces, so a price of 99
            // shows as "￥  99".
            viewHodler.tvPrice.setText("￥  "+product_list.get(position).getGoods_price());
            viewHodler.tvTitleName.setText(product_list.get(position).getGoods_name());
        }else {
            viewHodler.ivPictrue.setImageUrl(context,datas.get(position).getCourse_pic());
            viewHodler.tvPrice.setText("￥  "+datas.get(position).getVip_price());
            viewHodler.tvTitleName.setText(datas.get(position).getCourse_name());
        }

        return convertView;
    }

    /**
     * Caches the picture, name and price views of one row.
     */
    class ViewHodler{
        public LoadNetImageView ivPictrue;
        public TextView tvTitleName,tvPrice;
    }
}
