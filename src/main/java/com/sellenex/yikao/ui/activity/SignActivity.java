/*
 * Runs an exam-style question screen: it loads a paper through SubjectPresenter, shows one
 * question at a time with up to seven option checkboxes, and records each answer, mark flag and
 * right/wrong flag in a list kept parallel to the question list. CallBackSubjectData must run
 * before navigation or checkbox handling, because those paths index teams and answerList by
 * teamId. A Handler ticks once a second to count the remaining time down and closes the screen
 * when it runs out. The title-bar back button submits answerList through the presenter, and either
 * save callback then closes this screen along with related exam screens.
 */
package com.sellenex.yikao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.application.AppManager;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.modle.beans.SaveTopicBean;
import com.sellenex.yikao.modle.beans.SubjectBean;
import com.sellenex.yikao.presenter.SubjectPresenter;
import com.sellenex.yikao.ui.iview.SubjectView;
import com.sellenex.yikao.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the shared checked-change listener for all seven
 * option boxes.
 */
public class SignActivity extends BaseActivity<SubjectPresenter> implements SubjectView, CheckBox.OnCheckedChangeListener {

    private LinearLayout lin_checkbox;
    private TextView tv_teamType;
    private TextView total;
    private TextView tv_teamContent;
    private TextView answerJiexi;
    private TextView rightkey_answer;
    private TextView yourkey_answer;
    private TextView result_answer;
    private ImageView back_answer;
    private TextView tv_answerJiexi;
    private TextView tv_last;
    private TextView tv_next;
    private TextView tv_tag;
    private TextView tv_lookanswer;
    private TextView tv_grid;
    private LinearLayout ll_teamAnswer;
    private String paperid;
    private String courseid;
    private String topictype;
    /**
     * One entry per question, in the same order as teams, so teamId indexes both lists; it is
     * rebuilt in CallBackSubjectData and passed whole to the answer-card screen and to the save
     * call.
     */
    private ArrayList<SaveTopicBean> answerList = new ArrayList<SaveTopicBean>();
    private List<SubjectBean.PaperBean> teams;
    /**
     * Zero-based index of the question on screen; last() and next() keep it between 0 and size -
     * 1, and onActivityResult sets it from the answer-card result.
     */
    private int teamId;
    /**
     * Question count, shown as the denominator of the "n/size" counter.
     */
    private int size;
    private TextView title_answer;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;

    /**
     * Cleared in onPause and set in onResume, so the countdown only advances while the screen is
     * in the foreground.
     */
    private boolean isDoing = true;     //是否计时
    /**
     * Idle allowance in seconds: each tick uses one second of it, and once it reaches 0 the
     * remaining time stops counting down until onClick resets it to 300.
     */
    private long time2 = 300;   //长时间无操作后暂停计时的秒数

    /**
     * Resumes the countdown when the screen returns to the foreground; the tick loop itself keeps
     * running while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isDoing = true;
    }

    /**
     * Stops the countdown from advancing while another screen covers this one, for example the
     * answer-card screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isDoing = false;
    }

    /**
     * Drops any queued tick so the once-a-second loop cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Self-rescheduling countdown: each what == 0 message takes one second off time and time2 when
     * both are allowed to advance, then queues the next tick after 1000 ms. The loop continues
     * while time >= 0 and finishes the activity once time drops below 0; with time = 2 it ticks to
     * 1, then 0, then -1, and finish() runs on the third tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (time2 > 0) {
                        if (isDoing == true) {
                            time--;
                            time2--;
                        } else {
                            isDoing = false;
                        }
                    }
                    if (time >= 0) {
                        Message msg1 = new Message();
                        msg1.what = 0;
                        handler.sendMessageDelayed(msg1, 1000);
                    } else {
                        finish();
                    }
                    break;
            }
        }
    };
    /**
     * Remaining exam time in seconds, read from preferences in initDatas, sent to the answer-card
     * screen, and submitted as a string on save.
     */
    private long time;
    /**
     * Letters of the options currently checked on this question, such as "AC". onCheckedChanged
     * builds it, and it is copied into answerList before each move to another question and before
     * saving.
     */
    private String checkAnanswer = "";

