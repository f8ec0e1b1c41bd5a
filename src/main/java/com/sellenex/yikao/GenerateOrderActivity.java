/*
 * Shows the items and total of one order, lets the user pick exactly one of three payment methods,
 * and runs a two-step payment request. onCreate calls initView and then initData, which fill the
 * list and labels from the launching intent. The checkout button records payType, opens a dialog
 * and asks Encrypt.GetSaveToken for a token; the handler receives it as message -10000 and calls
 * orderAppayXutils. That method posts the order, and its reply comes back as message -21. The
 * handler then uses the same payType to hand the returned fields to Alipay or WeChat, or to finish
 * a balance payment.
 */
package com.sellenex.yikao;

import alipay.ToolsActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.PayOrderAdapter;
import com.sellenex.yikao.bean.OrderBean;
import com.sellenex.yikao.ormbean.Course;
import com.sellenex.yikao.useractivity.MyOrderActivity;
import com.sellenex.yikao.useractivity.RechargeBalanceActivity;
import com.sellenex.yikao.useractivity.ShoppingCartActivity;
import com.sellenex.yikao.view.ViewUtils;
import com.sellenex.yikao.wxapi.WeChatPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateOrderActivity extends Activity implements View.OnClickListener {
	private Context context;
	/**
	 * Decides how the intent's "order" extra is read (ProductListBean items when true, Course
	 * items when false) and which screen the back actions reopen.
	 */
	private boolean flag;
	private RelativeLayout rlTitlebarShopcart;
	private ImageButton ivLefttopback;
	private TextView tvOrder;
	private ListView lvCourseDec;
	private PayOrderAdapter adapter;
	private RelativeLayout rlAppily;
	private RelativeLayout rlWeixinPay;
	private TextView tvTotalPrice;
	private Button btnAccounts;
	private CheckBox cbApply;
	private CheckBox cbWeixin;
	private String order_id;
	private String order_no;
	private RelativeLayout rlBalance;
	private CheckBox cbBalance;
	/**
	 * Order total as text from the intent: shown in the label, parsed as a double for the balance
	 * check and sent as the pay amount.
	 */
	private String sum;
	/**
	 * Payment method code: 0 none, 1 WeChat, 2 Alipay, 4 balance; set on every checkout click and
	 * read again when the -21 reply arrives.
	 */
	private int payType =0;
	private ArrayList<Course> order=new ArrayList<Course>();
	public static GenerateOrderActivity instance = null;
	private List<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean> product_list =new ArrayList<OrderBean.ReturnDataBean.ProductInfoBean.ProductListBean>();
	private String total_price;
	/**
	 * Created on each checkout click and dismissed by the handler on every outcome except the bare
	 * return taken by the balance-shortfall check.
	 */
	public Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate_order);
		context = this;
		instance = this;
		// initView must come first, because initData sets the adapter and text on views that
		// initView looks up.
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		flag = intent.getBooleanExtra("flag", false);
		order_id = intent.getStringExtra("order_id");
		total_price = intent.getStringExtra("total_price");
		order_no = intent.getStringExtra("order_no");
		sum = intent.getStringExtra("sum");
		// The two branches use different adapter constructors because the list element types
		// differ.
		if (flag) {
			product_list = intent
					.getParcelableArrayListExtra("order");
			adapter = new PayOrderAdapter(context, product_list,
					flag);

		} else {
			order = intent
					.getParcelableArrayListExtra("order");
			adapter = new PayOrderAdapter(context, order);

		}
		lvCourseDec.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		tvOrder.setText("订单编号：" + order_no);
		tvTotalPrice.setText("合计：" + sum);
	}

	private void initView() {
		rlTitlebarShopcart = (RelativeLayout) findViewById(R.id.rl_titlebar_shopcart);
		ivLefttopback = (ImageButton) findViewById(R.id.iv_lefttopback);
		ivLefttopback.setOnClickListener(this);
		tvOrder = (TextView) findViewById(R.id.tv_order);
		lvCourseDec = (ListView) findViewById(R.id.lv_course_dec);
		rlAppily = (RelativeLayout) findViewById(R.id.rl_appily);
		rlWeixinPay = (RelativeLayout) findViewById(R.id.rl_weixin_pay);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		btnAccounts = (Button) findViewById(R.id.btn_accounts);
		cbApply = (CheckBox) findViewById(R.id.cb_apply);
		cbWeixin = (CheckBox) findViewById(R.id.cb_weixin);
		rlBalance = (RelativeLayout) findViewById(R.id.rl_balance);
		cbBalance = (CheckBox) findViewById(R.id.cb_balance);
		// Balance starts as the default method, so pressing checkout straight away gives payType
		// 4.
		cbBalance.setChecked(true);
		btnAccounts.setOnClickListener(this);
		rlAppily.setOnClickListener(this);
		rlWeixinPay.setOnClickListener(this);
		rlBalance.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			if (flag) {
				// The existing order list is closed and a fresh one started, so it is rebuilt
				// rather than resumed.
				MyOrderActivity.instance.finish();
				startActivity(new Intent(context, MyOrderActivity.class));

			} else {
				startActivity(new Intent(context, ShoppingCartActivity.class));
			}
			break;
		case R.id.rl_appily:
			// Tapping a checked row unchecks it, and checking a row clears the other two, so at
			// most one box is checked; with none checked, checkout yields payType 0.
			if (cbApply.isChecked()) {
				cbApply.setChecked(false);
			} else {
				cbApply.setChecked(true);
				cbWeixin.setChecked(false);
				cbBalance.setChecked(false);
			}
			break;
		case R.id.rl_weixin_pay:
			if (cbWeixin.isChecked()) {
				cbWeixin.setChecked(false);
			} else {
				cbWeixin.setChecked(true);
				cbApply.setChecked(false);
				cbBalance.setChecked(false);
			}
			break;
		case R.id.rl_balance:
			if (cbBalance.isChecked()) {
				cbBalance.setChecked(false);
			} else {
				cbBalance.setChecked(true);
				cbApply.setChecked(false);
				cbWeixin.setChecked(false);
			}
			break;
		case R.id.btn_accounts:
			// With the radio-like toggling above only one branch can match; if all are unchecked,
			// payType 0 leads to the "choose a payment method" toast.
			if (cbApply.isChecked()) {
				payType = 2;
			} else if (cbWeixin.isChecked()) {
				payType = 1;
			} else if (cbBalance.isChecked()) {
				payType = 4;
			} else {
				payType = 0;
			}
			String balance = SharedPreUtils.getString("balance", context);
			// Balance payment is redirected to recharging only when a stored balance exists and is
			// smaller than the total, e.g. sum "120.00" with balance "50" gives 120 > 50 and opens
			// RechargeBalanceActivity with no request sent; an empty stored balance lets the
			// request proceed.
			if(payType == 4 && balance != null && balance.length() > 0
					&& Double.parseDouble(sum)>Double.parseDouble(balance)){
				startActivity(new Intent(context,RechargeBalanceActivity.class));
				return;
			}
			if (payType == 0) {
				Futil.showToast(context, "请选择支付方式");
			} else {
				dialog=new Dialog(context,R.style.dialog2);
				ViewUtils.initDialogshare(context, dialog);
				// The token reply is posted to handler with what -10000, which drives the next
				// step.
				Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
			}
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 消息处理
			// A state of "1" passes return_data.save_token on to the order request; any other
			// state, or a parse error, closes the dialog and shows the retry toast.
			if (msg.what == -10000) {
				JSONObject json = (JSONObject) msg.obj;
				JSONObject array = null;
				try {
					if (json.getString("state").equals("1")) {
						array = json.getJSONObject("return_data");
						String save_token = array.getString("save_token");
						orderAppayXutils(save_token);
					} else {
						dialog.dismiss();
						Futil.showToast(context, "支付请求失败，请重试");
					}
				} catch (Exception e) {
					dialog.dismiss();
					Futil.showToast(context, "支付请求失败，请重试");
				}
			}

			else if (msg.what == -21) {
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("fffffffsadfasdfasdf" + json.toString());
				try {
					if (json.getString("state").equals("1")) {
						JSONObject jsonObject = null;
						// return_data is an object holding the gateway fields for Alipay and
						// WeChat, but can be plain text (the message shown for balance payment);
						// when it is text, jsonObject stays null and the balance branch reads the
						// string directly.
						try{
							jsonObject = json.getJSONObject("return_data");
						}catch (Exception e){
							String data = json.getString("return_data");
						}

					    // If jsonObject is null here, or in the WeChat branch, getString throws
					    // and the outer catch shows the failure toast.
					    if(payType ==2){//支付宝
							String notify_url = jsonObject.getString("notify_url");
							String body = jsonObject.getString("body");
							String out_trade_no = jsonObject.getString("out_trade_no");
							String total_fee = jsonObject.getString("total_fee");
							String subject = jsonObject.getString("subject");
							ToolsActivity alipay = new ToolsActivity((Activity) context);
							alipay.pay(subject, body, total_fee, notify_url,order_no);
							dialog.dismiss();
						}else if(payType ==1){//微信
						    String sign = jsonObject.getString("sign");
						    String timestamp = jsonObject.getString("timestamp");
						    String package_ = jsonObject.getString("package");
						    String partnerid = jsonObject.getString("partnerid");
						    String noncestr = jsonObject.getString("noncestr");
						    String appid = jsonObject.getString("appid");
						    String prepayid = jsonObject.getString("prepayid");
							WeChatPay alipay = new WeChatPay((Activity) context);
							alipay.pay(appid, partnerid, prepayid, noncestr, timestamp, package_, sign);
							dialog.dismiss();
						}else if(payType ==4){//提交余额支付
							Futil.showToast(context,json.getString("return_data"));
							dialog.dismiss();
							// After a balance payment, this screen closes and the order list opens
							// with CLEAR_TOP on page index 2.
							finish();
							Intent intent = new Intent(context,MyOrderActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("currentpager", 2);
							startActivity(intent);
						}
					} else {
						dialog.dismiss();
						Futil.showToast(context, "支付失败，请重试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dismiss();
					Futil.showToast(context, "支付失败，请重试");
				}
			}
		};
	};

	/**
	 * 提交订单支付请求
	 * 
	 * @param save_token
	 *            提交令牌
	 */
	private void orderAppayXutils(String save_token) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The route values are set on the map before the order fields are added; the member id and
		// session key come from what LoginActivity stored.
		Encrypt.setMap(map, "ovapp", "order", "order_apppay");
		map.put("save_token", save_token);
		map.put("subd[order_id]", order_id);
		map.put("subd[order_no]", order_no);
		map.put("subd[pay_amount]", sum+"");
		// payType is sent as its number, so the server sees the same 1/2/4 code that the handler
		// later branches on.
		map.put("subd[pay_type]", payType +"");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		// The reply comes to the same handler as message -21.
		Futil.xutils(Command.TextUrl, map, handler, -21);
	}
	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The check on repeat count 0 lets a held key act only once; the navigation matches the
		// top-left back button, and super still handles the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			if (flag) {
				MyOrderActivity.instance.finish();
				startActivity(new Intent(context, MyOrderActivity.class));

			} else {
				startActivity(new Intent(context, ShoppingCartActivity.class));
			}
		}

		return super.onKeyDown(keyCode, event);

	}
}
