/*
 * Runs a mock exam screen: it loads a paper's questions in six sections, shows one question at a
 * time with its option list, scores answers as the user moves forward, and reports each answer to
 * the server. A single index i runs across the sections in the order dan, duo, pan, zonghe,
 * jisuan, anlifx, and each section's question is found by subtracting the sizes of the sections
 * before it. A fresh launch requests the paper, and handler's -87 branch builds answer2ListAll and
 * the first screen. A relaunch carrying an "idcard" extra instead takes the sections from the
 * intent and the option lists from AppcationHome. Saving and tagging first request a token
 * (-10000), whose reply sends the save (-14) and, when flag is set, the tag (-18). Abandoning or
 * submitting posts -11101, which shows CountSum in a dialog.
 */
package com.sellenex.yikao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.adapter.AnwserAdapter;
import com.sellenex.yikao.adapter.AnwserAdapter2;
import com.sellenex.yikao.adapter.AnwserAdapter2.ViewHolper;
import com.sellenex.yikao.bean.MockExamInfoBean1;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.AnlifxElementBean;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.DanElementBean;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.DuoElementBean;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.JisuanElementBean;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.PanElementBean;
import com.sellenex.yikao.bean.MockExamInfoBean1.ReturnDataBean.ZongheElementBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All exam state lives in fields shared by the click handlers, the Handler callbacks and
 * showAnserInfo. The HandlerLeak lint warning, which is raised for non-static Handler inner
 * classes such as handler, is suppressed for the whole class.
 */
