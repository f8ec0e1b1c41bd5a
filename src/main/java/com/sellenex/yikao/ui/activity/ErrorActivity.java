/*
 * Runs a "my wrong questions" screen that loads a question list through SubjectPresenter and shows
 * one question at a time with up to seven option check boxes. Every check or uncheck goes through
 * onCheckedChanged, which builds checkAnanswer, shows it and grades it. The selection is copied
 * into answerList at the current index whenever the user moves between questions, jumps via the
 * answer card or submits. A Handler ticks once a second, counting down the remaining time loaded
 * from preferences, and closes the screen when that time runs out. The title-bar back button asks
 * for confirmation and then submits answerList through the presenter.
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
 * The activity is the presenter's view, receiving the question list and the save result. It is
 * also the one checked-change listener for all seven option boxes, so every selection change,
 * whether made by the user or by code, is handled in onCheckedChanged.
 */
public class ErrorActivity extends BaseActivity<SubjectPresenter> implements SubjectView, CompoundButton.OnCheckedChangeListener {
    //题的类型
    private TextView tv_teamType;
    //第几题
    private TextView total;
    //题的内容
    private TextView tv_teamContent;
    //答案解析
    private TextView answerJiexi;
    //正确答案
    private TextView rightkey_answer;
    //您的答案
    private TextView yourkey_answer;
    //结果
    private TextView result_answer;
    //解析
    private TextView tv_answerJiexi;

    //布局
    private LinearLayout lin_checkbox;
    //答案的布局
    private LinearLayout ll_teamAnswer;

    //导航布局
    private LinearLayout ll_answer;
    //标识
    private TextView tv_tag;
    //查看答案
    private TextView tv_lookanswer;
    //上一题
    private TextView tv_last;
    //下一题
    private TextView tv_next;
    //答题卡
    private TextView tv_grid;
    //选项
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;

    private ImageView back_answer;
    private TextView title_answer;

    /**
     * These three values come from the launching intent and are passed unchanged to both presenter
     * calls. paperid and courseid are also forwarded to the answer-card screen.
     */
    private String topictype;
    private String paperid;
    private String courseid;

    /**
     * Index of the question on screen. It indexes teams and answerList alike, because
     * CallBackSubjectData builds both in the same order. last(), next() and the answer-card result
     * keep it within 0..size-1.
     */
    private int teamId;

