/*
 * Loads a set of single-choice questions for course 30 over the network and opens
 * TestViewpagerActivity in the mode picked with five radio buttons. onCreate builds the views,
 * then datas() clears earlier results, shows the loading dialog and sends a request whose reply
 * reaches handler as message code -87. The handler turns each dan_element entry into a
 * PaperElementBean in returnData and that question's option texts into a list in answer2ListAll,
 * in the same order, then dismisses the dialog. The start button reads the checked radio button
 * and passes these lists on through intent extras and the AppcationHome singleton.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.newsactivity.newsbean.TestViewpagerActivity;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 选题考试
 */
public class SelectProplemActivity1 extends Activity implements View.OnClickListener {
	private TextView tvNodatas;
	private RadioGroup rgGroup;
	private RadioButton rb1, rb2, rb3, rb4, rb5;
	private Dialog dialog;
	private Context context;
	/**
	 * Parsed questions in reply order; index n here matches index n of answer2ListAll.
	 */
	private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
	private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData1 = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
	private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData2 = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
	private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData3 = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
	private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData4 = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
	private JSONArray answerArray;
	private List<String> answerList;
	private List<String> answerList1;
	private List<String> answerList2;
	private List<String> answerListAll;
	private List<List<String>> answer2List = new ArrayList<List<String>>();
	private List<List<String>> answer2List1 = new ArrayList<List<String>>();
	private List<List<String>> answer2List2 = new ArrayList<List<String>>();
	/**
	 * One list of option texts per parsed question, in the order the options appear in
	 * answer_options.
	 */
	private List<List<String>> answer2ListAll = new ArrayList<List<String>>();
	private List<String> answerA = new ArrayList<String>();
	private List<String> answerB = new ArrayList<String>();
	private List<String> answerC = new ArrayList<String>();
	private List<String> answerD = new ArrayList<String>();
	private List<String> answerE = new ArrayList<String>();
	private com.google.android.gms.common.api.GoogleApiClient client;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_problem);
		context = this;
		initView();
		initData();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	
	/**
	 * Clearing first means a repeated load replaces results instead of appending to them; the
	 * dialog stays visible until the handler dismisses it.
	 */
	private void datas() {
		returnData.clear();
		returnData1.clear();
		returnData2.clear();
		returnData3.clear();
		returnData4.clear();
		answer2List.clear();
		answer2List1.clear();
		answer2List2.clear();
		answer2ListAll.clear();
		dialog.show();
		getIntent();
		mockExamInfoXutils();
	}
	/**选题考试(免费试用)的xutils方法*/
	private void mockExamInfoXutils(){
		// Encrypt.setMap fills the route part of the form from its three values; user id and
		// session key come from shared preferences, course_id is fixed at 30, and -87 is the code
		// the handler matches on the reply.
		HashMap<String,String> map = new HashMap<>();
		Encrypt.setMap(map,"ovapp","exam","exam_intro");
		map.put("user_id",SharedPreUtils.getString("member_id",context));
		map.put("session_key",SharedPreUtils.getString("session_key",context));
		map.put("course_id","30");
		Futil.xutils(Command.TextUrl,map,handler, -87);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**模块考试的xutils方法*/
	private void moduleExamXutils(){
		// Requests the paper named by the catalog_id extra and tags the reply with message code
		// -91.
		HashMap<String,String> map = new HashMap<>();
		Encrypt.setMap(map,"ovapp","exam","exam_paper");
		map.put("user_id",SharedPreUtils.getString("member_id",context));
		map.put("session_key",SharedPreUtils.getString("session_key",context));
		map.put("paper_id",getIntent().getStringExtra("catalog_id"));
		Futil.xutils(Command.TextUrl,map,handler,-91);
	}
	/**免费试用的xutils方法*/
	private void freeUseXutils(){
		// Same request as moduleExamXutils, plus an is_free flag chosen from the intent_biaozhi
		// extra.
		HashMap<String,String> map = new HashMap<>();
		Encrypt.setMap(map,"ovapp","exam","exam_paper");
		map.put("user_id",SharedPreUtils.getString("member_id",context));
		map.put("session_key",SharedPreUtils.getString("session_key",context));
		map.put("paper_id",getIntent().getStringExtra("catalog_id"));
		// The intent_biaozhi extra must be present, because equals is called on it; "freeuse"
		// sends is_free Y, "module" sends N, and any other value leaves is_free out.
		if (getIntent().getStringExtra("intent_biaozhi").equals("freeuse")){
			map.put("is_free","Y");
		}else if(getIntent().getStringExtra("intent_biaozhi").equals("module")){
			map.put("is_free","N");
		}
		Futil.xutils(Command.TextUrl,map,handler,-91);
	}
	
	private void initData() {
		datas();
	}

	/**
	 * Binds the controls and builds the loading dialog before datas() calls dialog.show(), so
	 * initView must run first.
	 */
	private void initView() {
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		findViewById(R.id.btn_start_select_prop).setOnClickListener(this);
		rgGroup = (RadioGroup) findViewById(R.id.rg_group);
		rb1 = (RadioButton) findViewById(R.id.rb_1);
		rb2 = (RadioButton) findViewById(R.id.rb_2);
		rb3 = (RadioButton) findViewById(R.id.rb_3);
		rb4 = (RadioButton) findViewById(R.id.rb_4);
		rb5 = (RadioButton) findViewById(R.id.rb_5);
		dialog = new Dialog(context, R.style.dialog2);
		ViewUtils.initDialogshare(context, dialog);
		// rb1 gets the marker drawable and is checked at start, so the marker matches the default
		// selection before any change event fires.
		Drawable drawablesss = getResources().getDrawable(R.drawable.sysiocn_115);
		rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss,
				null);
		rgGroup.check(R.id.rb_1);
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// Each case puts this drawable on the newly checked button and clears it from the
			// other four, so exactly one button shows the marker.
			Drawable drawablesss = getResources().getDrawable(R.drawable.sysiocn_115);
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_1:
					rb1.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawablesss, null);
					rb2.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb3.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb4.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb5.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					break;
				case R.id.rb_2:

					rb1.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb2.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawablesss, null);
					rb3.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb4.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb5.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					break;

				case R.id.rb_3:
					rb1.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb2.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb3.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawablesss, null);
					rb4.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb5.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					break;
				case R.id.rb_4:
					rb1.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb2.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb3.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb4.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawablesss, null);
					rb5.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					break;
				case R.id.rb_5:
					rb1.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb2.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb3.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb4.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					rb5.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawablesss, null);
					break;

				default:
					break;
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
		case R.id.btn_start_select_prop:
			Intent intent = new Intent(context, TestViewpagerActivity.class);
			// The stored isUnserid value is removed before each new exam screen starts.
			SharedPreUtils.deleteString("isUnserid");
			AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
			// returnData is the default data extra; some branches below overwrite it.
			intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) returnData);
			// The rb1 extra tells the next screen which mode was picked; rb1 sends "1" with the
			// full question list and answer2ListAll.
			if (rb1.isChecked()) {
				intent.putExtra("rb1", "1");
				intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) returnData);
				AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
				startActivity(intent);
			} else if (rb2.isChecked()) {
				intent.putExtra("rb1", "2");
				intent.putParcelableArrayListExtra("return_data",(ArrayList<? extends Parcelable>) returnData);
				intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) returnData1);
				AppcationHome.getInstance().setAnswerList(answer2List);
				startActivity(intent);
			} else if (rb3.isChecked()) {
				intent.putExtra("rb1", "3");
				intent.putParcelableArrayListExtra("return_data",(ArrayList<? extends Parcelable>) returnData);
				intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) returnData2);
				AppcationHome.getInstance().setAnswerList1(answer2List1);
				startActivity(intent);
			} else if (rb4.isChecked()) {
				intent.putExtra("rb1", "4");
				intent.putParcelableArrayListExtra("return_data",(ArrayList<? extends Parcelable>) returnData);
				intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) returnData3);
				AppcationHome.getInstance().setAnswerList2(answer2List2);
				startActivity(intent);
			} else if (rb5.isChecked()) {
				Intent intent5 = new Intent(context,TestViewpagerActivity.class);
				intent5.putExtra("rb1", "1");
				intent5.putParcelableArrayListExtra("data",(ArrayList<? extends Parcelable>) returnData);
				AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
				startActivity(intent5);
			}

			// Runs after whichever branch started an activity, giving every start the left slide.
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;

		default:
			break;
		}
	}

	/** 手机物理健后退键的监听 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}

		// The event still goes to the superclass after the screen is closed.
		return super.onKeyDown(keyCode, event);
	}

	/** 解析数据方法 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only replies tagged -87 are read here; msg.obj is expected to hold the parsed
			// JSONObject.
			if (msg.what == -87){
				JSONObject json = (JSONObject) msg.obj;
				try {
					int state = json.getInt("state");
					// A state of 1 means the reply carries data; any other value hides the dialog
					// and shows the no-data text.
					if (state==1){
					try {
						JSONObject return_data1 = json
								.getJSONObject("return_data");
						// All six arrays must be present, because getJSONArray throws on a missing
						// key; then no question is parsed and the catch below dismisses the
						// dialog.
						JSONArray dan_element = return_data1
								.getJSONArray("dan_element");
						JSONArray duo_element = return_data1
								.getJSONArray("duo_element");
						JSONArray pan_element = return_data1
								.getJSONArray("pan_element");
						JSONArray zonghe_element = return_data1
								.getJSONArray("zonghe_element");
						JSONArray jisuan_element = return_data1
								.getJSONArray("jisuan_element");
						JSONArray anlifx_element = return_data1
								.getJSONArray("anlifx_element");
						int i = dan_element.length()
								+ duo_element.length()
								+ pan_element.length()
								+ zonghe_element.length()
								+ jisuan_element.length()
								+ anlifx_element.length();
						// Only the single-choice array is turned into questions; the other five
						// arrays are read but not parsed.
						for (int ii = 0; ii < dan_element.length(); ii++) {
							// 单选题解析
							FreeUseInfoBean1.ReturnDataBean.PaperElementBean
									paperElementBean = new FreeUseInfoBean1.ReturnDataBean.PaperElementBean();
							paperElementBean.setPe_id(dan_element
									.getJSONObject(ii).getString("pe_id"));
							paperElementBean.setPaper_id(dan_element
									.getJSONObject(ii).getString("paper_id"));
							paperElementBean.setExam_type(dan_element
									.getJSONObject(ii).getString("exam_type"));
							paperElementBean.setExam_title(dan_element
									.getJSONObject(ii).getString("exam_title"));
							paperElementBean.setCorrect_answer(dan_element
									.getJSONObject(ii).getString(
											"correct_answer"));
							paperElementBean.setExam_explain(dan_element
									.getJSONObject(ii).getString("exam_explain"));
							JSONObject return_obj = dan_element
									.getJSONObject(ii);
							// Options A and B are required. If answer_options has fewer than two
							// entries, getJSONObject throws and the inner catch runs, which also
							// closes the dialog.
							answerArray = return_obj
									.getJSONArray("answer_options");
							answerA.add((String) answerArray.getJSONObject(0)
									.get("A"));
							answerB.add((String) answerArray.getJSONObject(1)
									.get("B"));
							// Options C to E are optional, so each read is wrapped on its own and
							// a missing option is skipped without affecting the others.
							try {
								answerC.add((String) answerArray
										.getJSONObject(2).get("C"));
							} catch (Exception e) {
								// 防止因为c、d、e为空所导致的闪退
							}

							try {
								answerD.add((String) answerArray
										.getJSONObject(3).get("D"));
							} catch (Exception e) {
								// 防止因为c、d、e为空所导致的闪退
							}

							try {
								answerE.add((String) answerArray
										.getJSONObject(4).get("E"));
							} catch (Exception e) {
								// 防止因为c、d、e为空所导致的闪退
							}
							// A new list per question, so each entry of answer2ListAll stays
							// separate.
							answerListAll = new ArrayList<String>();
							for (int k = 0; k < answerArray.length(); k++) {
								JSONObject option = answerArray.getJSONObject(k);
								// Takes the value under the first key of each option object, so
								// [{"A":"x"},{"B":"y"}] gives ["x","y"] whatever the key letters
								// are.
								answerListAll.add(option.getString(option.keys().next()));
							}
							// Both lists grow at the same point, so a question that fails to parse
							// adds to neither and their indexes stay aligned; questions parsed
							// before the failure are kept.
							answer2ListAll.add(answerListAll);
							returnData.add(paperElementBean);

						}
						// Dismissed only after every question is parsed, so the user cannot start
						// before the lists are complete.
						dialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						dialog.dismiss();
					}
				}else {
					dialog.dismiss();
					tvNodatas.setVisibility(View.VISIBLE);
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
	};
}
