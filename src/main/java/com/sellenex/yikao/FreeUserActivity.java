/*
 * Shows the free exam papers for a chosen course and lets the user open one. Courses come from a
 * server list requested with the stored sort_id. When no course name has been saved, that list
 * supplies the first course, whose papers are then requested; otherwise onResume requests papers
 * for the stored course_id. Every reply reaches one Handler, which picks the branch by what code:
 * -91 for papers, -93 for courses, -22 for the user's own courses. Three PopupWindows hold the
 * first-level, second-level and course lists. The chosen course name is saved under "free" so
 * later visits reuse it.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter2;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter3;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter4;
import com.sellenex.yikao.adapter.FreeUserAdapter;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.bean.MockExamBean;
import com.sellenex.yikao.bean.MyCourseBean;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 免费
 */
public class FreeUserActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GoogleApiClient client;// App Indexing 客户端
	private FreeUserActivity instance;
	private Context context;
	private ListView lvFreeuse;
	private TextView tvNodatas;
	/**
	 * Replaced by each successful paper reply; item clicks index into it in reverse order.
	 */
	private List<MockExamBean.ReturnDataBean> useList = new ArrayList<MockExamBean.ReturnDataBean>();// 免费列表
	private TextView tvEntry;// 学历条目
	private TextView tvAnalyse;// 分析条目
	private TextView tvCousre;// 科目条目
	private PopupWindow coursePop; 
	private LinearLayout llPopHeight;
	private ListView lvThird;
	private Dialog dialog;
	/**
	 * Filled by the -93 reply; clicks in the course popup index into it by position.
	 */
	private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<>();// 课程列表
	private List<MyCourseBean.ReturnDataBean> return_data3 = new ArrayList<>();
	private FreeUserAdapter adapter;
	private LinearLayout LlLvThird;
	private PopupWindow analysePop;
	private ListView lvSecond;
	/**
	 * Second-level entries of the chosen first-level item; it stays null until one is picked,
	 * which the tv_analyse click checks.
	 */
	private List<CourseClassifyBean.ReturnDataBean.NextBean> datas;
	private PopupWindow entryPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_free_use_pager);
		context = this;
		instance = this;
		// The popups are built before the course request so lvThird exists when the -93 reply sets
		// its adapter.
		initThirdPop();// 初始化科目
		initAnalysePop();
		CourseXutils(SharedPreUtils.getString("sort_id", context)); // 进入后获取一次数据
		initView();
		initData();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	private void initView() {
		tvEntry = (TextView) findViewById(R.id.tv_entry);
		llPopHeight = (LinearLayout) findViewById(R.id.ll_pop_height);
		tvAnalyse = (TextView) findViewById(R.id.tv_analyse);
		lvFreeuse = (ListView) findViewById(R.id.lv_free_use);
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
		tvCousre = (TextView) findViewById(R.id.tv_cousre);
		LlLvThird = (LinearLayout) findViewById(R.id.ll_lvThird);
		tvCousre.setOnClickListener(this);
		LlLvThird.setOnClickListener(this);
		tvNodatas.setOnClickListener(this);
		tvEntry.setOnClickListener(this);
		tvAnalyse.setOnClickListener(this);
		lvFreeuse.setOnItemClickListener(this);
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
	}

	private void initData() {

	}

	@Override
	protected void onResume() {
		// A new dialog is made on every resume; the handler dismisses whichever one is current.
		dialog = new Dialog(context, R.style.dialog2);
		ViewUtils.initDialogshare(context, dialog);
		// A non-empty "free" value means a course was chosen before, so its papers are requested
		// at once; otherwise the -93 reply picks the first course.
		if (!SharedPreUtils.getString("free", context).equals("")) {
			String course_id = SharedPreUtils.getString("course_id", context);
			fressUseXutils(course_id); // 请求免费数据
		} else {
			dialog.dismiss();
		}
		super.onResume();
	}

	// 获取免费列表
	private void fressUseXutils(String course_id) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "exam_free1");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("course_id", course_id);
		Futil.xutils(Command.TextUrl, map, handler, -91);
	}

	/**
	 * 请求我的课程列表
	 */
	List<MyCourseBean.ReturnDataBean> return_data_news=new ArrayList<MyCourseBean.ReturnDataBean>();
	/**
	 * Requests the user's own course list; the reply arrives as what -22.
	 */
	public void CourseListXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "my_course");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Futil.xutils(Command.TextUrl, map, handler, -22);
	}
	/**
	 * 请求科目数据
	 */
	private void CourseXutils(String sort_id) {

		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "course_list");
		map.put("sort_id", sort_id);
		Futil.xutils(Command.TextUrl, map, handler, -93);

	}

	/**
	 * msg.obj is turned into JSON text and passed to Futil.judge; each branch treats "1" as
	 * success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String json1 = msg.obj.toString();
			System.out.println("adsfasdfadf    ffaa" + json1);
			if (msg.what == -91) { // 免费列表
				if (Futil.judge(json1, context).equals("1")) {

					Gson gson = new Gson();

					MockExamBean freeUseListBean = gson.fromJson(json1,
							MockExamBean.class);

					useList = freeUseListBean.getReturn_data();

					adapter = new FreeUserAdapter(context, useList);

					lvFreeuse.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} else if (useList.size() == 0) {

					lvFreeuse.setVisibility(View.GONE);
					tvNodatas.setVisibility(View.VISIBLE);

				}
				dialog.dismiss();
			} else if (msg.what == -93) { // 科目
				if (Futil.judge(json1, context).equals("1")) {
					System.out.println("fasdfasdfadsf    " + json1);
					Gson gson = new Gson();

					CourseListBean courseListBean = gson.fromJson(json1,
							CourseListBean.class);

					courseArray = courseListBean.getReturn_data();

					lvThird.setAdapter(new FreeUseClassifyAdapter4(context,
							courseArray));

					// With a stored name, only the label is set, because onResume already
					// requested the papers. Otherwise the first course is shown and requested,
					// which relies on the list having at least one entry.
					if (!SharedPreUtils.getString("free", context).equals("")) {
						tvCousre.setText(SharedPreUtils.getString("free",
								context));

					} else {
						tvCousre.setText(courseArray.get(0).getCourse_name());
						fressUseXutils(courseArray.get(0).getCourse_id());
					}

				} else {
					if (!courseArray.isEmpty()) {
						courseArray.clear();
					}
					dialog.dismiss();
					startActivity(new Intent(context, TitleActivity.class));
					Futil.showToast(context, "请选择考试名称");
					finish();
				}

			} else if (msg.what == -22) {// 我的课程列表
				dialog.dismiss();
				if (Futil.judge(json1, context).equals("1")) {
					Gson gson = new Gson();
					MyCourseBean orderBean = gson.fromJson(json1,
							MyCourseBean.class);
					return_data_news= orderBean.getReturn_data();
					// An empty list ends here with a toast; the dialog was already dismissed
					// above.
					if(return_data_news.size()==0){
						Futil.showToast(context, "请先购买课程");
						return;
					}else{
					lvThird.setAdapter(new FreeUseClassifyAdapter3(context,
							return_data_news));
					}
					if (!SharedPreUtils.getString("module", context)
							.equals("")) {
						tvCousre.setText(SharedPreUtils.getString("module",
								context));

					} else {
						tvCousre.setText(return_data_news.get(0)
								.getCourse_name());
						fressUseXutils(return_data_news.get(0).getCourse_id());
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
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the first-level popup from the JSON stored under home_classify. When that value is
	 * empty, the user is sent to TitleActivity and entryPop stays null, so onClick's second null
	 * check skips showing it.
	 */
	private void initEntryPop() { // 初始化学历列表
		
		String home_classify = SharedPreUtils.getString("home_classify",context);
		if(home_classify.equals("")){
			startActivity(new Intent(context, TitleActivity.class));
			Futil.showToast(context, "请先选择从业");
			finish();
		}else{
		Gson gson	=new Gson();
		CourseClassifyBean classifyBean = gson.fromJson(home_classify, CourseClassifyBean.class);
		final List<CourseClassifyBean.ReturnDataBean> return_data = classifyBean.getReturn_data();
		
		View view = View.inflate(FreeUserActivity.this,
				R.layout.popupwindow_entry, null);
		entryPop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		entryPop.setBackgroundDrawable(new BitmapDrawable());
		ListView lvFirst = (ListView) view.findViewById(R.id.lv_first);
		
		lvFirst.setAdapter(new FreeUseClassifyAdapter(context, return_data));
		lvFirst.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
			// The second-level list is filled and the popup closed only when the item has
			// children; the label changes either way.
			datas = return_data.get(position).getNext();
				if (datas!=null) {
					lvSecond.setAdapter(new FreeUseClassifyAdapter2(context,datas));
					entryPop.dismiss();
				}
				tvEntry.setText(return_data.get(position).getSort_name());
			}
		});
		}
	}

	private void initAnalysePop() {

		View view = View
				.inflate(FreeUserActivity.this, R.layout.popupwindow_analyse, null);
		analysePop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		analysePop.setBackgroundDrawable(new BitmapDrawable());
		lvSecond = (ListView) view.findViewById(R.id.lv_second);
		lvSecond.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				datas.get(position).getSort_id();
				analysePop.dismiss();
				tvAnalyse.setText(datas.get(position).getSort_name());
			}
		});
	}
	
	private void initThirdPop() {

		View view = View.inflate(FreeUserActivity.this, R.layout.popupwindow_third, null);
		coursePop = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
		coursePop.setBackgroundDrawable(new BitmapDrawable());
		lvThird = (ListView) view.findViewById(R.id.lv_third);
		lvThird.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Clears the old papers and shows the dialog before the request. The name is
				// stored under "free" so onResume and the -93 reply reuse it, and the list view is
				// shown again in case the no-data label had replaced it.
				useList.clear();
				dialog.show();
				String course_id = courseArray.get(position).getCourse_id();
				fressUseXutils(course_id);
				coursePop.dismiss();
				SharedPreUtils.putString("free",courseArray.get(position).getCourse_name(), context);
				tvCousre.setText(courseArray.get(position).getCourse_name());
				lvFreeuse.setVisibility(View.VISIBLE);
				tvNodatas.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, SelectProplemActivity.class);
		intent.putExtra("intent_biaozhi", "freeuse"); // 传入免费标识
		// Positions map to useList in reverse: with 5 papers, position 0 opens index 4 and
		// position 4 opens index 0.
		intent.putExtra("catalog_id", useList.get(useList.size()-1 -position).getPaper_id());// 获取paper_id
		SharedPreUtils.putString("catalog_id", useList.get(useList.size()-1 -position).getPaper_id(), context);
		
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in_slide_left,R.anim.activity_out_slide_left);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			this.finish();
			overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
			break;
		case R.id.tv_nodatas:
			coursePop.showAsDropDown(llPopHeight, 0, 0); // 科目列表
			break;
		case R.id.ll_lvThird:
			coursePop.showAsDropDown(llPopHeight, 0, 0); // 科目列表
			break;
		case R.id.tv_cousre:
			coursePop.showAsDropDown(llPopHeight, 0, 0); // 科目列表
			break;
		case R.id.tv_entry:
			// The popup is built on first use; it can still be null afterwards if initEntryPop
			// redirected away.
			if (entryPop == null) {
				initEntryPop();
			}
			if (entryPop != null) {
				entryPop.showAsDropDown(llPopHeight, 0, 0); // 学历列表
			}
			break;
		case R.id.tv_analyse:
			// Without a first-level choice there is nothing to list, so only a toast is shown.
			if(datas==null){
				Futil.showToast(context, "无数据，请选择一级分类");
				break;
			}
			analysePop.showAsDropDown(llPopHeight, 0, 0); // 分析列表
			break;
		}
	}

}