    /**
     * The layout is shared with the regular answer screen, which is why the title is overwritten
     * in initView.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SubjectPresenter(mContext);
    }

    /**
     * Binds every widget once. The seven option boxes all report to this activity's
     * onCheckedChanged, which tells them apart by view id.
     */
    @Override
    protected void initView() {
        tv_titleName.setText("我的标记");
        iv_titleRight.setVisibility(View.GONE);
        tv_teamType = (TextView) findById(R.id.tv_teamType, true);
        total = (TextView) findById(R.id.total, true);
        tv_teamContent = (TextView) findById(R.id.tv_teamContent, true);
        answerJiexi = (TextView) findById(R.id.answerJiexi, true);
        rightkey_answer = (TextView) findById(R.id.rightkey_answer, true);
        yourkey_answer = (TextView) findById(R.id.yourkey_answer, true);
        result_answer = (TextView) findById(R.id.result_answer, true);
        tv_answerJiexi = (TextView) findById(R.id.tv_answerJiexi, true);
        tv_last = (TextView) findById(R.id.tv_last, true);
        tv_next = (TextView) findById(R.id.tv_next, true);
        tv_tag = (TextView) findById(R.id.tv_tag, true);
        tv_lookanswer = (TextView) findById(R.id.tv_lookanswer, true);
        tv_grid = (TextView) findById(R.id.tv_grid, true);
        //答题页面解析
        ll_teamAnswer = (LinearLayout) findById(R.id.ll_teamAnswer, true);
        //多选布局
        lin_checkbox = (LinearLayout) findById(R.id.lin_checkbox, true);
        checkBox1 = (CheckBox) findById(R.id.check_box1);
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2 = (CheckBox) findById(R.id.check_box2);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3 = (CheckBox) findById(R.id.check_box3);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4 = (CheckBox) findById(R.id.check_box4);
        checkBox4.setOnCheckedChangeListener(this);
        checkBox5 = (CheckBox) findById(R.id.check_box5);
        checkBox5.setOnCheckedChangeListener(this);
        checkBox6 = (CheckBox) findById(R.id.check_box6);
        checkBox6.setOnCheckedChangeListener(this);
        checkBox7 = (CheckBox) findById(R.id.check_box7);
        checkBox7.setOnCheckedChangeListener(this);
    }

