/*
 * Shows a list of exam questions one at a time, together with the user's answer, the correct
 * answer and an explanation. The question records arrive as a parcelled list in the launching
 * Intent, and the matching option lists come from AppcationHome.getInstance().getAnswerList();
 * both are read by the same index. onCreate builds the answer popup first, then binds the views,
 * then reads the Intent and calls showInfo for the starting index. The previous and next arrows
 * move lastPosition within bounds and call showInfo again, which rebuilds the list adapter and
 * refills the popup text.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellenex.util.PopupwindowUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.adapter.AnwserAdapter;
import com.sellenex.yikao.bean.ReceiveErrorBean.ReturnDataBean;

import java.util.ArrayList;
import java.util.List;

public class PrecticemoudleActivity extends Activity implements OnClickListener {

    private LinearLayout llUnserresult, llBottom, ll_unserquestion;
    private TextView tvErrorAnswer, tvRightAnswer, tvTypeExam, tvCount, tvTopicAnalysis;
    private ImageView ivLastpage, ivNextpage;
    private Context context;
    private PopupwindowUtils utils;
    private PopupWindow answerPop;
    private TextView tvExamTitle;
    private ListView lvAnwser;
    private AnwserAdapter adapter;
    /**
     * Option letter labels handed to every AnwserAdapter; filled with A to D in initData.
     */
    private List<String> ABCD = new ArrayList<String>();
    private List<String> answerList;
    private List<List<String>> answer2List;
    /**
     * Index of the shown question, used for both errorList and answer2List, so both lists must be
     * at least this long.
     */
    private int lastPosition;
    private ArrayList<ReturnDataBean> errorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prectice_moudle);

        context = PrecticemoudleActivity.this;
        // Must run before initData, because showInfo writes to tvErrorAnswer, tvRightAnswer and
        // tvTopicAnalysis, which only exist once the popup layout is inflated here.
        initpopupwindowanswerId();
        initView();
        initData();

    }

    private void initView() {
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        // 查询未答题
        ll_unserquestion = (LinearLayout) findViewById(R.id.ll_unserquestion);
        ll_unserquestion.setOnClickListener(this);// 点击查询未答到题
        llUnserresult = (LinearLayout) findViewById(R.id.ll_unserresult);
        llUnserresult.setOnClickListener(this);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvTypeExam = (TextView) findViewById(R.id.tv_type_exam);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivLastpage = (ImageView) findViewById(R.id.iv_lastpage);
        ivNextpage = (ImageView) findViewById(R.id.iv_nextpage);
        ivLastpage.setOnClickListener(this);
        ivNextpage.setOnClickListener(this);
        tvExamTitle = (TextView) findViewById(R.id.tv_exam_title);
        lvAnwser = (ListView) findViewById(R.id.lv_anwser);

    }

    private void initData() {
        // Appended on every call, so initData is meant to run once per instance, as it does from
        // onCreate.
        ABCD.add("A");
        ABCD.add("B");
        ABCD.add("C");
        ABCD.add("D");
        Intent intent = getIntent();
        System.out.println("asdfasdfasdfffff   " + intent.getStringExtra("intent_biaozhi"));
        // The flag value "error" selects the extras "errorList" and "position"; any other value,
        // or no flag at all, selects "data" and "idcard". The index defaults to 0 either way.
        if (null != intent.getStringExtra("intent_biaozhi") && (intent.getStringExtra("intent_biaozhi").equals("error"))) {
            errorList = intent.getParcelableArrayListExtra("errorList");
            answer2List = AppcationHome.getInstance().getAnswerList();
            lastPosition = intent.getIntExtra("position", 0);
            showInfo(lastPosition);
        } else {
            errorList = intent.getParcelableArrayListExtra("data");
            answer2List = AppcationHome.getInstance().getAnswerList();
            lastPosition = intent.getIntExtra("idcard", 0);
            showInfo(lastPosition);
        }

    }

    /**
     * Replaces the adapter on every call, passing the option texts, the letters and both the
     * correct and the user's answer. For example, index 2 of a 10-item list shows the title
     * prefixed "3、" and the counter "3/10".
     */
    private void showInfo(int lastPosition) {
        tvTypeExam.setText(errorList.get(lastPosition).getExam_type());
        tvExamTitle.setText((lastPosition + 1) + "、    " + errorList.get(lastPosition).getExam_title());
        tvCount.setText((lastPosition + 1) + "/" + errorList.size());
        answerList = answer2List.get(lastPosition);
        adapter = new AnwserAdapter(context, answerList, ABCD, errorList.get(lastPosition).getCorrect_answer(), errorList.get(lastPosition).getExam_answer());
        lvAnwser.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tvErrorAnswer.setText("您的答案:  " + errorList.get(lastPosition).getExam_answer());
        tvRightAnswer.setText("正确答案:  " + errorList.get(lastPosition).getCorrect_answer());
        tvTopicAnalysis.setText("题目解析：" + errorList.get(lastPosition).getExam_explain());
    }

    // 答题的布变id
    private void initpopupwindowanswerId() {
        utils = new PopupwindowUtils(this);
        View view = View.inflate(this, R.layout.popupwindow_answer_pager, null);
        // The popup is focusable and sized to its content; the background drawable set next is
        // what lets it close on a touch outside it.
        answerPop = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        answerPop.setBackgroundDrawable(new BitmapDrawable());
        tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);// 正确答案
        tvErrorAnswer = (TextView) view.findViewById(R.id.tv_error_answer);// 错误的答案
        tvTopicAnalysis = (TextView) view.findViewById(R.id.tv_topic_analysis);// 题目的解析

        // Lets a long explanation scroll inside its fixed view.
        tvTopicAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            case R.id.ll_unserquestion:// 查询未答题
                 Intent intent1 = new Intent(this, UnserIdActivity.class);
                intent1.putExtra("mock_exam", "mock_exam2");
                // Hands the whole question list to UnserIdActivity, tagged with the "mock_exam2"
                // marker.
                intent1.putParcelableArrayListExtra("return_data", errorList);
                startActivity(intent1);
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.ll_unserresult:// 答题结果的弹窗显示
                // Anchored to the bottom and lifted by the bottom bar's height plus 10 px, so the
                // popup sits just above llBottom.
                answerPop.showAtLocation(v, Gravity.BOTTOM, 0, llBottom.getHeight() + 10);
                
                break;

            case R.id.iv_lastpage:
                lastPage();
                break;
            case R.id.iv_nextpage:
                nextPage();
                break;
            default:
                break;
        }

    }

    private void lastPage() {
        // At the first question the tap does nothing.
        if (lastPosition == 0) {

        } else {
            lastPosition = lastPosition - 1;
            showInfo(lastPosition);

        }
    }

    private void nextPage() {
        // At the last index the tap does nothing; with 10 questions, index 9 stays put.
        if (lastPosition == errorList.size() - 1) {

        } else {
            lastPosition = lastPosition + 1;
            showInfo(lastPosition);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Finishes with the same slide-right animation as the back arrow, then still passes the
        // key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }

        return super.onKeyDown(keyCode, event);
    }
}
