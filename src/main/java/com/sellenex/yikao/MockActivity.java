/*
 * Lists the mock exam papers of one purchased course, lets the user switch course and opens a
 * chosen paper. onCreate builds the course popup and asks the server for the purchased courses.
 * Every server reply comes back through one Handler, keyed by message code (-22 purchased courses,
 * -89 papers, -93 course list by category), which updates lists, labels and the loading dialog.
 * The chosen course and its state flags live in SharedPreUtils, so onResume reloads papers for the
 * stored course_id and onItemClick reads those flags before opening a paper. Two more popups pick
 * a first-level and a second-level category from a stored classification JSON.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter2;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter3;
import com.sellenex.yikao.adapter.MockexamAdapter;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.bean.MockExamBean;
import com.sellenex.yikao.bean.MyCourseBean;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MockActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static pointer to the most recently created instance, set in onCreate and never cleared
	 * here.
	 */
	public static MockActivity instance;
	private ListView lvMockexam, lvSecond, lvThird;
	private TextView tvEntry, tvAnalyse, tvCousre;
	private PopupWindow entryPop, analysePop, coursePop;
	private LinearLayout rrPopHeight, llTvcourse;
	/**
	 * Raw paper list from the last -89 reply; return_data holds only the filtered papers that back
	 * the list view and that onItemClick indexes into.
	 */
	private List<MockExamBean.ReturnDataBean> return_data1 = new ArrayList<MockExamBean.ReturnDataBean>();
	private List<MockExamBean.ReturnDataBean> return_data = new ArrayList<MockExamBean.ReturnDataBean>();
	/**
	 * Filled only by a successful -93 reply.
	 */
	private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<CourseListBean.ReturnDataBean>();
	private List<MyCourseBean.ReturnDataBean> return_data3 = new ArrayList<MyCourseBean.ReturnDataBean>();
	/**
	 * Second-level categories of the entry picked in the first popup. The entry popup sets it, the
	 * analyse popup reads it, and onClick refuses to open the analyse popup while it is null.
	 */
	private List<CourseClassifyBean.ReturnDataBean.NextBean> datas;
	private MockexamAdapter adapter;
	private TextView tvNodatas;
	private Context context;
	/**
	 * Created anew in each onResume; the handler and the course popup both use it, so it must
	 * exist before the first reply is handled.
	 */
	private Dialog dialog;
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mockexam);
		instance = this;
		context = this;
		// The course popup is built before the request is sent because a successful -22 reply sets
		// an adapter on lvThird.
		initThirdPop();
		CourseListXutils();
		initView();
	}
	/**
	 * Purchased courses from the last -22 reply. lvThird's adapter is built on this same list, so
	 * a popup position indexes it directly.
	 */
	List<MyCourseBean.ReturnDataBean> return_data_news = new ArrayList<MyCourseBean.ReturnDataBean>();
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = msg.obj.toString();
			System.out.println("adsfasdfadf    ffaa" + result);
			// -89 reply: the paper list of one course.
			if (msg.what == -89) {
				String request = Futil.judge(result, context);
				// Both lists are cleared before parsing so papers of the previous course never mix
				// with the new ones.
				if (return_data1 != null) {
					return_data1.clear();
				}
				if (return_data != null) {
					return_data.clear();
				}
				if (request.equals("1")) {
					Gson gson = new Gson();
					MockExamBean obj = gson.fromJson(result, MockExamBean.class);
					// return_data1 now refers to the list Gson built, not the one created with the
					// field.
					return_data1 = obj.getReturn_data();
					for (int i = 0; i < return_data1.size(); i++) {
						// Keeps only papers whose paper_type equals this label; for example, 6
						// papers with 2 of that type leave 2 in return_data.
						if ("考前押题".equals(return_data1.get(i).getPaper_type())) {
							return_data.add(return_data1.get(i));
						}
					}
					adapter = new MockexamAdapter(context, return_data);
					lvMockexam.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					// return_data was cleared just above, so this check always passes here and a
					// failed reply always swaps the list for the no-data text.
					if (return_data.size() == 0) {
						lvMockexam.setVisibility(View.GONE);
						tvNodatas.setVisibility(View.VISIBLE);
					}
				}
				// Closes the loading dialog whichever way the reply went.
				dialog.dismiss();
			} else if (msg.what == -93) {
				String request = Futil.judge(result, context);
				if (request.equals("1")) {
					System.out.println("fasdfasdfadsf    " + result);
					Gson gson = new Gson();
					CourseListBean obj = gson.fromJson(result, CourseListBean.class);
					courseArray = obj.getReturn_data();
					// A stored "free" name wins and no paper request is sent; otherwise the first
					// course is shown and its papers are requested.
					if (!SharedPreUtils.getString("free", context).equals("")) {
						tvCousre.setText(SharedPreUtils.getString("free", context));
					} else {
						tvCousre.setText(courseArray.get(0).getCourse_name());
						mockExamXutils(courseArray.get(0).getCourse_id());
					}
				} else {
					// On failure the screen closes and TitleActivity opens instead.
					dialog.dismiss();
					startActivity(new Intent(context, TitleActivity.class));
					finish();
					if (!courseArray.isEmpty()) {
						courseArray.clear();
					}
					Futil.showToast(context, "请选择考试名称");
				}
			} else if (msg.what == -22) {
				dialog.dismiss();
				String request = Futil.judge(result, context);
				if (request.equals("1")) {
					Gson gson = new Gson();
					MyCourseBean obj = gson.fromJson(result, MyCourseBean.class);
					return_data_news = obj.getReturn_data();
					// An empty purchase list stops here with a toast, leaving the course popup and
					// label unchanged.
					if (return_data_news.size() == 0) {
						Futil.showToast(context, "请先购买课程");
						return;
					}
					// Only when no course is stored yet is the first purchased course saved as the
					// default, under the same four keys the course popup writes.
					if ("".equals(SharedPreUtils.getString("course_id", context))) {
						SharedPreUtils.putString("course_id", return_data_news.get(0).getCourse_id(), context);
						SharedPreUtils.putString("cstate", return_data_news.get(0).getCstate(), context);
						SharedPreUtils.putString("is_close", return_data_news.get(0).getIs_close(), context);
						SharedPreUtils.putString("remaintime", return_data_news.get(0).getRemaining_time(), context);
					}
					lvThird.setAdapter(new FreeUseClassifyAdapter3(context, return_data_news));
					// "module" holds the name last picked in the course popup; if set, only the
					// label is restored, and the papers come from onResume's request for the
					// stored course_id.
					if (!SharedPreUtils.getString("module", context).equals("")) {
						tvCousre.setText(SharedPreUtils.getString("module", context));
					} else {
						tvCousre.setText(return_data_news.get(0).getCourse_name());
						mockExamXutils(return_data_news.get(0).getCourse_id());
					}
				} else {
					dialog.dismiss();
					if (!return_data_news.isEmpty()) {
						return_data_news.clear();
					}
					Futil.showToast(context, "请购买课程");
					tvNodatas.setVisibility(View.VISIBLE);
				}
			}
			super.handleMessage(msg);
		}
	};

	private void initView() {
		lvMockexam = (ListView) findViewById(R.id.lv_mockexam);
		rrPopHeight = (LinearLayout) findViewById(R.id.rr_pop_height);
		llTvcourse = (LinearLayout) findViewById(R.id.ll_tvcourse);
		tvEntry = (TextView) findViewById(R.id.tv_entry);
		tvAnalyse = (TextView) findViewById(R.id.tv_analyse);
		tvCousre = (TextView) findViewById(R.id.tv_cousre);
		tvEntry.setOnClickListener(this);
		tvAnalyse.setOnClickListener(this);
		tvCousre.setOnClickListener(this);
		// Both the label and its container open the course popup.
		llTvcourse.setOnClickListener(this);
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
		lvMockexam.setOnItemClickListener(this);
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		dialog = new Dialog(context, R.style.dialog2);
		ViewUtils.initDialogshare(context, dialog);
		// Empties the paper lists before the reload below replaces them.
		if (return_data1 != null) {
			return_data1.clear();
		}
		if (return_data != null) {
			return_data.clear();
		}
		// With no stored course_id nothing is requested here; the -22 reply then picks the first
		// course and requests its papers.
		if (!"".equals(SharedPreUtils.getString("course_id", context))) {
			mockExamXutils(SharedPreUtils.getString("course_id", context));
		}
		super.onResume();
	}

	/**
	 * 网络请求用户购买的课程列表
	 */
	public void CourseListXutils() {
		// Sends member_id and session_key; the reply arrives as message -22.
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "my_course");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Futil.xutils(Command.TextUrl, map, handler, -22);
	}

	/**
	 * Requests the papers of course_id with the user's credentials; the reply arrives as message
	 * -89.
	 */
	private void mockExamXutils(String course_id) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "paper_list");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("course_id", course_id);
		Futil.xutils(Command.TextUrl, map, handler, -89);
	}

	/**
	 * Builds the first-level category popup from the "home_classify" JSON. Without that JSON it
	 * opens TitleActivity and finishes, leaving entryPop null.
	 */
	private void initEntryPop() {
		String home_classify = SharedPreUtils.getString("home_classify", context);
		if (home_classify.equals("")) {
			startActivity(new Intent(context, TitleActivity.class));
			Futil.showToast(context, "请先选择从业");
			finish();
		} else {
			Gson gson = new Gson();
			CourseClassifyBean obj = gson.fromJson(home_classify, CourseClassifyBean.class);
			final List<CourseClassifyBean.ReturnDataBean> return_data = obj.getReturn_data();
			View view = View.inflate(context, R.layout.popupwindow_entry, null);
			// 参二,三:pop小框的宽,高
			entryPop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			entryPop.setBackgroundDrawable(new BitmapDrawable());// 设置空的背景,响应back键
			ListView lvFirst = (ListView) view.findViewById(R.id.lv_first);
			lvFirst.setAdapter(new FreeUseClassifyAdapter(context, return_data));
			lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// 获取当前点击条目对象
					datas = return_data.get(position).getNext();
					// A null next list leaves the popup open and lvSecond unchanged, but the label
					// still takes the tapped name.
					if (datas != null) {
						lvSecond.setAdapter(new FreeUseClassifyAdapter2(context, datas));
						entryPop.dismiss();
					}
					tvEntry.setText(return_data.get(position).getSort_name());
				}
			});
		}
	}

	/**
	 * 解析类
	 */
	private void initAnalysePop() {
		View view = View.inflate(context, R.layout.popupwindow_analyse, null);
		// 参二,三:pop小框的宽,高
		analysePop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		analysePop.setBackgroundDrawable(new BitmapDrawable());// 设置空的背景,响应back键
		// The entry popup's item listener sets lvSecond's adapter, so this popup has to be built
		// before that popup is used, as onClick does.
		lvSecond = (ListView) view.findViewById(R.id.lv_second);
		lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				datas.get(position).getSort_id();
				analysePop.dismiss();
				tvAnalyse.setText(datas.get(position).getSort_name());
			}
		});
	}

	/**
	 * Builds the purchased-course popup; its list gets an adapter only when a -22 reply succeeds.
	 */
	private void initThirdPop() {
		View view = View.inflate(context, R.layout.popupwindow_third, null);
		// 参二,三:pop小框的宽,高
		coursePop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		coursePop.setBackgroundDrawable(new BitmapDrawable());// 设置空的背景,响应back键
		lvThird = (ListView) view.findViewById(R.id.lv_third);
		lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog shown here is dismissed by the -89 reply to the request sent below.
				dialog.show();
				// 获取当前点击条目的course_id
				String course_id = return_data_news.get(position).getCourse_id();
				// Stored so that onResume reloads this course. cstate and is_close are the keys
				// onItemClick checks before opening a paper.
				SharedPreUtils.putString("course_id", course_id, context);
				SharedPreUtils.putString("cstate", return_data_news.get(position).getCstate(), context);
				SharedPreUtils.putString("is_close", return_data_news.get(position).getIs_close(), context);
				SharedPreUtils.putString("remaintime", return_data_news.get(position).getRemaining_time(), context);
				mockExamXutils(course_id);
				coursePop.dismiss();
				// Saving the name under "module" makes later -22 replies keep this label instead
				// of switching back to the first course.
				SharedPreUtils.putString("module", return_data_news.get(position).getCourse_name(), context);
				tvCousre.setText(return_data_news.get(position).getCourse_name());
				// Undoes the no-data state that a failed reply may have set.
				lvMockexam.setVisibility(View.VISIBLE);
				tvNodatas.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 课程分类回来的网络类
	 */
	private void CourseXutils(String sort_id) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "course_list");
		map.put("sort_id", sort_id);
		Futil.xutils(Command.TextUrl, map, handler, -93);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_lefttopback:
				finish();
				overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
				break;
			case R.id.tv_entry:
				// Popups are built on the first tap, analyse before entry because the entry
				// listener fills lvSecond. If initEntryPop left entryPop null, the next tap tries
				// again.
				if (entryPop == null) {
					initAnalysePop();
					initEntryPop();
				}
				if (entryPop != null) {
					entryPop.showAsDropDown(rrPopHeight, 0, 0);
				}
				break;
			case R.id.tv_analyse:
				// datas stays null until a first-level entry with a non-null next list is picked.
				if (datas == null) {
					Futil.showToast(context, "无数据，请选择一级分类");
				} else {
					analysePop.showAsDropDown(rrPopHeight, 0, 0);
				}
				break;
			case R.id.tv_cousre:
			case R.id.ll_tvcourse:
				coursePop.showAsDropDown(rrPopHeight, 0, 0);
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
	                        int position, long id) {
		// cstate "-1" blocks opening first, then is_close "Y"; a paper opens only when neither
		// matches.
		if (SharedPreUtils.getString("cstate", context).equals("-1")) {
			Futil.showToast(context, "课时为0，重新购买");
		} else {
			Log.d("this is coursestate", SharedPreUtils.getString("is_close", context));
			if ("Y".equals(SharedPreUtils.getString("is_close", context))) {
				Futil.showToast(context, "课程已关闭");
			} else {
				// Rows are mapped from the end of return_data: with 5 papers, position 0 opens
				// index 4 and position 4 opens index 0.
				SharedPreUtils.putString("paper_id", return_data.get(return_data.size() - position - 1).getPaper_id(), context);
				SharedPreUtils.putString("catalog_id", return_data.get(return_data.size() - position - 1).getPaper_id(), context);
				startActivity(new Intent(this, MockmoudleActivity.class).putExtra("paper_type", return_data.get(return_data.size() - position - 1).getPaper_type()).putExtra("paper_id", return_data.get(return_data.size() - position - 1).getPaper_id()));
				overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
			}
		}
	}

}