    /**
     * Reads the paper, course and topic type from the launching intent. It requests the questions
     * only when a token is stored and opens the login screen otherwise. The countdown starts in
     * both cases.
     */
    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        topictype = intent.getStringExtra("topictype");
        paperid = intent.getStringExtra("paperid");
        courseid = intent.getStringExtra("courseid");
        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            mPresenter.gettopicdata(this.topictype, this.courseid, this.paperid, memid, token);
        }

        // Only the whole-second part of the stored remaining time is kept, e.g. "1800.5" splits on
        // the dot to give 1800.
        String time1 = (String) SPUtil.get(mContext, "remaining_time", "");
        String[] split = time1.split("\\.");
        time = Long.valueOf(split[0]);

        // Sends the first tick at once; later ticks are queued by the handler itself.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);

        //初始化Dialog对话框
        initDialog();
    }


    /**
     * Turns the title-bar back button into a submit-and-exit confirmation instead of a plain
     * close.
     */
    private void initDialog() {
        //返回时提示保存退出
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您确定提交试卷吗？");
                //设置确定按钮
                builder.setPositiveButton("保存退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        // The guard covers pressing back before the question data has arrived,
                        // when answerList is still empty.
                        if (teamId < answerList.size()) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }
                        // paperid, courseid and memid must hold decimal integers, or
                        // Integer.parseInt throws NumberFormatException. On success the presenter
                        // answers through CallBackRecordAnswerData or
                        // CallBackRecordAnswerisnullData.
                        mPresenter.Saveexamonsubject(Integer.parseInt(paperid),
                                Integer.parseInt(courseid),
                                topictype,
                                time + "",
                                token,
                                Integer.parseInt(memid),
                                answerList,
                                decode
                        );

                    }
                });
                //设置取消按钮
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "取消！", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Any tap counts as activity: it restores the idle allowance to 300 seconds and resumes the
     * countdown if time is left, then handles the tapped control by its view id.
     */
    @Override
    public void onClick(View v) {
        time2 = 300;
        if (time > 0) {
            isDoing = true;
        }
        switch (v.getId()) {
            // The button label doubles as the state. "取消标记" means the question is marked, so
            // tapping it clears the flag to "N"; "标记该题" sets it to "Y".
            case R.id.tv_tag:
                if (tv_tag.getText().toString().trim().equals("取消标记")) {
                    tv_tag.setText("标记该题");
                    answerList.get(teamId).setBj("N");
                } else if (tv_tag.getText().toString().trim().equals("标记该题")) {
                    tv_tag.setText("取消标记");
                    answerList.get(teamId).setBj("Y");
                }
                break;
            case R.id.tv_last:
                last();
                break;
            // Toggles the panel that shows the correct answer and the explanation.
            case R.id.tv_lookanswer:
                if (ll_teamAnswer.getVisibility() == View.VISIBLE) {
                    ll_teamAnswer.setVisibility(View.GONE);
                    ll_teamAnswer.setVisibility(View.GONE);
                    answerJiexi.setVisibility(View.GONE);
                } else {
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    answerJiexi.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_next:
                next();
                break;
            // Opens the answer card with the whole answer list and the current position. A result
            // code of 999 returns a chosen question index to onActivityResult.
            case R.id.tv_grid:
                Intent intent = new Intent(mContext, DaTiJiKaActivity.class);
                intent.putExtra("paperid", paperid);
                intent.putExtra("courseid", courseid);
                intent.putExtra("list", answerList);
                intent.putExtra("teamId", teamId);
                intent.putExtra("time", "" + time);
                intent.putExtra("topictype", topictype);
                startActivityForResult(intent, 0);
                break;
        }
    }

    //答题页面上一题
    private void last() {
        ll_teamAnswer.setVisibility(View.GONE);
        answerList.get(teamId).setMyanswer(checkAnanswer);
        // At the first question it only shows a notice, and teamId stays at 0.
        if (teamId == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("已经是第一题了！");
            //设置确定按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            teamId -= 1;
            putTeam2View();
        }
    }

    //答题页面下一题
    private void next() {
        ll_teamAnswer.setVisibility(View.GONE);
        answerList.get(teamId).setMyanswer(checkAnanswer);
        teamId = teamId + 1;
        int x = teamId;
        if (x == answerList.size()) {
            teamId = teamId - 1;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("已经是最后一题了！");
            //设置确定按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            // Clearing the selection before rendering lets the replay in putTeam2View rebuild it
            // from the next question's saved answer alone.
            checkAnanswer="";
            putTeam2View();
        }
    }

    //答题界面，设置答题内容
    private void putTeam2View() {
        String exam_type = teams.get(teamId).getExam_type();
        tv_teamType.setText(exam_type + "题");
        tv_teamContent.setText((teamId + 1) + "  " + teams.get(teamId).getExam_title());
        //如果题型是判断，就把多余的checkbox置为GONE
        if (exam_type.equals("判断")) {
            checkBox1.setChecked(false);
            checkBox2.setChecked(false);
            checkBox3.setVisibility(View.GONE);
            checkBox4.setVisibility(View.GONE);
            checkBox5.setVisibility(View.GONE);
            checkBox6.setVisibility(View.GONE);
            checkBox7.setVisibility(View.GONE);
        } else {//重置多选框
            checkBox1.setChecked(false);
            checkBox2.setChecked(false);
            checkBox3.setChecked(false);
            checkBox4.setChecked(false);
            checkBox5.setChecked(false);
            checkBox6.setChecked(false);
            checkBox7.setChecked(false);
        }
        // Option i goes to box i with the matching letter prefix, A through G. Any options past
        // the seventh are not shown.
        for (int i = 0; i < teams.get(teamId).getAnswer_options().size(); i++) {
            if (i == 0) {
                checkBox1.setVisibility(View.VISIBLE);
                checkBox1.setText("A " + teams.get(teamId).getAnswer_options().get(0).getA());
            }
            if (i == 1) {
                checkBox2.setVisibility(View.VISIBLE);
                checkBox2.setText("B " + teams.get(teamId).getAnswer_options().get(1).getB());
            }
            if (i == 2) {
                checkBox3.setVisibility(View.VISIBLE);
                checkBox3.setText("C " + teams.get(teamId).getAnswer_options().get(2).getC());
            }
            if (i == 3) {
                checkBox4.setVisibility(View.VISIBLE);
                checkBox4.setText("D " + teams.get(teamId).getAnswer_options().get(3).getD());
            }
            if (i == 4) {
                checkBox5.setVisibility(View.VISIBLE);
                checkBox5.setText("E " + teams.get(teamId).getAnswer_options().get(4).getE());
            }
            if (i == 5) {
                checkBox6.setVisibility(View.VISIBLE);
                checkBox6.setText("F " + teams.get(teamId).getAnswer_options().get(5).getF());
            }
            if (i == 6) {
                checkBox7.setVisibility(View.VISIBLE);
                checkBox7.setText("G " + teams.get(teamId).getAnswer_options().get(6).getG());
            }
        }
        // A one-based counter, e.g. index 2 of 20 questions shows "3/20".
        total.setText((teamId + 1) + "/" + size);
        rightkey_answer.setText(teams.get(teamId).getCorrect_answer());

        // 用户答案
        yourkey_answer.setText(teams.get(teamId).getMyanswer());
        String myanswer=teams.get(teamId).getMyanswer();
        Log.e("log","答题页面 myanswer== "+myanswer);
        tv_answerJiexi.setText(teams.get(teamId).getExam_explain());
        // The mark label is rebuilt from the stored flag so that onClick's label-based toggle
        // stays in step with answerList.
        if (answerList.get(teamId).getBj().equals("N")) {
            tv_tag.setText("标记该题");
        } else {
            tv_tag.setText("取消标记");
        }

        // Each saved letter is replayed as a click, which checks its box and fires
        // onCheckedChanged. That rebuilds checkAnanswer and the right/wrong result exactly as a
        // live selection would. For "BD", boxes 2 and 4 are clicked in that order.
        String myAnswer = answerList.get(teamId).getMyanswer();
        for (int i = 0; i < myAnswer.length(); i++) {
            char charAt = myAnswer.charAt(i);
            switch (charAt) {
                case 'A':
                    checkBox1.performClick();
                    break;
                case 'B':
                    checkBox2.performClick();
                    break;
                case 'C':
                    checkBox3.performClick();
                    break;
                case 'D':
                    checkBox4.performClick();
                    break;
                case 'E':
                    checkBox5.performClick();
                    break;
                case 'F':
                    checkBox6.performClick();
                    break;
                case 'G':
                    checkBox7.performClick();
                    break;
            }
        }
    }

    /**
     * Only result code 999 from the answer card is handled. The current selection is saved under
     * the old index before jumping to the chosen position, which defaults to the current index if
     * the extra is absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 999) {
            int position = data.getIntExtra("position", teamId);
            answerList.get(teamId).setMyanswer(checkAnanswer);
            teamId = position;
            checkAnanswer = "";
            putTeam2View();
        }
    }


    @Override
    public void onFail(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps checkAnanswer in step with the boxes and then grades it. For single-choice ("单选") and
     * true/false ("判断") questions, checking a box unchecks every other box and resets the string
     * first, so at most one letter remains. For other types, letters are appended in click order
     * and removed when a box is unchecked: checking A then C gives "AC", and unchecking A leaves
     * "C".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_box1:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                        Log.e("答题页面，", "我选的答案==" + checkAnanswer);
                    }
                    checkAnanswer = checkAnanswer + "A";
                } else {
                    checkAnanswer = checkAnanswer.replace("A", "");
                }
                break;
            case R.id.check_box2:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "B";
                } else {
                    checkAnanswer = checkAnanswer.replace("B", "");
                }
                break;
            case R.id.check_box3:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "C";
                } else {
                    checkAnanswer = checkAnanswer.replace("C", "");
                }
                break;
            case R.id.check_box4:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "D";
                } else {
                    checkAnanswer = checkAnanswer.replace("D", "");
                }
                break;
            case R.id.check_box5:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "E";
                } else {
                    checkAnanswer = checkAnanswer.replace("E", "");
                }
                break;
            case R.id.check_box6:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "F";
                } else {
                    checkAnanswer = checkAnanswer.replace("F", "");
                }
                break;
            case R.id.check_box7:
                if (isChecked) {
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "G";
                } else {
                    checkAnanswer = checkAnanswer.replace("G", "");
                }
                break;
        }
        // Grading runs after every change, including the unchecks from putTeam2View, so the error
        // flag always matches the latest selection. The correct answer has its commas stripped
        // first, so "A,C" is compared as "AC".
        yourkey_answer.setText(checkAnanswer);
        //比较我的答案和正确答案
        boolean bb = checkAnswer(teams.get(teamId).getCorrect_answer().replace(",", ""), yourkey_answer.getText().toString().trim());
        if (bb) {
            result_answer.setText("答对了");
            answerList.get(teamId).setError("N");
        } else {
            result_answer.setText("答错了");
            answerList.get(teamId).setError("Y");
        }


    }

    //正确答案，与我的答案比较（多选题按字符包含判断，与顺序无关）
    private boolean checkAnswer(String correctAnswer, String yourAnswer) {
        if (correctAnswer.length() == yourAnswer.length()) {
            for (int i = 0; i < correctAnswer.length(); i++) {
                String chat = String.valueOf(correctAnswer.charAt(i));
                if (!yourAnswer.contains(chat)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Replaces the question list and builds one answer entry per question, seeded with "N", the
     * question's correct answer, an empty string, its type, another empty string and its pe_id. It
     * then resets to the first question and draws it. Everything that indexes teams depends on
     * this having run.
     */
    @Override
    public void CallBackSubjectData(SubjectBean subjectBean) {
        teams = subjectBean.getPaper();
        size = teams.size();
        answerList = new ArrayList<>();
        teamId = 0;
        for (SubjectBean.PaperBean list : teams) {
            answerList.add(new SaveTopicBean("N", list.getCorrect_answer(), "", list.getExam_type(), "", list.getPe_id()));
        }
        putTeam2View();
    }

    /**
     * After a save response, closes the answer card, the related exam and error screens, and this
     * screen through the app-wide activity manager.
     */
    @Override
    public void CallBackRecordAnswerData(DatikaBean interestClaimBean) {
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);

    }

    /**
     * Handles the other save response the same way, closing the same set of screens.
     */
    @Override
    public void CallBackRecordAnswerisnullData(String interestClaimBean) {
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }
}
