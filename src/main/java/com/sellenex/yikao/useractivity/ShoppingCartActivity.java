/*
 * Lists the courses stored through CourseDao in a checkbox list. It keeps sum, checkNum and
 * selectCourse in step as rows or the select-all box are toggled. A long press asks for
 * confirmation and then deletes that course, which resets every selection. The handler reacts to
 * server replies: a -10000 reply carrying a save_token makes orderSubmitXutis post the order, and
 * its -20 reply opens GenerateOrderActivity with the order data. The accounts button only shows a
 * toast.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.GenerateOrderActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.ShopcartAdapter;
import com.sellenex.yikao.adapter.ShopcartAdapter.Viewholder;
import com.sellenex.yikao.orm.helper.orm.dao.CourseDao;
import com.sellenex.yikao.ormbean.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends Activity implements OnClickListener,
OnItemClickListener, OnItemLongClickListener{
	/**
	 * Running total of vip_price over the selected rows, kept as a float and shown rounded to two
	 * decimals.
	 */
	private float sum = 0.0f;
	private CheckBox cbSelectAll;
	/**
	 * Compared with courses.size() in onItemClick to decide whether the select-all box stays
	 * checked.
	 */
	private int checkNum; // 记录选中的条目数量
	private ListView lvShopcart;
	private ShopcartAdapter adapter;
	private RelativeLayout rlBottom;
	private List<Course> courses;
	/**
	 * Selected Course objects, later sent to GenerateOrderActivity as the parcelable list "order".
	 */
	private List<Course> selectCourse = new ArrayList<Course>();
	private TextView tvPriceAll;
	private Button btnAccounts;
	private TextView tvVillagename;
	private TextView tvCancle;
	private TextView tvComfirm;
	private Dialog dialog;
	private Context context;
	/**
	 * The select-all branch appends one "id#name#price#1|" entry per course to courseStr1, while
	 * courseStr2 is what orderSubmitXutis sends as product_info.
	 */
	private String courseStr1 = null;
	private String courseStr2=null;
	private TextView tvNodatas;
	private boolean flag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		context = ShoppingCartActivity.this;
		// initView must run first, because initData changes the visibility of views that initView
		// looks up.
		initView();
		initData();
	}
