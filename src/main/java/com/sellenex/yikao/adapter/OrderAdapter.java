/*
 * Shows the user's orders, each row listing its order number, a status label and a nested list of
 * the order's products, with buttons to delete, cancel or pay. Delete and cancel run two requests
 * in a row: a save token is fetched with message code -10000, then the handler posts the delete or
 * cancel call with code -23. On success the order is removed from the list and the view refreshed.
 * The row index, action kind and order id of the last tap are kept in fields between those steps.
 * Pay hands the order's details to GenerateOrderActivity instead.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.GenerateOrderActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.OrderBean;
import com.sellenex.yikao.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter{
    private Context context;
    private List<OrderBean.ReturnDataBean> datas;
    private List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> product_list;

    /**
     * TAF is the one status label shown on every row; order_id, flag and i hold the order id,
     * action kind (1 delete, 2 cancel) and list index of the latest delete or cancel tap, read
     * back when the server replies.
     */
    private String TAF,order_id;
    private int flag=0;
    private int i;

    public OrderAdapter(Context context, List<OrderBean.ReturnDataBean> datas, String TAF) {
        this.context=context;
        this.datas=datas;
        this.TAF=TAF;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_myorder_pay,null);
            viewHolder=new ViewHolder();
            viewHolder.tvNumber= (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.lvCourseItem= (MyListView) convertView.findViewById(R.id.lv_course_item);
            viewHolder.btnAccounts= (Button) convertView.findViewById(R.id.btn_accounts);
            viewHolder.tvDelete= (Button) convertView.findViewById(R.id.tv_delete);
            viewHolder.tvState= (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tvPay= (Button) convertView.findViewById(R.id.tv_pay);

            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.tvState.setText(TAF);
        viewHolder.tvNumber.setText(datas.get(position).getOrder_no());
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index, kind and id are recorded before the token request so the reply can act on
                // this row; a second tap before the reply replaces them, so the reply applies to
                // the latest tap.
                i=position;
                flag=1;
                order_id=datas.get(position).getId();
                Encrypt.GetSaveToken(SharedPreUtils.getString("member_id",context),handler,-10000);
            }
        });
        viewHolder.btnAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                i=position;
                flag=2;
                order_id=datas.get(position).getId();
                Encrypt.GetSaveToken(SharedPreUtils.getString("member_id",context),handler,-10000);
            }
        });
        viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, GenerateOrderActivity.class);
                // The extras describe an existing order: flag true, its id and number, the total
                // as given and again as a string under sum, and the product list.
                intent.putExtra("flag",true);
                intent.putExtra("order_id",datas.get(position).getId());
                intent.putExtra("total_price",datas.get(position).getTotal());
                intent.putExtra("order_no",datas.get(position).getOrder_no());
                intent.putExtra("sum",datas.get(position).getTotal()+"");
                // The raw cast succeeds only if the bean returns an ArrayList at runtime, and the
                // extra needs its elements to be Parcelable.
                intent.putParcelableArrayListExtra("order", (ArrayList) datas.get(position).getProduct_info().getProduct_list());
                context.startActivity(intent);
            }
        });
        product_list = datas.get(position).getProduct_info().getProduct_list();
        // A new inner adapter is built on every bind, so a recycled row always shows the products
        // of the order now at this position.
        viewHolder.lvCourseItem.setAdapter(new simpleAdapter(product_list));
        return convertView;
    }

    /**
     * Handles both replies on the looper of the thread that builds the adapter. The casts expect
     * msg.obj to be a JSONObject; a JSONException from a missing key is printed and that reply
     * dropped, and any state other than "1" ends the chain without action.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result = msg.obj.toString();
            System.out.println("asdfasdfasfdf ff"+result);
            if (msg.what == -10000){
                JSONObject jsonObject = (JSONObject) msg.obj;
                try {
                    if (jsonObject.getString("state").equals("1")){
                        JSONObject return_data = jsonObject.getJSONObject("return_data");
                        String save_token = return_data.getString("save_token");
                        deleteOrderXutils(save_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==-23){
                JSONObject jsonObject=(JSONObject)msg.obj;
                System.out.println("this is delete order"+jsonObject.toString());
                try {
                    if (jsonObject.getString("state").equals("1")) {
                        // Both actions remove the row on success, using the index saved at tap
                        // time; for example, a delete on row 2 of 5 leaves 4 rows after the
                        // refresh.
                        datas.remove(i);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void deleteOrderXutils(String save_token){
        HashMap<String, String> map = new HashMap<>();
        // flag picks the server action; with flag still 0 no action fields are set and only the
        // token, user, session and order id are sent.
        if (flag==1)
            Encrypt.setMap(map, "ovapp", "order", "order_del");
        else if (flag==2)
            Encrypt.setMap(map, "ovapp", "order", "order_cancel");

        map.put("save_token", save_token);
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        map.put("order_id", order_id);
        Futil.xutils(Command.TextUrl, map, handler, -23);
    }


    /**
     * Holds one order row's views; the delete, cancel and pay buttons get fresh listeners on every
     * bind.
     */
    class ViewHolder{
        public TextView tvNumber ;
        public MyListView lvCourseItem;
        public Button btnAccounts,tvDelete;
        public TextView tvState;
        public Button tvPay;
    }

    class ViewHolder1{
        public LoadNetImageView ivImg;
        public TextView tvTitle1,tvPrice;
    }
    /**
     * Lists one order's products inside its order row by goods name and price.
     */
    class simpleAdapter extends BaseAdapter{
        // Each row keeps its own product list, since the outer field is overwritten for every row
        private List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> products;

        simpleAdapter(List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder1 viewHolder;
            if (view==null){
                view=View.inflate(context, R.layout.pay_item_item,null);
                viewHolder=new ViewHolder1();
                viewHolder.ivImg= (LoadNetImageView) view.findViewById(R.id.iv_img);
                viewHolder.tvTitle1= (TextView) view.findViewById(R.id.tv_title1);
                viewHolder.tvPrice= (TextView) view.findViewById(R.id.tv_price);
                view.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder1) view.getTag();
            }
            viewHolder.tvTitle1.setText(products.get(position).getGoods_name());
            viewHolder.tvPrice.setText(products.get(position).getGoods_price());
            return view;
        }
    }
}
