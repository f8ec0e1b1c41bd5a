/*
 * A practice screen shows exam questions one at a time and reports each answer to a server. The
 * intent extra "rb1" picks one of five modes, and each mode has its own question list and, for
 * modes 1 to 4, per-question option lists taken from the AppcationHome singleton. initData shows
 * the starting question; the left and right arrows in onClick move the shared index i, rebuild the
 * option list and call showAnserInfo. Moving right or pressing the stamp control snapshots the
 * current question and requests a save token. The handler then sends the saved answer, a
 * wrong-answer entry and, after a stamp, a tag, all with that token.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.adapter.AnwserAdapter;
import com.sellenex.yikao.adapter.AnwserAdapter1;
import com.sellenex.yikao.adapter.AnwserAdapter2;
import com.sellenex.yikao.bean.FreeUseInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习做题页面，题目来源由 rb1 决定
 */
public class PrecticePropActivity extends Activity implements View.OnClickListener {
  private TextView tvAnswer;
  private TextView tvStampExam;
  private TextView tvCount;
  private TextView tvType;
  private ImageView ivLeft;
  private ImageView ivRight;
  private TextView tvExamTitle;
  private Context context;
  private LinearLayout llQuestion;
  private ListView lvAnwser;
  /**
   * Option texts for mode 2, one inner list per question and indexed by i in parallel with
   * returnData1.
   */
  private List<List<String>> answerList;
  /**
   * Option texts for mode 3 (multi-choice), indexed in parallel with returnData2.
   */
  private List<List<String>> answerList1;
  /**
   * Option texts for mode 4, indexed by i in parallel with returnData3 and shown through
   * AnwserAdapter1.
   */
  private List<List<String>> answerList2;
  /**
   * Option texts for mode 1, indexed by i in parallel with returnData, whatever the question type.
   */
  private List<List<String>> answerListAll;//多选
  private TextView tvRightAnswer;
  private TextView tvErrorAnswer;
  private Button btnWarn;
  private TextView tvTopicAnalysis;
  private PopupwindowUtils utils;
  //定义popupwindow
  private PopupWindow answerPop;
  //无数据显示
  private TextView tvNodatas;
  /**
   * In mode 1 this holds the on-screen questions. In modes 2 to 5 it holds the "return_data"
   * extra, which the wrong-answer check and the answer-panel activity read.
   */
  private ArrayList<FreeUseInfoBean.ReturnDataBean> returnData = new ArrayList<>();
  /**
   * Questions shown in mode 2.
   */
  ArrayList<FreeUseInfoBean.ReturnDataBean> returnData1 = new ArrayList<>();
  /**
   * Questions shown in mode 3.
   */
  ArrayList<FreeUseInfoBean.ReturnDataBean> returnData2 = new ArrayList<>();
  /**
   * Questions shown in mode 5, which has no option list at all.
   */
  ArrayList<FreeUseInfoBean.ReturnDataBean> returnData4 = new ArrayList<>();
  /**
   * Questions shown in mode 4.
   */
  ArrayList<FreeUseInfoBean.ReturnDataBean> returnData3 = new ArrayList<>();
  /**
   * Index of the shown question in the active mode's list, shared by all five modes. It starts at
   * 0, and only mode 1 can start elsewhere through the "idcard" extra.
   */
  private int i = 0;
  /**
   * Maps a list position to its option letter, so position 2 gives "C". It is filled once in
   * initData, so only positions 0 to 3 have a letter.
   */
  private List<String> ABCD = new ArrayList<>();
  private GoogleApiClient client;
  /**
   * This is cleared when a question is shown; it holds the last tapped value until the next
   * tap, the next myItem call or the next question.
   */
  String answerOnSelect = null;
  /**
   * Correct answer of the shown question, set by showAnserInfo and copied into saveRightAnser when
   * a token is requested.
   */
  private String rightAnser;
  /**
   * Id of the shown question, set whenever an adapter is built for a new index.
   */
  String exam_idOnSelect = null;
  /**
   * Set when a question is shown and read with finishTime to get the learning time sent to the
   * server.
   */
  private long startTime = 0;
  private long finishTime = 0;
  // 取令牌时记下的当前题目信息，令牌回调按此保存
  private String saveExamId;
  private String saveAnswer;
  private String saveRightAnser;
  private int saveIndex;
  private long saveLearningTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_precticepro);
    context = this;
    // The views must be bound, and the popup built, before initData runs, because showAnserInfo
    // writes into tvCount and the popup's text views.
    initView();
    initpopupwindowanswerId();
    initData();
    client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
  }

  /**
   * Reads the mode and the lists from the intent, then builds the option list and click handling
   * for the starting question and shows it. An empty list only shows the no-data label, and no
   * adapter is set.
   */
  private void initData() {
    ABCD.add("A");
    ABCD.add("B");
    ABCD.add("C");
    ABCD.add("D");
    //起始时间
    startTime = System.currentTimeMillis();
    Intent intent = getIntent();
    // The intent must carry "rb1", because equals is called on the extra directly; a missing extra
    // throws here.
    if (intent.getStringExtra("rb1").equals("1")) {
      returnData = intent.getParcelableArrayListExtra("data");
      // -1 is the default used to mean the extra is absent, in which case i stays 0.
      if (intent.getIntExtra("idcard", -1) != -1) {
        i = intent.getIntExtra("idcard", -1);
      }
      answerListAll = AppcationHome.getInstance().getAnswerListAll();

      if (returnData.size() == 0) {
        tvNodatas.setVisibility(View.VISIBLE);
      } else {
        // Multi-choice questions use AnwserAdapter2, where a tap toggles a check box instead of
        // picking one option.
        if (returnData.get(i).getExam_type().equals("多选")) {
          final AnwserAdapter2 adapter = new AnwserAdapter2(context, answerListAll.get(i), ABCD, "", "");
          lvAnwser.setAdapter(adapter);
          exam_idOnSelect = returnData.get(i).getExam_id();
          lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              System.out.println("asdfasdfasdfasdfa" + position);
              // Each row's tag is its ViewHolper, so the tapped row's check box is reached without
              // a lookup.
              AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
              holper.tvAAA.toggle();
              // The tick state goes into the map from getIsSelected, keyed by row position, which
              // is the map myItem reads to build the "A,C" style answer.
              AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
              // Rebuilding after every tap keeps answerOnSelect equal to the current ticks.
              myItem();
            }
          });

        } else {
          final AnwserAdapter adapter = new AnwserAdapter(context, answerListAll.get(i), ABCD, "", "");
          lvAnwser.setAdapter(adapter);
          exam_idOnSelect = returnData.get(i).getExam_id();
          lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Single choice stores the letter for the tapped position; setItem marks that row
              // and the invalidation redraws the list so the mark moves.
              answerOnSelect = ABCD.get(position);
              adapter.setItem(position);
              adapter.notifyDataSetInvalidated();
            }
          });
        }
        //显示试题相关信息
        showAnserInfo(returnData);
      }
    } else if (intent.getStringExtra("rb1").equals("2")) {
      returnData1 = intent.getParcelableArrayListExtra("data");
      // The on-screen questions come from "data", while returnData takes "return_data" for the
      // wrong-answer check and the answer panel.
      returnData = intent.getParcelableArrayListExtra("return_data");
      answerList = AppcationHome.getInstance().getAnswerList();
      if (returnData1.size() == 0) {
        tvNodatas.setVisibility(View.VISIBLE);
      } else {
        // i is still 0 here, because only mode 1 reads "idcard", so index 0 is the shown question.
        final AnwserAdapter adapter = new AnwserAdapter(context, answerList.get(0), ABCD, "", "");
        lvAnwser.setAdapter(adapter);
        exam_idOnSelect = returnData1.get(0).getExam_id();
        lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            answerOnSelect = ABCD.get(position);
            adapter.setItem(position);
            adapter.notifyDataSetInvalidated();
          }
        });
        showAnserInfo(returnData1);
      }

    } else if (intent.getStringExtra("rb1").equals("3")) {
      //多选
      returnData2 = intent.getParcelableArrayListExtra("data");
      returnData = intent.getParcelableArrayListExtra("return_data");
      answerList1 = AppcationHome.getInstance().getAnswerList1();
      if (returnData2.size() == 0) {
        tvNodatas.setVisibility(View.VISIBLE);
      } else {
        // In this mode a tap only updates the tick map. The answer string is built by myItem when
        // the right arrow is pressed.
        lvAnwser.setAdapter(new AnwserAdapter2(context, answerList1.get(0), ABCD, "", ""));
        exam_idOnSelect = returnData2.get(i).getExam_id();
        lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            System.out.println("asdfasdfasdfasdfa" + position);
            AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
            holper.tvAAA.toggle();
            AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
          }
        });

        //显示试题相关信息
        showAnserInfo(returnData2);
      }


    } else if (intent.getStringExtra("rb1").equals("4")) {
      returnData3 = intent.getParcelableArrayListExtra("data");
      returnData = intent.getParcelableArrayListExtra("return_data");
      answerList2 = AppcationHome.getInstance().getAnswerList2();
      if (returnData3.size() == 0) {
        tvNodatas.setVisibility(View.VISIBLE);
      } else {
        // AnwserAdapter1 gets no letter list, but taps are still turned into a letter through
        // ABCD.
        final AnwserAdapter1 adapter = new AnwserAdapter1(context, answerList2.get(i), "", "");
        lvAnwser.setAdapter(adapter);
        exam_idOnSelect = returnData3.get(i).getExam_id();
        lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            answerOnSelect = ABCD.get(position);
            adapter.setItem(position);
            adapter.notifyDataSetInvalidated();
            System.out.println("asdfasdfasdfasdfasdfasdfa" + position);
          }
        });
        showAnserInfo(returnData3);
      }
    } else if (intent.getStringExtra("rb1").equals("5")) {
      returnData4 = intent.getParcelableArrayListExtra("data");
      returnData = intent.getParcelableArrayListExtra("return_data");
      // Mode 5 sets no adapter, so only the counter, the title and the popup content change
      // between questions.
      if (returnData4 == null || returnData4.size() == 0) {
        Futil.showToast(context, "没有试题");
      } else {
        showAnserInfo(returnData4);
      }
    }

  }

  private void initView() {
    tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
    tvAnswer = (TextView) findViewById(R.id.tv_answer);
    tvStampExam = (TextView) findViewById(R.id.tv_stamp_exam);
    // The stamp control, the two arrows, the back icon and both panels all route to onClick.
    tvStampExam.setOnClickListener(this);
    tvType = (TextView) findViewById(R.id.tv_type);
    tvCount = (TextView) findViewById(R.id.tv_count);
    ivLeft = (ImageView) findViewById(R.id.iv_left);
    ivRight = (ImageView) findViewById(R.id.iv_right);
    ivLeft.setOnClickListener(this);
    ivRight.setOnClickListener(this);
    tvExamTitle = (TextView) findViewById(R.id.tv_exam_title);
    findViewById(R.id.iv_lefttopback).setOnClickListener(this);
    llQuestion = (LinearLayout) findViewById(R.id.ll_unserquestion);
    llQuestion.setOnClickListener(this);
    findViewById(R.id.ll_unserresult).setOnClickListener(this);
    lvAnwser = (ListView) findViewById(R.id.lv_anwser);
    // Multiple choice mode is set for every mode; single-answer highlighting is done by the
    // adapters' setItem, not by the list's choice state.
    lvAnwser.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
  }


  private void initpopupwindowanswerId() {
    // The helper is created here but not used anywhere in this class.
    utils = new PopupwindowUtils(this);
    View view = View.inflate(this, R.layout.popupwindow_answer_pager, null);
    // The popup is built once and reused: showAnserInfo only changes its texts, and the
    // answer-result control shows it. The last argument makes it focusable.
    answerPop = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    //设置点击外部，popupwindow消失
    answerPop.setBackgroundDrawable(new BitmapDrawable());
    tvRightAnswer = ((TextView) view.findViewById(R.id.tv_right_answer));
    tvErrorAnswer = ((TextView) view.findViewById(R.id.tv_error_answer));
    btnWarn = ((Button) view.findViewById(R.id.btn_warn));
    tvTopicAnalysis = ((TextView) view.findViewById(R.id.tv_topic_analysis));
    // Lets a long explanation scroll inside its fixed-size text view.
    tvTopicAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  /**
   * Fills the counter, the title, the type label and the popup for question i of the given list,
   * then restarts the timer and clears the selection. Callers therefore change i and
   * exam_idOnSelect first and call this last. For example, i = 4 in a list of 50 shows "5/50".
   */
  private void showAnserInfo(final ArrayList<FreeUseInfoBean.ReturnDataBean> returnDatas) {
    //题数1/50
    tvCount.setText((i + 1) + "/" + returnDatas.size());
    tvExamTitle.setText((i + 1) + "、  " + returnDatas.get(i).getExam_title());
    //得到另外接口需要的正确答案

    rightAnser = returnDatas.get(i).getCorrect_answer();
    //填充答案基本信息
    if (returnDatas.get(i).getExam_type().equals("判断")) {
      if (returnDatas.get(i).getCorrect_answer().equals("A")) {
        tvRightAnswer.setText("正确答案:  正确");
      } else if (returnDatas.get(i).getCorrect_answer().equals("B")) {
        tvRightAnswer.setText("正确答案:  错误");
      } else {
        tvRightAnswer.setText("正确答案:  错误");
      }

      if (returnDatas.get(i).getExam_answer().equals("A")) {
        tvErrorAnswer.setText("您的答案:  正确");
      } else if (returnDatas.get(i).getExam_answer().equals("B")) {
        tvErrorAnswer.setText("您的答案:  错误");
      } else {
        tvErrorAnswer.setText("您的答案:  ");
      }


    } else {
      //正确答案:
      tvRightAnswer.setText("正确答案:  " + returnDatas.get(i).getCorrect_answer());
      //您的答案:
      tvErrorAnswer.setText("您的答案:  " + returnDatas.get(i).getExam_answer());
    }
    // This compares two fields of the question bean, so the verdict reflects the stored exam
    // answer and not the option tapped in this session.
    if (returnDatas.get(i).getCorrect_answer().equals(returnDatas.get(i).getExam_answer())) {
      //您答对了
      btnWarn.setText("您答对了");
      btnWarn.setVisibility(View.VISIBLE);
    } else {
      //您答错了
      btnWarn.setText("您答错了");
      btnWarn.setVisibility(View.VISIBLE);
    }

    //解题分析
    tvTopicAnalysis.setText(returnDatas.get(i).getExam_explain());

    tvType.setText(returnDatas.get(i).getExam_type());
    //当题目切换后，开始时间就为当前时间
    startTime = System.currentTimeMillis();
    // Clearing here means a question with no tap sends a null answer instead of the previous
    // question's choice.
    answerOnSelect = null;
  }

  /*
   * 把多选的勾选结果拼成 "A,B" 形式的答案；str 以 null 开头，所以截掉前 4 个字符
   */
  public void myItem() {
    // The map is the one AnwserAdapter2 exposes through getIsSelected and the multi-choice click
    // handlers write to, and it is read again on every call.
    HashMap<Integer, Boolean> map = AnwserAdapter2.getIsSelected();
    String str = null;
    answerOnSelect = null;
    // The loop reads the map keys from 0 to size−1; a missing key counts as unticked. If nothing
    // is ticked, answerOnSelect is null.
    for (int zz = 0; zz < map.size(); zz++) {
      if (Boolean.TRUE.equals(map.get(zz))) {
        str = (str + ABCD.get(zz) + ",");
        // Worked trace: with positions 0 and 2 ticked, str becomes "nullA," and t is "A", then str
        // becomes "nullA,C," and t is "A,C". The last kept value is the answer.
        String t = str.substring(4, str.length() - 1);
        answerOnSelect = (t);
      }
    }
    Object ss = AnwserAdapter2.getIsSelected().get("");

  }

  /*
   * 记下当前题目的信息后再取令牌，令牌回调按记下的信息保存
   */
  private void requestSaveToken() {
    // The snapshot is needed because the right arrow changes i, exam_idOnSelect and answerOnSelect
    // right after this call, before the token arrives in the handler.
    saveExamId = exam_idOnSelect;
    saveAnswer = answerOnSelect;
    saveRightAnser = rightAnser;
    saveIndex = i;
    // Example: a startTime of 1000 and a finishTime of 46000 give 45000 milliseconds.
    saveLearningTime = Math.abs(finishTime - startTime);
    // The reply comes back on the handler with what -10000, where the save, wrong-answer and tag
    // requests are sent.
    Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
  }

  private boolean flag = false;

  @Override
  public void onClick(View v) {
    // The mode is read again from the intent on each click instead of being kept in a field.
    Intent intent = getIntent();
    switch (v.getId()) {
      case R.id.tv_stamp_exam:
        // Read and cleared by the token callback, so only the token from this request leads to a
        // tag request.
        flag = true;
        finishTime = System.currentTimeMillis();
        //先取令牌，保存题目、加入错题和标记题目都在令牌回调里进行
        requestSaveToken();
        break;
      case R.id.iv_lefttopback:
        finish();
        overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        break;
      case R.id.iv_left:
        // Going back never saves the current question; only the right arrow and the stamp control
        // request a token.
        if (i == 0) {
          Futil.showToast(context, "已经是第一题啦");
        } else {
          i--;
          if (intent.getStringExtra("rb1").equals("1")) {
            if (returnData.get(i).getExam_type().equals("多选")) {
              final AnwserAdapter2 adapter = new AnwserAdapter2(context, answerListAll.get(i), ABCD, "", "");
              lvAnwser.setAdapter(adapter);
              exam_idOnSelect = returnData.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
                  holper.tvAAA.toggle();
                  AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
                  myItem();
                }
              });
            } else {
              final AnwserAdapter adapter = new AnwserAdapter(context, answerListAll.get(i), ABCD, "", "");
              exam_idOnSelect = returnData.get(i).getExam_id();
              lvAnwser.setAdapter(adapter);
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  answerOnSelect = ABCD.get(position);
                  adapter.setItem(position);
                  adapter.notifyDataSetInvalidated();
                }
              });
            }
            showAnserInfo(returnData);
          } else if (intent.getStringExtra("rb1").equals("2")) {
            final AnwserAdapter adapter = new AnwserAdapter(context, answerList.get(i), ABCD, "", "");
            lvAnwser.setAdapter(adapter);
            //隐藏的exam_id
            exam_idOnSelect = returnData1.get(i).getExam_id();
            lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                answerOnSelect = ABCD.get(position);
                adapter.setItem(position);
                adapter.notifyDataSetInvalidated();
              }
            });
            showAnserInfo(returnData1);
          } else if (intent.getStringExtra("rb1").equals("3")) {
            lvAnwser.setAdapter(new AnwserAdapter2(context, answerList1.get(i), ABCD, "", ""));
            exam_idOnSelect = returnData2.get(i).getExam_id();
            lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("asdfasdfasdfasdfa" + position);
                AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
                holper.tvAAA.toggle();
                AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
              }
            });

            showAnserInfo(returnData2);

          } else if (intent.getStringExtra("rb1").equals("4")) {
            // Mode 4's left arrow rebuilds the options but leaves exam_idOnSelect unchanged.
            final AnwserAdapter1 adapter = new AnwserAdapter1(context, answerList2.get(i), "", "");
            lvAnwser.setAdapter(adapter);
            lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                answerOnSelect = ABCD.get(position);
                adapter.setItem(position);
                adapter.notifyDataSetInvalidated();
              }
            });
            showAnserInfo(returnData3);
          } else if (intent.getStringExtra("rb1").equals("5")) {
            showAnserInfo(returnData4);
          }

        }
        break;
      case R.id.ll_unserquestion:
        //做题面板
        Intent intent1 = new Intent(this, UnserIdActivity.class);
        // The answer panel gets returnData, which in modes 2 to 5 is the "return_data" extra and
        // not the list on screen.
        intent1.putExtra("mock_exam", "");
        intent1.putParcelableArrayListExtra("return_data", returnData);
        startActivity(intent1);
        overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
        break;
      case R.id.ll_unserresult:
        //做题结果
        answerPop.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 300);
        break;
      case R.id.iv_right:
        // finishTime is stamped here and by the stamp button. The learning time for the question is
        // measured from the startTime that showAnserInfo set.
        finishTime = System.currentTimeMillis();
        if (intent.getStringExtra("rb1").equals("1")) {
          // The save is requested before the index check, so the last question is saved too, even
          // though the page stays on it.
          requestSaveToken();
          if (i == returnData.size() - 1) {
            Futil.showToast(context, "已经是最后一题啦");
          } else {
            i++;
            if (returnData.get(i).getExam_type().equals("多选")) {
              final AnwserAdapter2 adapter = new AnwserAdapter2(context, answerListAll.get(i), ABCD, "", "");
              lvAnwser.setAdapter(adapter);
              exam_idOnSelect = returnData.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  System.out.println("asdfasdfasdfasdfa" + position);
                  AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
                  holper.tvAAA.toggle();
                  AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
                  myItem();
                }
              });
            } else {
              final AnwserAdapter adapter = new AnwserAdapter(context, answerListAll.get(i), ABCD, "", "");
              lvAnwser.setAdapter(adapter);
              exam_idOnSelect = returnData.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  answerOnSelect = ABCD.get(position);
                  adapter.setItem(position);
                  adapter.notifyDataSetInvalidated();
                }
              });
            }
            showAnserInfo(returnData);
          }

        } else if (intent.getStringExtra("rb1").equals("2")) {
          // Null is checked because the list is whatever the intent's "data" extra held.
          if (returnData1 != null) {
            //令牌得到
            requestSaveToken();
            if (i == returnData1.size() - 1) {
              //已经是最后一题啦,换个题型吧
              Futil.showToast(context, "已经是最后一题啦,换个题型吧");
            } else {
              i++;
              final AnwserAdapter adapter = new AnwserAdapter(context, answerList.get(i), ABCD, "", "");
              lvAnwser.setAdapter(adapter);
              exam_idOnSelect = returnData1.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  answerOnSelect = ABCD.get(position);
                  adapter.setItem(position);
                  adapter.notifyDataSetInvalidated();
                }
              });
              showAnserInfo(returnData1);
            }
          }
        } else if (intent.getStringExtra("rb1").equals("3")) {
          if (returnData2 != null) {
            // Mode 3 taps do not call myItem, so the answer is built from the ticks here, just
            // before it is snapshotted.
            myItem();
            //令牌得到
            requestSaveToken();
            if (i == returnData2.size() - 1) {
              //已经是最后一题啦,换个题型吧
              Futil.showToast(context, "已经是最后一题啦,换个题型吧");
            } else {
              i++;
              lvAnwser.setAdapter(new AnwserAdapter2(context, answerList1.get(i), ABCD, "", ""));
              exam_idOnSelect = returnData2.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  System.out.println("asdfasdfasdfasdfa" + position);
                  AnwserAdapter2.ViewHolper holper = (AnwserAdapter2.ViewHolper) view.getTag();
                  holper.tvAAA.toggle();
                  AnwserAdapter2.getIsSelected().put(position, holper.tvAAA.isChecked());
                }
              });

              showAnserInfo(returnData2);
            }
          }
        } else if (intent.getStringExtra("rb1").equals("4")) {
          if (returnData3 != null) {
            requestSaveToken();
            if (i == returnData3.size() - 1) {
              //已经是最后一题啦,换个题型吧
              Futil.showToast(context, "已经是最后一题啦,换个题型吧");
            } else {
              i++;
              final AnwserAdapter1 adapter = new AnwserAdapter1(context, answerList2.get(i), "", "");
              lvAnwser.setAdapter(adapter);
              exam_idOnSelect = returnData3.get(i).getExam_id();
              lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  answerOnSelect = ABCD.get(position);
                  adapter.setItem(position);
                  adapter.notifyDataSetInvalidated();
                }
              });
              showAnserInfo(returnData3);
            }
          }
        } else if (intent.getStringExtra("rb1").equals("5")) {
          // Mode 5 only moves forward and requests no token, so nothing is saved for its
          // questions.
          if (returnData4 != null) {
            if (i == returnData4.size() - 1) {
              //已经是最后一题啦,换个题型吧
              Futil.showToast(context, "已经是最后一题啦,换个题型吧");
            } else {
              i++;
              showAnserInfo(returnData4);
            }
          }
        }


        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key closes the page with the right-slide animation.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The page is finished before the key is passed on, so the right-slide animation replaces
      // the default one.
      finish();
      overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
    }
    return super.onKeyDown(keyCode, event);
  }


  /**
   * The handler is created on the activity's thread, so its callbacks run there and can read the
   * save fields and flag without locking. Replies are told apart by what: -10000 token, -14 save,
   * -17 wrong answer, -18 tag.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == -10000) {
        JSONObject json = (JSONObject) msg.obj;
        try {
          // Anything other than state "1" sends nothing, and the snapshot stays until the next
          // token request overwrites it.
          if (json.getString("state").equals("1")) {
            String save_token = json.getJSONObject("return_data").getString("save_token");

            //第一个，首先要保存当前题目保存信息
            SaveExamXutils(save_token);
            // The wrong-answer check reads returnData at the index recorded with the token
            // request. In modes 2 to 4 returnData is
            // the "return_data" extra, not the list that is on screen, so both lists must share
            // the same order for the check to match the shown question.
            if (!((returnData == null) || (saveAnswer == null))) {
              //如果正确答案和选择答案不同
              if (!saveAnswer.equals(returnData.get(saveIndex).getCorrect_answer())) {
                //第二，将该题目添加到错题集合里面去
                saveErrorXutils(save_token);
              }
            }
            // Only a stamp-triggered token tags the question. A token from the right arrow leaves
            // flag false and skips this step.
            if (flag) {
              //第三，用户点击标记题目后，调用做题标签功能
              tagExamXutils(save_token);
              flag = false;
            }
          }
        } catch (JSONException e) {
          // A malformed reply only prints a stack trace, and none of the three requests is sent.
          e.printStackTrace();
        }
      } else if (msg.what == -14) {
        //保存题目
        JSONObject json2 = (JSONObject) msg.obj;
      } else if (msg.what == -17) {
        //保存错题
        JSONObject json3 = (JSONObject) msg.obj;
      } else if (msg.what == -18) {
        //标签的设置
        JSONObject json4 = (JSONObject) msg.obj;
        // Only the tag reply is logged; the save and wrong-answer replies are read but not acted
        // on.
        System.out.println("asdfasdfasdfasdfasdfasdf123" + json4.toString());
      }
    }
  };

  /*
   * 做题标签
   */
  private void tagExamXutils(String save_token) {
    // Builds the tag request for the snapshotted question and posts the reply to the handler as
    // -18.
    HashMap<String, String> map = new HashMap<>();
    // Encrypt.setMap fills the map's base entries from the three given values.
    Encrypt.setMap(map, "ovapp", "exam", "exam_tag");
    map.put("user_id", SharedPreUtils.getString("member_id", context));
    map.put("session_key", SharedPreUtils.getString("session_key", context));
    map.put("catalog_id", SharedPreUtils.getString("catalog_id", context));
    // The tag goes to the exam id recorded when the token was requested.
    map.put("exam_id", saveExamId);
    map.put("save_token", save_token);
    // All three requests go to the same Command.TextUrl endpoint; the action set by Encrypt.setMap
    // tells them apart.
    Futil.xutils(Command.TextUrl, map, handler, -18);
  }

  /*
   * 保存做题信息
   */
  private void SaveExamXutils(String savetoken) {
    // Sends the snapshotted question's answer, elapsed time and verdict. The reply comes back as
    // -14.
    HashMap<String, String> map = new HashMap<>();
    Encrypt.setMap(map, "ovapp", "exam", "exam_save");
    map.put("user_id", SharedPreUtils.getString("member_id", context));
    map.put("session_key", SharedPreUtils.getString("session_key", context));
    // The elapsed time is in milliseconds, recorded when the token was requested. For example, a
    // startTime of 1000 and a finishTime of 46000 send "45000". The absolute value keeps the
    // number positive when finishTime is older than startTime.
    map.put("learning_time", saveLearningTime + "");
    map.put("catalog_id", SharedPreUtils.getString("catalog_id", context));
    map.put("exam_id", saveExamId);
    // is_correct is "Y" only when the chosen string exactly matches the correct answer, so a
    // multi-choice answer has to follow the same "A,C" format. A null answer gives "N".
    if (saveRightAnser != null && saveRightAnser.equals(saveAnswer)) {
      map.put("is_correct", "Y");
    } else {
      map.put("is_correct", "N");
    }
    // A multi-choice answer goes out in the comma-joined form from myItem.
    map.put("exam_answer", saveAnswer);
    map.put("save_token", savetoken);
    Futil.xutils(Command.TextUrl, map, handler, -14);
  }

  /**
   * Adds the snapshotted question and answer to the wrong-answer set. It is called only from the
   * token callback after the answer failed the check against returnData, and the reply comes back
   * as -17.
   */
  public void saveErrorXutils(String save_token) {
    HashMap<String, String> map = new HashMap<String, String>();
    Encrypt.setMap(map, "ovapp", "exam", "exam_save_error");
    map.put("user_id", SharedPreUtils.getString("member_id", context));
    map.put("session_key", SharedPreUtils.getString("session_key", context));
    map.put("catalog_id", SharedPreUtils.getString("catalog_id", context));
    map.put("exam_id", saveExamId);
    // The answer is the one recorded at token time, not the current selection, which may already
    // belong to the next question.
    map.put("exam_answer", saveAnswer);
    map.put("save_token", save_token);
    Futil.xutils(Command.TextUrl, map, handler, -17);
  }


}
