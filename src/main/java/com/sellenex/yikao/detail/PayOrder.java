/*
 * Loads the user's orders into a list and sets up a dialog that is dismissed when the reply
 * arrives. initData clears the list, sends a request with the member id and session key from
 * preferences, and then sets flag. As a result, the first request asks for order type 全部, while
 * later calls to orderListXutils use the type saved under manager_order. The handler appends the
 * parsed orders to return_data and binds a new OrderAdapter that receives stateOrder.
 * Pull-to-refresh and load-more only stop their indicators and fetch nothing.
 */
package com.sellenex.yikao.detail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.OrderAdapter;
import com.sellenex.yikao.base.BaseNews;
import com.sellenex.yikao.bean.OrderBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//已购买订单
public class PayOrder extends BaseNews implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout rflNewslist;
    private ListView lvNewslist;
    private TextView tvNodatas;
    private OrderAdapter adapter;
    /**
     * False until initData has sent its first request; it selects which order type orderListXutils
     * asks for.
     */
    private boolean flag = false;
    private List<OrderBean.ReturnDataBean> return_data = new ArrayList<>();
    private String stateOrder;
    private Dialog dialog;

    public PayOrder(Activity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.listview_news_pager, null);
        rflNewslist = (RefreshLayout) view.findViewById(R.id.rfl_newslist);
        lvNewslist = (ListView) view.findViewById(R.id.lv_newslist);
        tvNodatas = (TextView) view.findViewById(R.id.tv_nodatas);
        rflNewslist.setChildView(lvNewslist);
        rflNewslist.setOnLoadListener(this);
        rflNewslist.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Must exist before the reply arrives, since the handler dismisses it for every -22
        // message.
        dialog = new Dialog(mActivity, R.style.dialog2);
        ViewUtils.initDialogshare(mActivity, dialog);
        return_data.clear();
        orderListXutils();
        // Set after the call, so the request just built still used 全部.
        flag = true;
    }

    public void orderListXutils() {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "order", "order_list");
        map.put("user_id", SharedPreUtils.getString("member_id", mActivity));
        map.put("session_key", SharedPreUtils.getString("session_key", mActivity));
        if (!flag) {
            map.put("order_type", "全部");
            // stateOrder records the type sent and is handed to the adapter when the reply is
            // bound.
            stateOrder = "全部";
        } else {
            map.put("order_type", SharedPreUtils.getString("manager_order", mActivity));
            stateOrder = SharedPreUtils.getString("manager_order", mActivity);
        }
        Futil.xutils(Command.TextUrl, map, handler, -22);
    }

    @Override
    public void onLoad() {
        // Only clears the loading indicator; no further page is requested.
        rflNewslist.setLoading(false);
    }

    @Override
    public void onRefresh() {
        rflNewslist.setRefreshing(false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = msg.obj.toString();
            System.out.println("asdfasdfasfdf ff" + str);
            if (msg.what == -22) {
                dialog.dismiss();
                if (Futil.judge(str, mActivity).equals("1")) {
                    Log.d("this is order    ", msg.obj.toString());
                    Gson gs = new Gson();
                    OrderBean bean = gs.fromJson(str, OrderBean.class);
                    // Appends to the existing list; only initData clears it, so a second
                    // orderListXutils call adds to what is shown.
                    for (int i = 0; i < bean.getReturn_data().size(); i++) {
                        return_data.add(bean.getReturn_data().get(i));
                    }
                    adapter = new OrderAdapter(mActivity, return_data, stateOrder);
                    lvNewslist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any non-success reply hides the list and shows the no-data text, even if
                    // orders were shown before.
                    rflNewslist.setVisibility(View.GONE);
                    tvNodatas.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