/**
 * 初始化数据
 */
	private void initData() {
		courses = new CourseDao(context).queryAll();
		// With no stored courses the list and bottom bar are hidden, the empty notice is shown,
		// and no adapter is created.
		if(courses.size()==0){
			tvNodatas.setVisibility(View.VISIBLE);
			lvShopcart.setVisibility(View.GONE);
			rlBottom.setVisibility(View.GONE);
		}else{
		adapter = new ShopcartAdapter(context, courses);
		lvShopcart.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		lvShopcart = (ListView) findViewById(R.id.lv_shopcart);
		rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
		btnAccounts = (Button) findViewById(R.id.btn_accounts);
		tvPriceAll = (TextView) findViewById(R.id.tv_price_all);
		cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
		// The activity itself handles clicks for back, select-all, the accounts button and the
		// dialog's cancel text.
		cbSelectAll.setOnClickListener(this);
		lvShopcart.setOnItemClickListener(this);
		lvShopcart.setOnItemLongClickListener(this);
		btnAccounts.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			// The same slide-right animation is used when leaving by the back key in onKeyDown.
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
			
		case R.id.btn_accounts:
			Futil.showToast(context, "请到电脑端开通！");
			break;
		case R.id.cb_select_all:
			// Reloads the stored list and makes selectCourse a copy of it. Every row is
			// marked selected and summed before the checkbox state is read. The checkbox state has
			// already been toggled by the click.
			courses = new CourseDao(context).queryAll();
			selectCourse = new ArrayList<Course>(courses);
			sum = 0f;
			for (int i = 0; i < courses.size(); i++) {
				adapter.getIsSelected().put(i, true);
				// Example: two courses priced "10" and "5.5" give sum 15.5; a price string that is
				// not a number throws NumberFormatException.
				sum +=Float.parseFloat(courses.get(i).getVip_price());
				String course_id = courses.get(i).getCourse_id();
				String course_name = courses.get(i).getCourse_name();
				String vip_price = courses.get(i).getVip_price();
				String courseStr = course_id + "#" + course_name + "#"
						+ vip_price + "#1";
				courseStr1 = courseStr1 + courseStr + "|";
			}
			// Everything is first counted as selected, and the else branch below undoes the count,
			// total and list when the box was unchecked.
			checkNum = courses.size();
			if (cbSelectAll.isChecked()) {
				adapter.isChecded(true);
			} else {
				adapter.isChecded(false);
				sum = 0f;
				checkNum = 0;
				selectCourse.clear();
			}
			// Rounds to cents: a sum of 19.996 becomes 1999.6, rounds to 2000, and is shown as
			// 20.0.
			tvPriceAll.setText("合计：￥" + (Math.round(sum*100))/100.0);
			adapter.notifyDataSetChanged();
			break;

		case R.id.tv_cancle:
			dialog.cancel();
			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches on msg.what, and only replies whose "state" is "1" are acted on; JSON errors are
	 * printed and otherwise ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The save_token from this reply is required by the order submission that follows.
			if (msg.what == -10000) {
				JSONObject jsonAll = (JSONObject) msg.obj;
				try {
					if (jsonAll.getString("state").equals("1")) {
						JSONObject json = jsonAll.getJSONObject("return_data");
						String save_token = json.getString("save_token");
						orderSubmitXutis(save_token);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == -20) {
				JSONObject jsonAll = (JSONObject) msg.obj;
				System.out.println("fasdfasdfadsf    "+jsonAll.toString());
				try {
					if (jsonAll.getString("state").equals("1")) {
						JSONObject json = jsonAll.getJSONObject("return_data");
						String id = json.getString("id");
						String total_price = json.getString("total_price");
						String order_no = json.getString("order_no");
						Intent intent = new Intent(context,
								GenerateOrderActivity.class);
						intent.putExtra("order_id", id);
						intent.putExtra("total_price", total_price);
						intent.putExtra("order_no",order_no);
						// The locally computed total is passed along as a rounded string next to
						// the server's total_price.
						intent.putExtra("sum", "" + (Math.round(sum*100))/100.0);
						intent.putParcelableArrayListExtra("order", (ArrayList) selectCourse);
						startActivity(intent);
						finish();
						// The selection map is cleared after finish(), so it does not carry over
						// to a later adapter view of the cart.
						adapter.getIsSelected().clear();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	/**
	 * Encrypt.setMap fills the map with its request fields before the order fields are added;
	 * user_id and session_key come from shared preferences, and the reply arrives at the handler
	 * as -20.
	 */
	private void orderSubmitXutis(String save_token){
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "order", "order_sumbit");
	
		map.put("save_token", save_token);
		map.put("subd[product_info]", courseStr2);
		map.put("subd[total_price]", sum+"");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Futil.xutils(Command.TextUrl, map, handler, -20);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the slide animation, and the key is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must be the adapter's Viewholder; a row click toggles the checkbox here by
		// hand.
		Viewholder viewholder = (Viewholder) view.getTag();
		viewholder.cbItemCourse.toggle();
		adapter.getIsSelected().put(position, viewholder.cbItemCourse.isChecked());
		if (viewholder.cbItemCourse.isChecked()) {
			checkNum++;
			// Reloads the course by id and takes the first match, so at least one stored row must
			// exist.
			List<Course> queryByCourseId = new CourseDao(context).queryByCourseId(courses.get(position).getCourse_id());
			Course course = queryByCourseId.get(0);
			selectCourse.add(course);
			sum += Float.parseFloat(courses.get(position).getVip_price());
		} else {
			checkNum--;
			// Removes only the first selected course with the same id.
			for (int i = 0; i < selectCourse.size(); i++) {
				if (selectCourse.get(i).getCourse_id().equals(courses.get(position).getCourse_id())) {
					selectCourse.remove(i);
					break;
				}
			}
			courses = new CourseDao(context).queryAll();
			System.out.println("courses"+courses.size());
			// The price is read from the freshly loaded list at the same position as the clicked
			// row.
			sum -= Float.parseFloat(courses.get(position).getVip_price());
		}
		// Example: with 3 courses, checking the third row brings checkNum to 3 and checks
		// select-all.
		if (checkNum == courses.size()) {
			cbSelectAll.setChecked(true);
		} else {
			cbSelectAll.setChecked(false);
		}
		tvPriceAll.setText("合计：￥" + (Math.round(sum*100))/100.0);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// A new dialog is built on each long press and kept in the field so the tv_cancle branch
		// of onClick can cancel it.
		dialog = new Dialog(context, R.style.selectdialog);
		view = Futil.initDialog(context, dialog);
		tvVillagename = (TextView) view.findViewById(R.id.tv_villagename);
		tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
		tvComfirm = (TextView) view.findViewById(R.id.tv_comfirm);
		tvVillagename.setText("确认删除此课程吗？");
		tvCancle.setOnClickListener(this);
		tvComfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					List<Course> onecourse = new CourseDao(context).queryByCourseId(courses.get(position).getCourse_id());
					CourseDao dao = new CourseDao(context);
					// Deletes the first stored course whose id matches the pressed row.
					dao.remove(onecourse.get(0));
					courses = dao.queryAll();
					System.out.println("asdfasdfasdfffsss"+courses+"asdf"+onecourse.toString());
					// initData builds a fresh adapter, so every row comes back unchecked; the
					// totals below are zeroed to match.
					initData();
					sum = 0f;
					checkNum = 0;
					selectCourse.clear();
					cbSelectAll.setChecked(false);
					tvPriceAll.setText("合计：￥" + (Math.round(sum*100))/100.0);
					dialog.dismiss();
			}
		});
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

}