@SuppressLint("HandlerLeak")
public class MockmoudleActivity extends Activity implements
		View.OnClickListener {

	/**
	 * ivLeft steps back one question. ivRight scores and saves the current answer, then steps
	 * forward.
	 */
	private ImageView ivLeft, ivRight;
	private TextView tvExamType, tvExamCount, tvExamTitle, tvTag;
	private LinearLayout llAnswer;
	private Context context;
	private Dialog dialog;
	/**
	 * The option list for the shown question. Its adapter and item click listener are replaced
	 * every time i changes, so a listener only ever acts on the adapter created with it.
	 */
	private ListView lvAnwser;
	/**
	 * Scratch list rebuilt for each question in the -87 parse and appended to answer2ListAll. It
	 * is not reused after the parse.
	 */
	private List<String> answerList;
	private List<String> answerListAll;
	private List<List<String>> answer2List = new ArrayList<>();
	/**
	 * Option texts per question, indexed by the global index i. The -87 parse fills it in section
	 * order, so entry k belongs to question k. It is handed to AppcationHome so a relaunch with
	 * "idcard" can read it back.
	 */
	private List<List<String>> answer2ListAll = new ArrayList<>();
	/**
	 * Maps an option row position to its answer letter: row 0 is "A" and row 4 is "E". initData
	 * fills it, and any click on a row past the fifth would fail ABCD.get.
	 */
	private List<String> ABCD = new ArrayList<>();
	/**
	 * The six question sections, replaced either by intent extras (relaunch) or by the Gson parse
	 * (fresh load). Their order fixes the meaning of i.
	 */
	List<DanElementBean> dan_element = new ArrayList<>();
	List<DuoElementBean> duo_element = new ArrayList<>();
	List<PanElementBean> pan_element = new ArrayList<>();
	List<ZongheElementBean> zonghe_element = new ArrayList<>();
	List<JisuanElementBean> jisuan_element = new ArrayList<>();
	List<AnlifxElementBean> anlifx_element = new ArrayList<>();
	/**
	 * Global index of the shown question, from 0 to sizeALl-1.
	 */
	private int i = 0;
	/**
	 * Cached section sizes, whose running sums are the section boundaries. For example, with
	 * danSize 3 and duoSize 2, indices 0-2 are dan questions, 3-4 are duo_element.get(0..1) and 5
	 * is the first pan question. sizeALl is the total.
	 */
	int danSize, duoSize, panSize, zongheSize, jisuanSize,
			anlifxSize, sizeALl;
	/**
	 * answerOnSelect holds the chosen letter, such as "B", or a comma-joined set such as "A,C" for
	 * duo questions, and stays null until a row is picked. exam_idOnSelect holds the pe_id of the
	 * shown question.
	 */
	String answerOnSelect = null, exam_idOnSelect = null;
	// 取令牌时记下的当前题目和答案，令牌回调按此保存和收藏
	private String saveAnswer, saveExamId;
	/**
	 * learning_time is built from the gap between these two. startTime is set in initData and
	 * reset by each -14 reply, and finishTime is set only by the next arrow.
	 */
	private long startTime = 0, finishTime = 0;
	/**
	 * Read from the launch intent on a fresh load; the -11101 relaunch passes them on unchanged.
	 */
	private String paper_type, paper_id;
	/**
	 * Set by the tag button, so the next successful token reply sends a tag request as well as the
	 * save. That reply clears it.
	 */
	private boolean flag = false;
	/**
	 * Answers collected by showAnserInfo and by the last-question branch of the next arrow, one
	 * per question left.
	 */
	private List<String> Myanwser = new ArrayList<String>();
	private List<String> RightAnwser = new ArrayList<String>();
	private String corret_answer, rightAnser;
	/**
	 * Points per correct answer for each section, parsed from course_info in the -87 reply.
	 * CountSum is the running score that -11101 displays.
	 */
	private double danxuanfen, duoxuanfen, panduanfen, zonghefen, jisuanfen,
			anlifxfen, CountSum = 0;
	private boolean popFlag = false;// 点击的是否是弹出pop的按钮
	private TextView tvRightAnswer;// 正确答案
	private TextView tvErrorAnswer;// 错误答案
	private TextView tv_topic_analysis;// 题目解析
	private Button btnWarn;// 报错
	private PopupwindowUtils utils;
	// 答案边框
	private PopupWindow answerPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_moudle);
		context = this;
		// The popup must be built before initData, because showAnserInfo (called from initData on
		// a relaunch) writes into tvRightAnswer and tv_topic_analysis. initView must also run
		// first, since initData uses lvAnwser and dialog.
		initpopupwindowanswerId();
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		findViewById(R.id.ll_unserquestion).setOnClickListener(this);
		findViewById(R.id.ll_unserresult).setOnClickListener(this);
		llAnswer = (LinearLayout) findViewById(R.id.ll_answer);
		llAnswer.setOnClickListener(this);
		// The answer button shows only after commitExam has stored "isShowAnswer". Abandoning
		// through the top-left back button deletes that value.
		if (SharedPreUtils.getString("isShowAnswer", context).equals(
				"isShowAnswer")) {
			llAnswer.setVisibility(View.VISIBLE);
		} else {
			llAnswer.setVisibility(View.GONE);
		}
		lvAnwser = (ListView) findViewById(R.id.lv_anwser);
		tvTag = (TextView) findViewById(R.id.tv_tag);
		tvExamType = (TextView) findViewById(R.id.tv_exam_type);
		tvExamCount = (TextView) findViewById(R.id.tv_exam_count);
		tvExamTitle = (TextView) findViewById(R.id.tv_exam_title);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		ivRight = (ImageView) findViewById(R.id.iv_right);
		// Lets long question titles scroll inside the title view.
		tvExamTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvTag.setOnClickListener(this);
		// Loading dialog: the fresh-load branch of initData sets it up through
		// ViewUtils.initDialogshare, and the -87 branch dismisses it on success or on an empty
		// paper.
		dialog = new Dialog(context, R.style.dialog2);
	}

	private void initData() {
		// Five letters cover the widest option lists parsed below, which hold A to E.
		ABCD.add("A");
		ABCD.add("B");
		ABCD.add("C");
		ABCD.add("D");
		ABCD.add("E");
		// Starts the timer for the first question's learning_time.
		startTime = System.currentTimeMillis();
		Log.d("AAAAAAAA      ", "AAAAAAAAAAAAtime2" + startTime);
		// A value other than -1 marks a relaunch, whose starting question index is given by the
		// extra. The score dialog's confirm sends 0, so review starts at the first question.
		if (getIntent().getIntExtra("idcard", -1) != -1) {
			i = getIntent().getIntExtra("idcard", -1);
			// On a relaunch the option lists are not re-parsed; they come from the copy that the
			// -87 branch stored in AppcationHome.
			answer2ListAll = AppcationHome.getInstance().getAnswerListAll();
			dan_element = getIntent().getParcelableArrayListExtra("data");
			duo_element = getIntent().getParcelableArrayListExtra("data1");
			pan_element = getIntent().getParcelableArrayListExtra("data2");
			zonghe_element = getIntent().getParcelableArrayListExtra("data3");
			jisuan_element = getIntent().getParcelableArrayListExtra("data4");
			anlifx_element = getIntent().getParcelableArrayListExtra("data5");
			danSize = dan_element.size();
			duoSize = duo_element.size();
			panSize = pan_element.size();
			zongheSize = zonghe_element.size();
			jisuanSize = jisuan_element.size();
			anlifxSize = anlifx_element.size();
			// The sizes must be recomputed here because the section boundaries in every branch
			// below depend on them.
			sizeALl = danSize + duoSize + panSize + zongheSize + jisuanSize
					+ anlifxSize;
			// The branch is chosen by which section range holds i. For example, with danSize 2,
			// duoSize 3 and i 4, the second test passes (4 > 1 and 4 ≤ 4) and the question is
			// duo_element.get(2).
			if (i <= danSize - 1) {
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				exam_idOnSelect = dan_element.get(i).getPe_id();
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Single-answer rows: the clicked row's letter replaces any earlier
						// choice, and the adapter is told which row to mark.
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize - 1 && i <= danSize + duoSize - 1) {
				// Multiple-choice questions use AnwserAdapter2, whose selection state is kept in
				// the map returned by AnwserAdapter2.getIsSelected(), and which myItem reads.
				AnwserAdapter2 adapter = new AnwserAdapter2(context,
						answer2ListAll.get(i), ABCD, "", "");
				exam_idOnSelect = duo_element.get(i - danSize).getPe_id();
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("asdfasdfasdfasdfa" + position);
						// The row view's tag holds its ViewHolper. Toggling its checkable and
						// writing the new state into the selection map must happen before myItem,
						// or myItem would rebuild the answer from the old state.
						ViewHolper holder = (ViewHolper) view.getTag();
						holder.tvAAA.toggle();

						AnwserAdapter2.getIsSelected().put(position,
								holder.tvAAA.isChecked());

						myItem();
					}
				});
			} else if (i > danSize + duoSize - 1
					&& i <= danSize + duoSize + panSize - 1) {
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				exam_idOnSelect = pan_element.get(i - danSize - duoSize)
						.getPe_id();
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize - 1) {
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i),
						ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				exam_idOnSelect = zonghe_element.get(
						i - danSize - duoSize - panSize).getPe_id();
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize
							+ jisuanSize - 1) {
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				exam_idOnSelect = jisuan_element.get(
						i - danSize - duoSize - panSize - zongheSize)
						.getPe_id();
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize
					+ jisuanSize - 1 && i <= sizeALl - 1) {
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				exam_idOnSelect = anlifx_element.get(
						i - danSize - duoSize - panSize - zongheSize
								- jisuanSize).getPe_id();
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			}
			// Fills the title, counter, type and answer popup for question i, and records the
			// previous answer in Myanwser.
			showAnserInfo();

		} else {
			// Fresh load: shows the loading dialog and requests the paper. Both requests reply on
			// -87, so one parser handles either kind of paper.
			ViewUtils.initDialogshare(context, dialog);
			paper_type = getIntent().getStringExtra("paper_type");
			paper_id = getIntent().getStringExtra("paper_id");
			// The paper type picks the request: the 考前押题 type calls the exam_yati action with
			// paper_id, and every other type calls exam_intro.
			if (paper_type.equals("考前押题")) {

				yatiExamInfoXutils();
			} else {

				mockExamInfoXutils();
			}

		}

	}

	/**
	 * 考前押题
	 */
	private void yatiExamInfoXutils() {
		// Encrypt.setMap fills the map for the exam_yati action before the user, session, course
		// and paper fields are added.
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "exam_yati");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("course_id", SharedPreUtils.getString("course_id", context));
		map.put("paper_id", paper_id);
		Futil.xutils(Command.TextUrl, map, handler, -87);
	}

	/**
	 * 模考测试接口
	 */
	private void mockExamInfoXutils() {
		// Sends only the user, session and course fields; unlike yatiExamInfoXutils, it sends no
		// paper_id.
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "exam_intro");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("course_id", SharedPreUtils.getString("course_id", context));
		Futil.xutils(Command.TextUrl, map, handler, -87);
	}

	/**
	 * 收藏
	 */
	private void tagExamXutils(String save_token) {
		// The tag request uses the token obtained by requestSaveToken and the question saved in
		// saveExamId, not the question shown when the reply arrives.
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "exam_tag");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		// catalog_id here is the stored "catalog_id" value, while SaveExamXutils sends the stored
		// "paper_id" value under the same key.
		map.put("catalog_id", SharedPreUtils.getString("catalog_id", context));
		map.put("exam_id", saveExamId);
		map.put("save_token", save_token);
		// Tags the question recorded when the token was requested. The reply comes back as -18.
		Futil.xutils(Command.TextUrl, map, handler, -18);
	}

	/**
	 * 保存模考接口
	 */
	private void SaveExamXutils(String savetoken) {
		// Called only from the -10000 token reply, with the token that reply carries.
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "exam", "exam_save");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Log.d("FFFF   ", finishTime + "FFFFFFF" + startTime + "fssssssss"
				+ (finishTime - startTime));

		// The gap in milliseconds becomes seconds and is clamped to the range 1 to 180. For
		// example, 250000 ms gives "180", 400 ms gives 0 and so "1", and 45000 ms gives "45".
		// Math.abs keeps the gap positive when startTime, reset by a -14 reply, is later than
		// finishTime, as happens when tagging before pressing next again.
		int time = (int) Math.abs(finishTime - startTime) / 1000;
		if (time > 180) {
			map.put("learning_time", "180");
		} else if (time < 1) {
			map.put("learning_time", "1");
		} else {
			map.put("learning_time", time + "");
		}
		// The catalog_id sent with a save is the stored "paper_id" preference, not this activity's
		// paper_id field.
		map.put("catalog_id", SharedPreUtils.getString("paper_id", context));
		map.put("course_id", SharedPreUtils.getString("course_id", context));
		map.put("exam_id", saveExamId);
		map.put("save_token", savetoken);
		// Nothing is sent while no answer had been chosen when the token was requested. The reply
		// comes back as -14, which restarts the timer.
		if (saveAnswer != null) {
			map.put("exam_answer", saveAnswer);
			Futil.xutils(Command.TextUrl, map, handler, -14);
		}

	}

	/**
	 * Rebuilds answerOnSelect for a duo question from AnwserAdapter2's selection map. Keys must
	 * run 0..size-1 without gaps, since each is read with get(zz) and unboxed. If no row is
	 * selected, answerOnSelect is null.
	 */
	public  void myItem() {

		// The map is static state of AnwserAdapter2, so it holds the selections made on the duo
		// question currently shown.
		HashMap<Integer, Boolean> map = AnwserAdapter2.getIsSelected();
		String str = null;
		answerOnSelect = null;
		// Worked example: with the selections {0:true, 1:false, 2:true}, str becomes "nullA," and
		// then "nullA,C,", and substring(4, length-1) yields "A,C". answerOnSelect is reassigned
		// on each selected row, so the last assignment holds the full set.
		for (int zz = 0; zz < map.size(); zz++) {
			if (map.get(zz)) {
				str = str + ABCD.get(zz) + ",";
			
				// 去掉开头的 "null" 和末尾的逗号
				String substring = str.substring(4, str.length() - 1);
				answerOnSelect=substring;
			}

		}

	}

	/**
	 * 记下当前题目和答案后再取令牌，令牌回调按记下的信息保存
	 */
	private void requestSaveToken() {
		// The snapshot is needed because the next arrow calls this method, then sets
		// answerOnSelect to null and changes i before the token reply arrives. Without the copy,
		// the reply would save an empty answer for the wrong question.
		saveExamId = exam_idOnSelect;
		saveAnswer = answerOnSelect;
		// The token reply comes back to handler as -10000, where it drives SaveExamXutils and,
		// when flag is set, tagExamXutils.
		Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context),
				handler, -10000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Top-left back asks for confirmation first. Cancel only closes the dialog; confirm leaves
		// the screen and then posts -11101 to show the score.
		case R.id.iv_lefttopback:
			final Dialog dialog = new Dialog(MockmoudleActivity.this,
					R.style.selectdialog);
			View view = Futil.initDialog(context, dialog);
			TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
			TextView tvComfirm = (TextView) view.findViewById(R.id.tv_comfirm);
			TextView tvName = (TextView) view.findViewById(R.id.tv_villagename);
			tvName.setText("您确定要放弃考试吗？");
			tvName.setTextSize(16);
			tvCancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			tvComfirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					finish();
					// Removing "isShowAnswer" means the next exam starts with the answer button
					// hidden. The hardware back key path does not remove it.
					SharedPreUtils.deleteString("isShowAnswer");
					overridePendingTransition(
							R.anim.activity_in_slide_right,
							R.anim.activity_out_slide_right);
					SharedPreUtils.deleteString("mycourse");

					// The message is posted after finish(), so the score dialog is built from a
					// finishing activity with the CountSum reached so far.
					handler.sendEmptyMessage(-11101);
				}
			});
			break;
		case R.id.tv_tag:
			// Tagging reuses the save flow: the token reply saves the current answer and, because
			// flag is true, also tags the question.
			flag = true;
			requestSaveToken();
			break;
		case R.id.iv_left:
			// At the first question nothing moves and nothing is saved.
			if (i == 0) {
				Futil.showToast(context, "已经是第一题啦");
				return;
			}
			// Stepping back neither scores nor saves. It only rebuilds the option list for the
			// previous question with a new adapter, using the same section tests as the next
			// arrow.
			--i;
			if (i <= danSize - 1) {
				exam_idOnSelect = dan_element.get(i).getPe_id();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize - 1 && i <= danSize + duoSize - 1) {
				exam_idOnSelect = duo_element.get(i - danSize).getPe_id();
				AnwserAdapter2 adapter = new AnwserAdapter2(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("asdfasdfasdfasdfa" + position);
						ViewHolper holder = (ViewHolper) view.getTag();
						holder.tvAAA.toggle();

						AnwserAdapter2.getIsSelected().put(position,
								holder.tvAAA.isChecked());

						myItem();
					}
				});
			} else if (i > danSize + duoSize - 1
					&& i <= danSize + duoSize + panSize - 1) {
				exam_idOnSelect = pan_element.get(i - danSize - duoSize)
						.getPe_id();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize - 1) {
				exam_idOnSelect = zonghe_element.get(
						i - danSize - duoSize - panSize).getPe_id();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize
							+ jisuanSize - 1) {
				exam_idOnSelect = jisuan_element.get(
						i - danSize - duoSize - panSize - zongheSize)
						.getPe_id();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize
					+ jisuanSize - 1 && i <= sizeALl - 1) {
				exam_idOnSelect = anlifx_element.get(
						i - danSize - duoSize - panSize - zongheSize
								- jisuanSize).getPe_id();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			}
			// At this point Myanwser already has at least i entries, so showAnserInfo only
			// refreshes the display when moving back.
			showAnserInfo();
			// The question now shown has no answer until one is picked.
			answerOnSelect = null;
			break;
		case R.id.ll_unserquestion:
			// Opens the question index screen with all six sections. The casts hold because each
			// list is an ArrayList, whether it comes from a field initialiser, from
			// getParcelableArrayListExtra or from Gson's default List type.
			Intent intent = new Intent(this, UnserIdActivity.class);
			intent.putParcelableArrayListExtra("return_data",
					(ArrayList<? extends Parcelable>) dan_element);
			intent.putParcelableArrayListExtra("return_data1",
					(ArrayList<? extends Parcelable>) duo_element);
			intent.putParcelableArrayListExtra("return_data2",
					(ArrayList<? extends Parcelable>) pan_element);
			intent.putParcelableArrayListExtra("return_data3",
					(ArrayList<? extends Parcelable>) zonghe_element);
			intent.putParcelableArrayListExtra("return_data4",
					(ArrayList<? extends Parcelable>) jisuan_element);
			intent.putParcelableArrayListExtra("return_data5",
					(ArrayList<? extends Parcelable>) anlifx_element);
			intent.putExtra("mock_exam", "mock_exam");
			// The position is sent 1-based, so the first question is passed as 1.
			intent.putExtra("currentPositon", i+1);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;
		case R.id.ll_unserresult:// 交卷
			commitExam();
			break;
		case R.id.ll_answer:// 显示正确答案与解析
			// Shows the popup with the correct answer and explanation, offset 300 pixels down from
			// the top of the window.
			answerPop.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 300);
			break;
		case R.id.iv_right:
			// After submission (when "isShowAnswer" is set), the first press shows the answer
			// popup and stops there. The second press finds popFlag true, moves on and clears
			// popFlag, so each question takes two presses.
			if (SharedPreUtils.getString("isShowAnswer", context).equals(
					"isShowAnswer") && !popFlag) {
				popFlag = true;
				answerPop.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 300);
				break;
			}

			// finishTime is taken before the token request so the save carries the time spent on
			// this question. requestSaveToken copies the current answer before the scoring and
			// reset below.
			finishTime = System.currentTimeMillis();
			requestSaveToken();
			popFlag = false;
			// On the last question the answer is appended to Myanwser and the submit dialog opens
			// instead of advancing; i stays at sizeALl-1.
			if (i == sizeALl - 1) {
				Futil.showToast(context, "已经是最后一题啦");
				Myanwser.add(answerOnSelect);
				commitExam();
				return;
			}
			// Scores the question being left with its own section's answer and points, before i
			// moves on. Multiple-choice answers are compared without commas: "A,C" must equal the
			// trimmed "AC". A null answerOnSelect never matches.
			if (answerOnSelect != null) {
				String answer = answerOnSelect.replace(",", "");
				// The tests use cumulative sizes. For example, with danSize 10 and duoSize 5, i 12
				// fails i < 10 but passes i < 15, so the answer is checked against
				// duo_element.get(2) and earns duoxuanfen.
				if (i < danSize) {
					if (dan_element.get(i).getCorrect_answer().equals(answer)) {
						CountSum = CountSum + danxuanfen;
					}
				} else if (i < danSize + duoSize) {
					if (duo_element.get(i - danSize).getCorrect_answer().trim().equals(answer)) {
						CountSum = CountSum + duoxuanfen;
					}
				} else if (i < danSize + duoSize + panSize) {
					if (pan_element.get(i - danSize - duoSize).getCorrect_answer().equals(answer)) {
						CountSum = CountSum + panduanfen;
					}
				} else if (i < danSize + duoSize + panSize + zongheSize) {
					if (zonghe_element.get(i - danSize - duoSize - panSize).getCorrect_answer().equals(answer)) {
						CountSum = CountSum + zonghefen;
					}
				} else if (i < danSize + duoSize + panSize + zongheSize + jisuanSize) {
					if (jisuan_element.get(i - danSize - duoSize - panSize - zongheSize).getCorrect_answer().equals(answer)) {
						CountSum = CountSum + jisuanfen;
					}
				} else if (anlifx_element.get(i - danSize - duoSize - panSize - zongheSize - jisuanSize).getCorrect_answer().equals(answer)) {
					CountSum = CountSum + anlifxfen;
				}
			}
			// The index moves forward only after scoring, so the score uses the question just
			// answered. The rebuild below then reads the new question.
			++i;
			if (i <= danSize - 1) {
				exam_idOnSelect = dan_element.get(i).getPe_id();
				corret_answer = dan_element.get(i).getCorrect_answer();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize - 1 && i <= danSize + duoSize - 1) {
				// A multiple-choice question gets AnwserAdapter2 and the toggle listener, which
				// builds answerOnSelect through myItem.
				exam_idOnSelect = duo_element.get(i - danSize).getPe_id();
				corret_answer = duo_element.get(i - danSize).getCorrect_answer();
				AnwserAdapter2 adapter = new AnwserAdapter2(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("asdfasdfasdfasdfa" + position);
						ViewHolper holder = (ViewHolper) view.getTag();
						holder.tvAAA.toggle();

						AnwserAdapter2.getIsSelected().put(position,
								holder.tvAAA.isChecked());

						myItem();
					}
				});
			} else if (i > danSize + duoSize - 1
					&& i <= danSize + duoSize + panSize - 1) {
				exam_idOnSelect = pan_element.get(i - danSize - duoSize).getPe_id();
				corret_answer = pan_element.get(i - danSize - duoSize).getCorrect_answer();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize - 1) {
				exam_idOnSelect = zonghe_element.get(i - danSize - duoSize - panSize).getPe_id();
				corret_answer = zonghe_element.get(i - danSize - duoSize - panSize).getCorrect_answer();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize - 1
					&& i <= danSize + duoSize + panSize + zongheSize
							+ jisuanSize - 1) {
				exam_idOnSelect = jisuan_element.get(i-danSize - duoSize - panSize-zongheSize).getPe_id();
				corret_answer = jisuan_element.get(i-danSize - duoSize - panSize-zongheSize).getCorrect_answer();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			} else if (i > danSize + duoSize + panSize + zongheSize
					+ jisuanSize - 1 && i <= sizeALl - 1) {
				exam_idOnSelect = anlifx_element.get(i-danSize - duoSize - panSize-zongheSize-jisuanSize).getPe_id();
				corret_answer = anlifx_element.get(i-danSize - duoSize - panSize-zongheSize-jisuanSize).getCorrect_answer();
				AnwserAdapter adapter = new AnwserAdapter(context,
						answer2ListAll.get(i), ABCD, "", "");
				lvAnwser.setAdapter(adapter);
				lvAnwser.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						answerOnSelect = ABCD.get(position);
						adapter.setItem(position);
						adapter.notifyDataSetInvalidated();
					}
				});
			}
			// Called while answerOnSelect still holds the answer of the question just left, so
			// showAnserInfo appends that answer to Myanwser before the reset below.
			showAnserInfo();
			// The question now shown has no answer until one is picked.
			answerOnSelect = null;
			break;
		default:
			break;
		}

	}

	/**
	 * The back key asks before abandoning the exam and is consumed, so the screen stays until the
	 * user confirms; other keys keep their default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only KEYCODE_BACK reaches the dialog below.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		final Dialog dialog = new Dialog(MockmoudleActivity.this,
				R.style.selectdialog);
		View view = Futil.initDialog(context, dialog);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tvComfirm = (TextView) view.findViewById(R.id.tv_comfirm);
		TextView tvName = (TextView) view.findViewById(R.id.tv_villagename);
		tvName.setText("您确定要放弃考试吗？");
		tvName.setTextSize(16);
		tvCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// Unlike the top-left button, this confirm path does not remove "isShowAnswer"; it clears
		// only "mycourse" before posting -11101.
		tvComfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				finish();
				overridePendingTransition(R.anim.activity_in_slide_right,
						R.anim.activity_out_slide_right);
				SharedPreUtils.deleteString("mycourse");

				handler.sendEmptyMessage(-11101);
			}
		});
		return true;
	}

	@SuppressWarnings("unused")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String data = null;
			System.out.println("adsfasdfadf    ffaass" + data);
			if (msg.what == -87) {
				// msg.obj is a JSONObject. Its text feeds Futil.judge and Gson, while the object
				// itself feeds the manual option parse below.
				data = msg.obj.toString();
				JSONObject json = (JSONObject) msg.obj;
				// Only a state of "1" builds the exam; any other state shows the no-data toast.
				String state = Futil.judge(data, context);
				if (state.equals("1")) {
					Gson gson = new Gson();
					try {
						JSONObject return_data_json = json
								.getJSONObject("return_data");
						JSONObject course_info = return_data_json
								.getJSONObject("course_info");

						JSONArray jsonArray = return_data_json
								.getJSONArray("dan_element");
						JSONArray jsonArray1 = return_data_json
								.getJSONArray("duo_element");
						JSONArray jsonArray2 = return_data_json
								.getJSONArray("pan_element");
						JSONArray jsonArray3 = return_data_json
								.getJSONArray("zonghe_element");
						JSONArray jsonArray4 = return_data_json
								.getJSONArray("jisuan_element");
						JSONArray jsonArray5 = return_data_json
								.getJSONArray("anlifx_element");

						// The point values arrive as strings and are turned into doubles. A
						// non-numeric value throws NumberFormatException, which the JSONException
						// catch does not handle.
						String danxuan_fen = course_info
								.getString("danxuan_fen");
						String duoxuan_fen = course_info
								.getString("duoxuan_fen");
						String panduan_fen = course_info
								.getString("panduan_fen");
						String zonghe_fen = course_info.getString("zonghe_fen");
						String jisuan_fen = course_info.getString("jisuan_fen");
						String anlifx_fen = course_info.getString("anlifx_fen");
						danxuanfen = Double.parseDouble(danxuan_fen);
						duoxuanfen = Double.parseDouble(duoxuan_fen);
						panduanfen = Double.parseDouble(panduan_fen);
						zonghefen = Double.parseDouble(zonghe_fen);
						jisuanfen = Double.parseDouble(jisuan_fen);
						anlifxfen = Double.parseDouble(anlifx_fen);
						// Question fields come from the Gson beans, but option texts come from the
						// raw arrays, so both must list the questions in the same order.
						MockExamInfoBean1 mockExamInfoBean = gson.fromJson(
								data, MockExamInfoBean1.class);
						dan_element = mockExamInfoBean.getReturn_data()
								.getDan_element();
						duo_element = mockExamInfoBean.getReturn_data()
								.getDuo_element();
						pan_element = mockExamInfoBean.getReturn_data()
								.getPan_element();
						zonghe_element = mockExamInfoBean.getReturn_data()
								.getZonghe_element();
						jisuan_element = mockExamInfoBean.getReturn_data()
								.getJisuan_element();
						anlifx_element = mockExamInfoBean.getReturn_data()
								.getAnlifx_element();
						// The sizes are recomputed from the parsed lists because every boundary
						// test in this class uses these fields.
						danSize = dan_element.size();
						duoSize = duo_element.size();
						panSize = pan_element.size();
						zongheSize = zonghe_element.size();
						jisuanSize = jisuan_element.size();
						anlifxSize = anlifx_element.size();
						sizeALl = danSize + duoSize + panSize + zongheSize
								+ jisuanSize + anlifxSize;
						// An empty paper closes the loading dialog and leaves the screen at once,
						// before any adapter is set.
						if (sizeALl == 0) {
							dialog.dismiss();
							Futil.showToast(context, "暂无数据");
							finish();
							return;
						}
						String firstExamId = null;
						ListAdapter firstAdapter = null;
						OnItemClickListener firstListener = null;
						// Walks the global index j once, in section order, so that
						// answer2ListAll.get(j) belongs to question j. Each pass appends exactly
						// one option list.
						for (int j = 0; j < sizeALl; j++) {

							// A dan question needs options A and B. A missing one throws
							// JSONException, which abandons the whole parse and leaves the loading
							// dialog open.
							if (j < dan_element.size()) {
								Log.d("1this is jjjj", j + "");
								JSONObject return_obj = jsonArray
										.getJSONObject(j);
								JSONArray answerArray = return_obj
										.getJSONArray("answer_options");
								answerList = new ArrayList<String>();
								JSONObject jsonObject1 = answerArray
										.getJSONObject(0);
								// Option object k must carry the key of letter k ("A" in element
								// 0, "B" in element 1); the cast expects a string value.
								String A = (String) jsonObject1.get("A");
								answerList.add(A);
								JSONObject jsonObject2 = answerArray
										.getJSONObject(1);
								String B = (String) jsonObject2.get("B");
								answerList.add(B);
								// Options C and D are optional here: a missing element or key is
								// swallowed, so a list can hold 2, 3 or 4 texts.
								try {
									JSONObject jsonObject3 = answerArray
											.getJSONObject(2);
									String C = (String) jsonObject3.get("C");

									answerList.add(C);
								} catch (Exception e) {

								}
								try {
									JSONObject jsonObject4 = answerArray
											.getJSONObject(3);
									String D = (String) jsonObject4.get("D");
									answerList.add(D);
								} catch (Exception e) {

								}

								// The list is appended before the adapter below reads
								// answer2ListAll.get(0), so the first pass has an entry at index
								// 0.
								answer2ListAll.add(answerList);
								exam_idOnSelect = dan_element.get(j)
										.getPe_id();
								// Every pass replaces the list's adapter and click listener, so
								// question 0's pair is put back after the loop.
								final AnwserAdapter adapter = new AnwserAdapter(
										context, answer2ListAll.get(0), ABCD,
										"", "");
								lvAnwser.setAdapter(adapter);

								lvAnwser.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										answerOnSelect = ABCD.get(position);
										adapter.setItem(position);
										adapter.notifyDataSetInvalidated();
									}
								});
							} else {
								// A duo question needs options A to D, and E is optional.
								if (duoSize > 0
										&& j >= dan_element.size()
										&& j < dan_element.size()
												+ duo_element.size()) {
									Log.d("2this is jjjj", j + "");
									JSONObject return_obj = jsonArray1
											.getJSONObject(j - danSize);
									JSONArray answerArray = return_obj
											.getJSONArray("answer_options");
									answerList = new ArrayList<String>();
									JSONObject jsonObject1 = answerArray
											.getJSONObject(0);
									String A = (String) jsonObject1.get("A");
									answerList.add(A);
									JSONObject jsonObject2 = answerArray
											.getJSONObject(1);
									String B = (String) jsonObject2.get("B");
									answerList.add(B);
									JSONObject jsonObject3 = answerArray
											.getJSONObject(2);
									String C = (String) jsonObject3.get("C");
									answerList.add(C);
									JSONObject jsonObject4 = answerArray
											.getJSONObject(3);
									String D = (String) jsonObject4.get("D");
									answerList.add(D);
									// A missing fifth option is ignored, so the list holds four or
									// five texts.
									try {
										JSONObject jsonObject5 = answerArray
												.getJSONObject(4);
										String E = (String) jsonObject5
												.get("E");
										answerList.add(E);
									} catch (Exception e) {

									}
									answer2ListAll.add(answerList);
									exam_idOnSelect = duo_element.get(
											j - danSize).getPe_id();
									// This adapter is also built on question 0's options. When the
									// paper has no dan questions, j 0 lands here, and this
									// AnwserAdapter2 pair is the one restored after the loop.
									final AnwserAdapter2 adapter = new AnwserAdapter2(
											context, answer2ListAll.get(0),
											ABCD, "", "");
									lvAnwser.setAdapter(adapter);
									lvAnwser.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											System.out.println("asdfasdfasdfasdfa"
													+ position);

											ViewHolper holder = (ViewHolper) view
													.getTag();
											holder.tvAAA.toggle();

											AnwserAdapter2
													.getIsSelected()
													.put(position,
															holder.tvAAA
																	.isChecked());

											myItem();

										}

									});
								} else {

									// A pan question reads only options A and B.
									if (j >= dan_element.size()
											+ duo_element.size()
											&& j < danSize + duoSize + panSize
									) {
										Log.d("3this is jjjj", j + "");
										JSONObject return_obj = jsonArray2
												.getJSONObject(j - danSize
														- duoSize);
										JSONArray answerArray = return_obj
												.getJSONArray("answer_options");
										answerList = new ArrayList<String>();
										JSONObject jsonObject1 = answerArray
												.getJSONObject(0);
										String A = (String) jsonObject1
												.get("A");
										answerList.add(A);
										JSONObject jsonObject2 = answerArray
												.getJSONObject(1);
										String B = (String) jsonObject2
												.get("B");
										answerList.add(B);
										answer2ListAll.add(answerList);
										exam_idOnSelect = pan_element.get(
												j - danSize - duoSize)
												.getPe_id();
										final AnwserAdapter adapter = new AnwserAdapter(
												context, answer2ListAll.get(0),
												ABCD, "", "");
										lvAnwser.setAdapter(adapter);
										lvAnwser.setOnItemClickListener(new OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												answerOnSelect = ABCD
														.get(position);
												adapter.setItem(position);
												adapter.notifyDataSetInvalidated();
											}

										});
									} else {

										// A zonghe question needs options A to D, and E is
										// optional.
										if (j >= dan_element.size()
												+ duo_element.size()
												+ panSize
												&& j < danSize + duoSize
														+ panSize + zongheSize) {
											JSONObject return_obj = jsonArray3
													.getJSONObject(j - danSize
															- duoSize - panSize);
											JSONArray answerArray = return_obj
													.getJSONArray("answer_options");
											answerList = new ArrayList<String>();
											JSONObject jsonObject1 = answerArray
													.getJSONObject(0);
											String A = (String) jsonObject1
													.get("A");
											answerList.add(A);
											JSONObject jsonObject2 = answerArray
													.getJSONObject(1);
											String B = (String) jsonObject2
													.get("B");
											answerList.add(B);
											JSONObject jsonObject3 = answerArray
													.getJSONObject(2);
											String C = (String) jsonObject3
													.get("C");
											answerList.add(C);
											JSONObject jsonObject4 = answerArray
													.getJSONObject(3);
											String D = (String) jsonObject4
													.get("D");
											answerList.add(D);

											try {
												JSONObject jsonObject5 = answerArray
														.getJSONObject(4);
												String E = (String) jsonObject5
														.get("E");
												answerList.add(E);
											} catch (Exception e) {

											}
											answer2ListAll.add(answerList);
											exam_idOnSelect = zonghe_element
													.get(j - danSize - duoSize
															- panSize)
													.getPe_id();
											final AnwserAdapter adapter = new AnwserAdapter(
													context,
													answer2ListAll.get(0), ABCD,
													"", "");
											lvAnwser.setAdapter(adapter);
											lvAnwser.setOnItemClickListener(new OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													answerOnSelect = ABCD
															.get(position);
													adapter.setItem(position);
													adapter.notifyDataSetInvalidated();
												}

											});

										} else {

											// A jisuan question needs options A to D, and E is
											// optional.
											if (j >= dan_element.size()
													+ duo_element.size()
													+ panSize + zongheSize
													&& j < danSize + duoSize
															+ panSize
															+ zongheSize
															+ jisuanSize) {
												JSONObject return_obj = jsonArray4
														.getJSONObject(j
																- danSize
																- duoSize
																- panSize
																- zongheSize);
												JSONArray answerArray = return_obj
														.getJSONArray("answer_options");
												answerList = new ArrayList<String>();
												JSONObject jsonObject1 = answerArray
														.getJSONObject(0);
												String A = (String) jsonObject1
														.get("A");
												answerList.add(A);
												JSONObject jsonObject2 = answerArray
														.getJSONObject(1);
												String B = (String) jsonObject2
														.get("B");
												answerList.add(B);
												JSONObject jsonObject3 = answerArray
														.getJSONObject(2);
												String C = (String) jsonObject3
														.get("C");
												answerList.add(C);
												JSONObject jsonObject4 = answerArray
														.getJSONObject(3);
												String D = (String) jsonObject4
														.get("D");
												answerList.add(D);
												try {
													JSONObject jsonObject5 = answerArray
															.getJSONObject(4);
													String E = (String) jsonObject5
															.get("E");
													answerList.add(E);
												} catch (Exception e) {

												}
												answer2ListAll.add(answerList);
												exam_idOnSelect = jisuan_element
														.get(j
																- danSize
																- duoSize
																- panSize
																- zongheSize)
														.getPe_id();
												final AnwserAdapter adapter = new AnwserAdapter(
														context,
														answer2ListAll.get(0),
														ABCD, "", "");
												lvAnwser.setAdapter(adapter);
												lvAnwser.setOnItemClickListener(new OnItemClickListener() {
													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														answerOnSelect = ABCD
																.get(position);
														adapter.setItem(position);
														adapter.notifyDataSetInvalidated();
													}

												});
											} else {
												// An anlifx question needs options A to D, and E is
												// optional. The range test ends at sizeALl, so the
												// loop covers every index.
												if (j >= dan_element.size()
														+ duo_element.size()
														+ panSize
														+ zongheSize
														+ jisuanSize
														&& j < sizeALl) {
													JSONObject return_obj = jsonArray5
															.getJSONObject(j
																	- danSize
																	- duoSize
																	- panSize
																	- zongheSize
																	- jisuanSize);
													JSONArray answerArray = return_obj
															.getJSONArray("answer_options");
													answerList = new ArrayList<String>();
													JSONObject jsonObject1 = answerArray
															.getJSONObject(0);
													String A = (String) jsonObject1
															.get("A");
													answerList.add(A);
													JSONObject jsonObject2 = answerArray
															.getJSONObject(1);
													String B = (String) jsonObject2
															.get("B");
													answerList.add(B);
													JSONObject jsonObject3 = answerArray
															.getJSONObject(2);
													String C = (String) jsonObject3
															.get("C");
													answerList.add(C);
													JSONObject jsonObject4 = answerArray
															.getJSONObject(3);
													String D = (String) jsonObject4
															.get("D");
													answerList.add(D);
													try {
														JSONObject jsonObject5 = answerArray
																.getJSONObject(4);
														String E = (String) jsonObject5
																.get("E");
														answerList.add(E);
													} catch (Exception e) {

													}
													answer2ListAll.add(answerList);
													exam_idOnSelect = anlifx_element
															.get(j
																	- danSize
																	- duoSize
																	- panSize
																	- zongheSize
																	- jisuanSize)
															.getPe_id();
													final AnwserAdapter adapter = new AnwserAdapter(
															context,
															answer2ListAll
																	.get(0),
															ABCD, "", "");
													lvAnwser.setAdapter(adapter);
													lvAnwser.setOnItemClickListener(new OnItemClickListener() {
														@Override
														public void onItemClick(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															answerOnSelect = ABCD
																	.get(position);
															adapter.setItem(position);
															adapter.notifyDataSetInvalidated();
														}

													});
													Log.d("this is anser",
															answer2ListAll
																	.size()
																	+ "===="
																	+ answer2ListAll
																			.get(answer2ListAll
																					.size()
																					- 1)
																			.toString());

												}

											}

										}

									}

								}
							}

							// Each pass sets exam_idOnSelect and the option list's adapter and
							// listener; question 0's are the ones the paper opens on.
							if (j == 0) {
								firstExamId = exam_idOnSelect;
								firstAdapter = lvAnwser.getAdapter();
								firstListener = lvAnwser.getOnItemClickListener();
							}
						}
						exam_idOnSelect = firstExamId;
						lvAnwser.setAdapter(firstAdapter);
						lvAnwser.setOnItemClickListener(firstListener);
						// A paper without single-choice questions starts in a later section, which
						// showAnserInfo below fills.
						if (danSize > 0) {
							// showAnserInfo, which runs right after this, rewrites the counter as
							// "1/" followed by sizeALl and fills the same title, so these three
							// lines only set early values.
							tvExamType.setText(dan_element.get(0).getExam_type());
							tvExamCount.setText("1/" + dan_element.size());
							tvExamTitle.setText("1、  "
									+ dan_element.get(0).getExam_title());
						}
						// Stores the parsed option lists so a relaunch with "idcard" can show them
						// without a new request.
						AppcationHome.getInstance().setAnswerListAll(
								answer2ListAll);
						// With i still 0, this shows the first question. Myanwser is left
						// unchanged because its size is not at most -1.
						showAnserInfo();
						dialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Futil.showToast(context, "暂无数据");
				}
			} else if (msg.what == -10000) {
				// msg.obj is the token reply. With state "1" the save is always sent, and the tag
				// is sent only when flag is set. Any other state sends nothing and leaves flag
				// set, so a later token reply also tags.
				JSONObject json = (JSONObject) msg.obj;
				try {

					String state = json.getString("state");
					if (state.equals("1")) {
						JSONObject object = json.getJSONObject("return_data");
						String save_token = object.getString("save_token");
						SaveExamXutils(save_token);
						if (flag) {
							tagExamXutils(save_token);
							flag = false;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == -14) {
				// Restarting the timer here means the next learning_time counts from this save
				// reply, not from when the question was first shown.
				startTime = System.currentTimeMillis();
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("asdfasdfasdfasdfasdfasdf"
						+ json.toString());

			} else if (msg.what == -18) {
				// A state of "1" confirms the tag; any other state shows the already-saved toast.
				// A parse failure is ignored and shows nothing.
				JSONObject json = (JSONObject) msg.obj;
				try {
					String state = json.getString("state");
					if (state.equals("1")) {
						Futil.showToast(context, "保存成功");
					} else {
						Futil.showToast(context, "已经保存过此题啦");
					}
				} catch (Exception e) {

				}
			} else if (msg.what == -11101) { // 显示分数
				final Dialog dialog;
				// Both the "mycourse" branch and the other branch build the dialog with the same
				// style.
				if (SharedPreUtils.getString("mycourse", context).equals(
						"mycourse")) {
					dialog = new Dialog(MockmoudleActivity.this,
							R.style.selectdialog);
				} else {
					dialog = new Dialog(MockmoudleActivity.this,
							R.style.selectdialog);
				}
				View view = Futil.initDialog(context, dialog);
				TextView tvCancle = (TextView) view
						.findViewById(R.id.tv_cancle);
				TextView tvComfirm = (TextView) view
						.findViewById(R.id.tv_comfirm);
				TextView tvName = (TextView) view
						.findViewById(R.id.tv_villagename);
				// CountSum is a double, so a score of six correct single-choice answers at 2
				// points each appears as 12.0.
				tvName.setText("您的分数:" + CountSum);
				tvName.setTextSize(18);
				tvCancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				tvComfirm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The confirm relaunches this activity in review mode: the six sections
						// travel as extras, and idcard 0 starts at the first question. Because
						// commitExam stored "isShowAnswer", the relaunch shows the answer button.
						Intent intent = new Intent(context,
								MockmoudleActivity.class);
						intent.putParcelableArrayListExtra("data",
								(ArrayList<? extends Parcelable>) dan_element);
						intent.putParcelableArrayListExtra("data1",
								(ArrayList<? extends Parcelable>) duo_element);
						intent.putParcelableArrayListExtra("data2",
								(ArrayList<? extends Parcelable>) pan_element);
						intent.putParcelableArrayListExtra("data3",
								(ArrayList<? extends Parcelable>) zonghe_element);
						intent.putParcelableArrayListExtra("data4",
								(ArrayList<? extends Parcelable>) jisuan_element);
						intent.putParcelableArrayListExtra("data5",
								(ArrayList<? extends Parcelable>) anlifx_element);
						intent.putExtra("idcard", 0);
						intent.putExtra("paper_type", paper_type);
						intent.putExtra("paper_id", paper_id);
						// The flags ask Android to clear the existing task and the activities
						// above this one, so the review screen starts without the current exam
						// behind it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						dialog.cancel();

					}
				});

			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 初始化答案和解析边框
	 */
	private void initpopupwindowanswerId() {
		// The popup layout is inflated once and reused for every question; showAnserInfo refreshes
		// its text.
		utils = new PopupwindowUtils(this);
		View view = View.inflate(this, R.layout.popupwindow_answer_pager, null);
		// The popup is focusable, so it takes key and touch input while shown.
		answerPop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		tv_topic_analysis = (TextView) view
				.findViewById(R.id.tv_topic_analysis);
		tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
		tvErrorAnswer = (TextView) view.findViewById(R.id.tv_error_answer);
		btnWarn = (Button) view.findViewById(R.id.btn_warn);
		tv_topic_analysis.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		// A background drawable is set, which PopupWindow needs in order to close on outside
		// touches.
		answerPop.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Submit confirmation. Cancel only closes the dialog; confirm saves the current answer, turns
	 * on answer display and posts -11101 to show the score.
	 */
	public void commitExam() {
		final Dialog dialog = new Dialog(MockmoudleActivity.this,
				R.style.selectdialog);
		View view = Futil.initDialog(context, dialog);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tvComfirm = (TextView) view.findViewById(R.id.tv_comfirm);
		TextView tvName = (TextView) view.findViewById(R.id.tv_villagename);
		tvName.setText("确定交卷吗？");
		tvCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		tvComfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the answer currently chosen on the shown question through the token flow.
				requestSaveToken();
				// This stored value makes both initView and the next arrow treat the exam as
				// submitted: the answer button appears and the answer popup opens before each
				// advance.
				SharedPreUtils.putString("isShowAnswer", "isShowAnswer",
						context);
				
				handler.sendEmptyMessage(-11101);
			}
		});
	}

	
	@SuppressWarnings("unused")
	private void showAnserInfo() {
		// The answer is appended only when Myanwser has at most i-1 entries, that is, when the
		// index has just moved forward. For example, leaving index 2 with "B" makes i 3 while the
		// size is 2, so "B" becomes entry 2.
		if (Myanwser.size() <= i - 1) {
			Myanwser.add(answerOnSelect);
		}
		// The counter uses the global index, so the fourth of 20 questions shows "4/20" whatever
		// its section.
		tvExamCount.setText((i + 1) + "/" + sizeALl);
		// The same cumulative boundaries as the next arrow pick the section and the offset inside
		// it.
		if (i < danSize) {
			tvExamTitle.setText((i + 1) + "、  " + dan_element.get(i).getExam_title());
			tvRightAnswer.setText("正确答案:  " + dan_element.get(i).getCorrect_answer());
			tv_topic_analysis.setText(dan_element.get(i).getExam_explain());
			tvExamType.setText(dan_element.get(i).getExam_type());
		} else if (i >= danSize && i < danSize + duoSize) {
			tvExamTitle.setText((i + 1) + "、  " + duo_element.get(i - danSize).getExam_title());
			tvRightAnswer.setText("正确答案:  "
					+ duo_element.get(i - danSize).getCorrect_answer());
			tv_topic_analysis.setText(duo_element.get(i - danSize).getExam_explain());
			tvExamType.setText(duo_element.get(i - danSize).getExam_type());
		} else if (i >= danSize + duoSize
				&& i < danSize + duoSize + panSize) {
			tvExamTitle.setText((i + 1) + "、  "
					+ pan_element.get(i - danSize - duoSize).getExam_title());
			tv_topic_analysis.setText(pan_element.get(i - danSize - duoSize).getExam_explain());
			tvExamType.setText(pan_element.get(i - danSize - duoSize).getExam_type());
			// For pan questions a stored "A" is shown with the 正确 text, and every other value with
			// the 错误 text.
			if (pan_element.get(i - danSize - duoSize).getCorrect_answer() .equals("A")) {
				tvRightAnswer.setText("正确答案:  正确");
			}else if (pan_element.get(i - danSize - duoSize).getCorrect_answer() .equals("B")){
				tvRightAnswer.setText("正确答案:  错误");
			}else {
				tvRightAnswer.setText("正确答案:  错误");
			}
		} else if (i >= danSize + duoSize + panSize
				&& i < danSize + duoSize + panSize + zongheSize) {
			tvExamTitle.setText((i + 1) + "、  "
					+ zonghe_element.get(i - danSize - duoSize - panSize)
							.getExam_title());
			tvRightAnswer.setText("正确答案:  "
					+ zonghe_element.get(i - danSize - duoSize - panSize)
							.getCorrect_answer());
			tv_topic_analysis.setText(zonghe_element
					.get(i - danSize - duoSize - panSize).getExam_explain());
			tvExamType.setText(zonghe_element.get(i - danSize - duoSize - panSize).getExam_type());
		} else if (i >= danSize + duoSize + panSize + zongheSize
				&& i < danSize + duoSize + panSize + zongheSize + jisuanSize) {
			tvExamTitle.setText((i + 1)
					+ "、  "
					+ jisuan_element.get(
							i - danSize - duoSize - panSize - zongheSize)
							.getExam_title());
			tvRightAnswer
					.setText("正确答案:  "
							+ jisuan_element
									.get(i - danSize - duoSize - panSize
											- zongheSize).getCorrect_answer());
			tv_topic_analysis.setText(jisuan_element.get(
					i - danSize - duoSize - panSize - zongheSize)
					.getExam_explain());
			tvExamType.setText(jisuan_element.get(i - danSize - duoSize - panSize - zongheSize).getExam_type());
		} else if (i >= danSize + duoSize + panSize + zongheSize + jisuanSize
				&& i < sizeALl) {
			tvExamTitle
					.setText((i + 1)
							+ "、  "
							+ anlifx_element
									.get(i - danSize - duoSize - panSize
											- zongheSize - jisuanSize)
									.getExam_title());
			tvRightAnswer
					.setText("正确答案:  "
							+ anlifx_element
									.get(i - danSize - duoSize - panSize
											- zongheSize - jisuanSize)
									.getCorrect_answer());
			tv_topic_analysis.setText(anlifx_element.get(
					i - danSize - duoSize - panSize - zongheSize - jisuanSize)
					.getExam_explain());
			tvExamType.setText(anlifx_element.get(i - danSize - duoSize - panSize - zongheSize - jisuanSize).getExam_type());
		}

		Log.d("AAAAAAAA      ", CountSum + "AAAAAAAAAAAAstarttime" + startTime);

	}
}