    /**
     * Questions from the presenter. The field stays unset until CallBackSubjectData runs.
     */
    private List<SubjectBean.PaperBean> teams;
    private int size;
    /**
     * Remaining seconds. The handler decrements it once per counting tick. It is sent as text both
     * when saving and to the answer card.
     */
    private long time;
    /**
     * One entry per question, holding the saved answer letters, the mark flag (Bj) and the wrong
     * flag (Error). This list is what the save call submits.
     */
    private ArrayList<SaveTopicBean> answerList = new ArrayList<>();
    /**
     * Gates the countdown. onResume and onPause set it, and a tap in onClick turns it back on
     * while time remains.
     */
    private boolean isDoing = true;
    /**
     * Idle budget of 300 seconds. Each counting tick uses one second, and every tap in onClick
     * refills it. So after five minutes with no tap, time stops dropping even though ticks keep
     * being reposted.
     */
    private long time2 = 60*5;
    /**
     * 每次切回到该界面，都会自动进入此方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        isDoing = true;
    }


    /**
     * Pausing only stops the countdown; the tick loop keeps running and onResume lets it count
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isDoing = false;
    }

    @Override
    protected void onDestroy() {
        // Removes every queued tick, so the self-reposting loop ends with the activity instead of
        // firing after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message 0 is a one-second tick that reposts itself. initDatas sends the first one; after
     * that, each tick schedules the next until time goes below zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both counters drop only while the idle budget is left and the screen is
                    // active. Otherwise the tick passes without changing time.
                    if (time2 > 0) {
                        if (isDoing) {
                            time--;
                            time2--;
                        } else {
                            isDoing = false;
                        }

                    }

                    // The screen closes on the tick that takes time below zero. For example, time
                    // 2 while counting runs 2→1 (repost), 1→0 (repost), 0→-1, and the third tick
                    // calls finish().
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

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SubjectPresenter(mContext);
    }

    @Override
    protected void initView() {

        tv_titleName.setText("我的错题");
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

        ll_teamAnswer = (LinearLayout) findById(R.id.ll_teamAnswer, true);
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

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        topictype = intent.getStringExtra("topictype");
        paperid = intent.getStringExtra("paperid");
        courseid = intent.getStringExtra("courseid");
        // Credentials saved in preferences. With an empty token the user is sent to LoginActivity
        // and this screen finishes; otherwise the presenter loads the questions.
        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
        if (TextUtils.isEmpty(token)){
            Intent intent1 = new Intent(mContext, LoginActivity.class);
            startActivity(intent1);
            finish();
        }else {
            mPresenter.gettopicdata(topictype,courseid,paperid,memid,token);
        }
        // Keeps only the integer part of the stored value; for example "1800.5" splits at the dot
        // to give 1800. time is read before the first tick is sent, so that tick counts down from
        // this value rather than from 0.
        time = (Long.valueOf(((String) SPUtil.get(mContext, "remaining_time", "")).split("\\.")[0]));

        Message message = handler.obtainMessage();
        message.what = 0;
        // The first tick goes out at once, and the handler then reposts at one-second intervals.
        handler.sendMessage(message);

        initDialog();

    }

    /**
     * Wires the title-bar back button to a confirmation dialog. "保存退出" saves the current selection
     * and submits all answers; "取消" only shows a toast.
     */
    private void initDialog() {
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您确定提交试卷吗？");
                builder.setPositiveButton("保存退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String md5Decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        // The bounds check skips storing the selection when answerList has no
                        // entry for teamId, for example before the questions have arrived.
                        if (teamId < answerList.size()) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }

                        // paperid, courseid and memid are converted with Integer.parseInt, which
                        // throws NumberFormatException for text that is not a plain integer. The
                        // remaining seconds are sent as a decimal string.
                        mPresenter.Saveexamonsubject(Integer.parseInt(paperid),Integer.parseInt(courseid),topictype,String.valueOf(time),token,Integer.parseInt(memid),answerList,md5Decode);
                    }
                });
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


    @Override
    public void onClick(View v) {
        // Any tap refills the five-minute idle budget and, if time is left, lets the countdown run
        // again.
        time2 = 60*5;
        if (time > 0) {
            isDoing = true;
        }
        switch (v.getId()) {
            case R.id.tv_tag:
                // The current label decides the toggle. "取消标记" unmarks the question (Bj "N") and
                // "标记该题" marks it (Bj "Y"). Any other text leaves the question unchanged.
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
            case R.id.tv_lookanswer:
                // Shows or hides the answer block and the explanation header together, so the two
                // always share one visibility.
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
            case R.id.tv_grid:
                // Opens the answer card with the whole answer list, the current index and the
                // remaining time. A reply with result code 999 is handled in onActivityResult.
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


    /**
     * Stores the current selection before moving back. At the first question it only shows a
     * notice and stays put.
     */
    private void last() {
        ll_teamAnswer.setVisibility(View.GONE);

        answerList.get(teamId).setMyanswer(checkAnanswer);

        if (teamId == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("已经是第一题了！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            teamId--;
            putTeam2View();
        }

    }

    /**
     * Stores the current selection, then steps forward. Stepping past the end is undone and a
     * notice is shown instead. For example, with 20 questions, teamId 19 becomes 20, equals the
     * size, and goes back to 19.
     */
    private void next() {
        ll_teamAnswer.setVisibility(View.GONE);

        answerList.get(teamId).setMyanswer(checkAnanswer);
        teamId++;
        if (teamId == answerList.size()) {
            teamId--;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("已经是最后一题了！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {

            // The next question starts from an empty selection before putTeam2View restores that
            // question's stored letters.
            checkAnanswer = "";
            putTeam2View();
        }
    }

    /**
     * Redraws the question at teamId: type, text, options, position, correct answer, explanation
     * and mark label. Then it re-applies the stored answer by clicking boxes, which runs
     * onCheckedChanged again and rebuilds checkAnanswer and the right/wrong result.
     */
    private void putTeam2View() {
        String className = teams.get(teamId).getExam_type();
        tv_teamType.setText(className + "题");
        tv_teamContent.setText((teamId + 1) + "  " + teams.get(teamId).getExam_title());
        // True/false questions use only the first two boxes, which are unchecked, and boxes 3-7
        // are hidden. For the other types all seven boxes are unchecked, and each uncheck runs
        // onCheckedChanged, which removes that letter from checkAnanswer.
        if (className.equals("判断")) {
            checkBox1.setChecked(false);
            checkBox2.setChecked(false);
            checkBox3.setVisibility(View.GONE);
            checkBox4.setVisibility(View.GONE);
            checkBox5.setVisibility(View.GONE);
            checkBox6.setVisibility(View.GONE);
            checkBox7.setVisibility(View.GONE);

        } else {
            checkBox1.setChecked(false);
            checkBox2.setChecked(false);
            checkBox3.setChecked(false);
            checkBox4.setChecked(false);
            checkBox5.setChecked(false);
            checkBox6.setChecked(false);
            checkBox7.setChecked(false);
        }
        // Shows one box per option. Option i is read through its own getter (getA for index 0,
        // getB for 1, and so on). Options after the seventh get no box.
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
        //页数
        total.setText((teamId + 1) + "/" + size);

        //正确答案
        rightkey_answer.setText(teams.get(teamId).getCorrect_answer());
        //您的答案
        yourkey_answer.setText(teams.get(teamId).getMyanswer());

        String myanswer = teams.get(teamId).getMyanswer();
        Log.e("log", "答题页面 myanswer== " + myanswer);
        //答案解析
        tv_answerJiexi.setText(teams.get(teamId).getExam_explain());

        // Bj "N" shows the "mark" label; any other value shows the "unmark" label that onClick
        // toggles on.
        if (answerList.get(teamId).getBj().equals("N")) {
            tv_tag.setText("标记该题");
        } else {
            tv_tag.setText("取消标记");
        }
        // 我的答案
        String myAnswer = answerList.get(teamId).getMyanswer();

        // performClick toggles a box that has just been unchecked, so each letter in the stored
        // answer, for example "AC", checks the A and C boxes. For single-choice questions, each
        // click clears the other boxes through onCheckedChanged.
        for (int i = 0; i < myAnswer.length(); i++) {
            switch (myAnswer.charAt(i)) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 999 is the answer card's jump reply. The current selection is stored first,
        // then the screen moves to the returned "position", keeping the current index if that
        // extra is absent.
        if (resultCode == 999) {
            answerList.get(teamId).setMyanswer(checkAnanswer);
            checkAnanswer = "";
            teamId = data.getIntExtra("position", teamId);
            putTeam2View();

        }
    }
    /**
     * Letters picked for the question on screen, in click order. onCheckedChanged appends and
     * removes letters, and navigation copies the value into answerList.
     */
    private String checkAnanswer = "";

    /**
     * Keeps checkAnanswer in step with the seven boxes, updates the shown answer, and grades it
     * against the correct answer after every change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_box1:
                if (isChecked) {
                    // For single-choice ("单选") and true/false ("判断") questions, checking a box
                    // unchecks the other six. Each of those unchecks re-enters this method to
                    // remove its letter, then the string is reset, so only this box's letter
                    // remains.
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
                    // Multi-choice picks build up in click order. For example, checking C then A
                    // gives "CA", which is why checkAnswer does not depend on order.
                    checkAnanswer = checkAnanswer + "A";

                } else {
                    // replace removes every occurrence of the letter, so unchecking A turns "CA"
                    // into "C".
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

        yourkey_answer.setText(checkAnanswer);

        // The correct answer loses its commas before comparing, so "A,C" becomes "AC". The result
        // also sets the question's Error flag: "N" when right, "Y" when wrong.
        boolean result = checkAnswer(teams.get(teamId).getCorrect_answer().replace(",", ""), yourkey_answer.getText().toString().trim());
        if (result) {
            result_answer.setText("答对了");
            answerList.get(teamId).setError("N");
        } else {
            result_answer.setText("答错了");
            answerList.get(teamId).setError("Y");
        }

    }

    /**
     * Returns true only when both strings have the same length and every letter of the correct
     * answer appears in the given answer. For example, "AC" against "CA" is true, against "AB" is
     * false (B is not C), and against "ACD" is false (the lengths differ).
     */
    private boolean checkAnswer(String correctAnswer, String yourAnswer) {
        boolean result = false;
        if (correctAnswer.length() == yourAnswer.length()) {
            for (int i = 0; i < correctAnswer.length(); i++) {
                String chat = String.valueOf(correctAnswer.charAt(i));
                if (!yourAnswer.contains(chat)) {
                    return result;
                }

            }
            return true;
        }
        return result;
    }

    /**
     * Replaces the question list, returns to the first question and rebuilds answerList with one
     * fresh entry per question, then draws the first question.
     */
    @Override
    public void CallBackSubjectData(SubjectBean subjectBean) {
        teams = subjectBean.getPaper();
        size = teams.size();
        answerList = new ArrayList<>();
        teamId = 0;
        for (SubjectBean.PaperBean team : teams) {
            // Each entry starts with an empty stored answer and the question's correct answer,
            // type and pe_id, in the same order as teams.
            answerList.add(new SaveTopicBean("N", team.getCorrect_answer(), "", team.getExam_type(), "", team.getPe_id()));
        }
        putTeam2View();
    }

    /**
     * After a save, closes the answer card, this screen and the related exam screens through
     * AppManager.
     */
    @Override
    public void CallBackRecordAnswerData(DatikaBean datikaBean) {
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }

    /**
     * Handles the other save reply the same way, closing the same five screens.
     */
    @Override
    public void CallBackRecordAnswerisnullData(String datikaBean) {
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }
}
