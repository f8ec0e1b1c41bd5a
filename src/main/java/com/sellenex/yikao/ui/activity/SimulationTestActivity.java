/*
 * Runs a timed mock exam. initDatas reads the course and paper ids from the launching Intent and
 * the member id and token from SPUtil, then asks the presenter for exam type "5".
 * CallBackSimulationTestData then builds answerList, one SaveTopicBean per question, in the same
 * order as teams. putTeam2View draws the question at index teamId, and onCheckedChanged turns the
 * seven check boxes into a letter string in checkAnanswer and grades it; last, next and the
 * answer-card screen copy that string into answerList before moving teamId. A Handler loop counts
 * the exam time down once a second and closes the screen when it runs out, while a separate Timer
 * counts idle seconds and raises a dialog when no button is pressed for about five minutes.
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
import com.sellenex.yikao.presenter.SimulationTestPresenter;
import com.sellenex.yikao.ui.iview.SimulationTestView;
import com.sellenex.yikao.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description：模拟测试
 */

public class SimulationTestActivity extends BaseActivity<SimulationTestPresenter> implements SimulationTestView, CompoundButton.OnCheckedChangeListener {

    private TextView total;//第几题/总数
    private TextView tv_teamType;//题目类型：（单选题）
    private TextView tv_teamContent;//题目内容
    /**
     * Shown and hidden together with ll_teamAnswer by the look-answer button.
     */
    private TextView answerJiexi;
    private TextView rightkey_answer;//正确答案
    private TextView yourkey_answer;//我的答案
    private TextView result_answer;//答对/答错
    private TextView tv_answerJiexi;//答案解析
    private TextView tv_last, tv_next, tv_tag, tv_lookanswer, tv_grid;//上一个    下一个   标记该题/取消标记   查看答案   答题卡
    private LinearLayout ll_teamAnswer;//中间大的布局
    private LinearLayout lin_checkbox;//答案选项
    /**
     * Null until CallBackSimulationTestData runs; onCheckedChanged returns early while it is null,
     * so box changes made before the questions arrive are ignored.
     */
    private List<SubjectBean.PaperBean> teams;
    /**
     * Only used for the "n/size" counter in putTeam2View.
     */
    private int size;//题目数量
    /**
     * Index into both teams and answerList; last and next keep it between 0 and size - 1, and
     * onActivityResult can set it from the answer card.
     */
    private int teamId;//题目编号   得到传过来的数值
    private String paperid, courseid;//试卷id  课程id
    private ImageView back_answer;

    /**
     * checkBox1 to checkBox7 stand for the letters A to G in that order; putTeam2View and
     * onCheckedChanged both depend on this mapping.
     */
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;

    private String TAG = "SimulationTestActivity";
    /**
     * onClick cancels and nulls this before calling timerStart, so two tasks do not both decrement
     * time5.
     */
    private Timer timer;
    /**
     * Kept in a field so the continue button's listener can dismiss the dialog it belongs to.
     */
    private AlertDialog myalertDialog;
    /**
     * True between onResume and onPause; the Handler loop subtracts from time only while it is
     * true, so the exam clock stops while the screen is hidden.
     */
    private boolean isDoing = true;
    /**
     * Remaining exam seconds, loaded from "remaining_time" in initDatas and decremented by the
     * Handler; it is sent with every save and passed to the answer card.
     */
    private long time;
    /**
     * time and time2 fall together, so once time2 reaches 0 time stops falling; starting from 300,
     * at most 300 seconds are taken off time.
     */
    private long time2 = 300;//5分钟
    /**
     * Idle countdown in seconds; each button click resets it to 300, and the Timer opens setDialog
     * when it reaches 0.
     */
    private long time5 = 300;

    /**
     * time5 is not reset here, so the idle countdown continues from the value it had when onPause
     * stopped it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isDoing = true;
        timerStart();
    }

    /**
     * The Handler loop keeps rescheduling itself while paused but subtracts nothing, because
     * isDoing is false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isDoing = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Removing every pending message ends the self-rescheduling Handler loop, which would
     * otherwise keep posting each second and could call finish later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SimulationTestPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("模拟考试");
        iv_titleRight.setVisibility(View.GONE);//右边不要
        total = findById(R.id.total, true);
        tv_teamType = findById(R.id.tv_teamType, true);
        tv_teamContent = findById(R.id.tv_teamContent, true);
        answerJiexi = findById(R.id.answerJiexi, true);
        rightkey_answer = findById(R.id.rightkey_answer, true);
        yourkey_answer = findById(R.id.yourkey_answer, true);
        result_answer = findById(R.id.result_answer, true);
        tv_answerJiexi = findById(R.id.tv_answerJiexi, true);
        tv_last = findById(R.id.tv_last, true);
        tv_next = findById(R.id.tv_next, true);
        tv_tag = findById(R.id.tv_tag, true);
        tv_lookanswer = findById(R.id.tv_lookanswer, true);
        tv_grid = findById(R.id.tv_grid, true);
        ll_teamAnswer = findById(R.id.ll_teamAnswer, true);
        lin_checkbox = findById(R.id.lin_checkbox, true);
        // Each box reports to onCheckedChanged, including changes made in code through setChecked
        // or performClick, not only taps.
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
        courseid = intent.getStringExtra("courseid");
        paperid = intent.getStringExtra("paperid");
        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
        // 考试类型 5：考试项目(模拟)
        if (TextUtils.isEmpty(token)) {
            // Without a token no question request is made, but the method still falls through to
            // the timer setup below.
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            mPresenter.getsimulationtestdata("5", courseid, memid, token);
        }

        // The stored remaining time is split on the dot and only the whole part is kept, e.g.
        // "1800.75" gives 1800 seconds; the value must begin with digits or Long.valueOf throws.
        String abc = (String) SPUtil.get(mContext, "remaining_time", "");
        String[] time_array = abc.split("\\.");

        time = Long.valueOf(time_array[0]);

        // This first message starts the once-a-second Handler loop; each handled message posts the
        // next one.
        final Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
        initDialog();
    }

    /**
     * The back arrow asks for confirmation instead of leaving. The save button does not finish the
     * screen itself; it closes only when the presenter answers through one of the record
     * callbacks.
     */
    private void initDialog() {
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您确定提交试卷吗？");
                builder.setPositiveButton("保存退出", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        // checkAnanswer is copied into answerList only on navigation, so the
                        // current selection is written into its record here before sending.
                        // paperid, courseid and memid go through Integer.parseInt, so each must be
                        // a numeric string.
                        if (answerList != null) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }
                        //试卷编号  课程编号  考试类型  考试剩余时间  签名  用户编号 考试答案集合  解密
                        mPresenter.Saveexamonsimulation(Integer.parseInt(paperid), Integer.parseInt(courseid), "5",
                                String.valueOf(time), token, Integer.parseInt(memid), answerList, decode);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "取消！", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onFail(String e) {
        Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * One record per question at the same index as teams; this list is what gets saved and what
     * the answer card receives. It stays null until the questions arrive, which onClick checks.
     */
    private ArrayList<SaveTopicBean> answerList;

    /**
     * 回调 模拟考试 的集合
     *
     * @param courate
     */
    @Override
    public void CallBackSimulationTestData(SubjectBean courate) {
        teams = courate.getPaper();
        size = teams.size();
        answerList = new ArrayList<SaveTopicBean>();
        teamId = 0;
        for (SubjectBean.PaperBean con : teams) {
            SaveTopicBean testingBean = new SaveTopicBean("N", con.getCorrect_answer(), "", con.getExam_type(), "", con.getPe_id());
            answerList.add(testingBean);
        }
        // Must come after both teams and answerList are set, because putTeam2View reads both at
        // teamId.
        putTeam2View();
    }

    @Override
    public void CallBackSimulationRecordAnswerData(DatikaBean datikaBean) {
        //回调 做完题目后返回的数据
        String data = datikaBean.getData();
        Intent intent_error = new Intent(mContext, MyQuestionsActivity.class);
        intent_error.putExtra("data", data);
        startActivity(intent_error);
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }

    /**
     * 没得到数据走这里
     *
     * @param courate
     */
    @Override
    public void CallBackSimulationRecordAnswerisnullData(String courate) {
        // A save that returns no data just closes this screen.
        finish();
    }

    /**
     * 做选择
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        time5 = 300;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerStart();
        if (answerList == null && view.getId() != R.id.tv_lookanswer) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tag:
                // The button's own text holds the mark state: "取消标记" means the question is marked,
                // so pressing it unmarks and sets bj to "N".
                if (tv_tag.getText().toString().trim().equals("取消标记")) {
                    Toast.makeText(mContext, "取消标记", Toast.LENGTH_SHORT).show();
                    tv_tag.setText("标记该题");
                    answerList.get(teamId).setBj("N");
                } else if (tv_tag.getText().toString().trim().equals("标记该题")) {
                    Toast.makeText(mContext, "标记该题", Toast.LENGTH_SHORT).show();
                    tv_tag.setText("取消标记");
                    answerList.get(teamId).setBj("Y");
                }
                break;
            case R.id.tv_last:
                last();
                time5 = 300;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerStart();
                break;
            case R.id.tv_lookanswer:
                // Visibility is read from ll_teamAnswer alone; last and next hide ll_teamAnswer
                // again but leave answerJiexi as it was.
                if (ll_teamAnswer.getVisibility() == View.VISIBLE) {
                    ll_teamAnswer.setVisibility(View.GONE);
                    ll_teamAnswer.setVisibility(View.GONE);
                    answerJiexi.setVisibility(View.GONE);
                } else {
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    answerJiexi.setVisibility(View.VISIBLE);
                }
                Toast.makeText(mContext, "查看答案", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_next:
                next();
                time5 = 300;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerStart();
                break;
            case R.id.tv_grid:
                // Saves the current selection before handing the list over, so the answer card
                // sees it. The card reports the chosen question back through onActivityResult with
                // result code 999.
                answerList.get(teamId).setMyanswer(checkAnanswer);
                Intent intent = new Intent(mContext, DaTiJiKaActivity.class);
                intent.putExtra("paperid", paperid);
                intent.putExtra("courseid", courseid);
                intent.putExtra("list", answerList);
                intent.putExtra("teamId", teamId);
                intent.putExtra("time", "" + time);
                intent.putExtra("topictype", "5"); //考试类型 5：考试项目(模拟)
                startActivityForResult(intent, 0);

                Log.e("模拟考试页面", "paperid=" + paperid + "courseid=" + courseid + "answerList=" + answerList + "topictype=5");
                break;
        }
    }

    /**
     * 计时器
     */
    private void timerStart() {
        // The first tick comes after 3 seconds, then one every second, posted to the UI thread.
        // From 300: the tick at 3 s leaves 299, the tick at 302 s leaves 0, and the tick at 303 s
        // opens the dialog. Callers must cancel any existing Timer first.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "计时+++" + time5);
                        if (time5 > 0) {//时间递减
                            time5--;
                        } else {
                            // setDialog cancels this Timer, so the dialog is raised once per
                            // countdown.
                            setDialog();
                        }
                    }
                });
            }
        }, 3000, 1000);
    }

    /**
     * 长时间未切换题目弹框提示
     */
    private void setDialog() {
        // Continue only dismisses the dialog, and time5 stays at 0. A Timer restarted by onResume
        // therefore opens the dialog again at its first tick, 3 seconds later; a button click
        // resets time5 first.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        myalertDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("onClick: ", "继续答题");
                        myalertDialog.dismiss();
                    }
                })

                .setNegativeButton("保存退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        // Same save as the back-arrow dialog: the current selection is stored into
                        // its record, then the whole list is sent with the remaining time.
                        if (answerList != null) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }
                        //试卷编号  课程编号  考试类型  考试剩余时间  签名  用户编号 考试答案集合  解密
                        mPresenter.Saveexamonsimulation(Integer.parseInt(paperid), Integer.parseInt(courseid), "5",
                                String.valueOf(time), token, Integer.parseInt(memid), answerList, decode);
                    }
                })
                .create();
        myalertDialog.show();
    }

    /**
     * 上一个
     */
    private void last() {
        // Stores the selection before stepping back. checkAnanswer is not cleared here;
        // putTeam2View unchecks the checked boxes, which removes their letters through
        // onCheckedChanged before the stored answer is replayed.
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
     * 下一个
     */
    private void next() {
        ll_teamAnswer.setVisibility(View.GONE);
        answerList.get(teamId).setMyanswer(checkAnanswer);
        // Increments first and undoes it past the end. With 10 questions at index 9, teamId
        // becomes 10, equals the size, returns to 9, and the notice appears.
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
            // Cleared before drawing so the replay in putTeam2View starts from an empty selection.
            checkAnanswer = "";
            putTeam2View();
        }
    }

    /**
     * Letters of the boxes checked on the shown question, in click order, e.g. "CA". It is copied
     * into answerList by last, next, the answer-card button and both save paths.
     */
    private String checkAnanswer = "";

    /**
     * 放数据
     */
    private void putTeam2View() {
        // Order matters here: all boxes are unchecked before the stored answer is replayed,
        // because performClick toggles, and a box left checked would be unchecked by the replay.
        String testTypeName = teams.get(teamId).getExam_type();
        tv_teamType.setText(testTypeName + "题");
        tv_teamContent.setText((teamId + 1) + "  " + teams.get(teamId).getExam_title());
        // 判断展示什么样的选项
        if (testTypeName.contains("判断")) {
            checkBox3.setVisibility(View.GONE);
            checkBox4.setVisibility(View.GONE);
            checkBox5.setVisibility(View.GONE);
            checkBox6.setVisibility(View.GONE);
            checkBox7.setVisibility(View.GONE);
        } else {
            checkBox3.setVisibility(View.GONE);
            checkBox4.setVisibility(View.GONE);
            checkBox5.setVisibility(View.GONE);
            checkBox6.setVisibility(View.GONE);
            checkBox7.setVisibility(View.GONE);
        }
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        checkBox7.setChecked(false);
        // Option j is read through the j-th letter getter, so a question with four options shows A
        // to D; options after the seventh are not shown.
        for (int j = 0; j < teams.get(teamId).getAnswer_options().size(); j++) {
            if (j == 0) {
                checkBox1.setVisibility(View.VISIBLE);
                checkBox1.setText("A" + " " + teams.get(teamId).getAnswer_options().get(0).getA());
            }
            if (j == 1) {
                checkBox2.setVisibility(View.VISIBLE);
                checkBox2.setText("B" + " " + teams.get(teamId).getAnswer_options().get(1).getB());
            }
            if (j == 2) {
                checkBox3.setVisibility(View.VISIBLE);
                checkBox3.setText("C" + " " + teams.get(teamId).getAnswer_options().get(2).getC());
            }
            if (j == 3) {
                checkBox4.setVisibility(View.VISIBLE);
                checkBox4.setText("D" + " " + teams.get(teamId).getAnswer_options().get(3).getD());
            }
            if (j == 4) {
                checkBox5.setVisibility(View.VISIBLE);
                checkBox5.setText("E" + " " + teams.get(teamId).getAnswer_options().get(4).getE());
            }
            if (j == 5) {
                checkBox6.setVisibility(View.VISIBLE);
                checkBox6.setText("F" + " " + teams.get(teamId).getAnswer_options().get(5).getF());
            }
            if (j == 6) {
                checkBox7.setVisibility(View.VISIBLE);
                checkBox7.setText("G" + " " + teams.get(teamId).getAnswer_options().get(6).getG());
            }
        }
        // For example, teamId 2 in a 20-question paper shows "3/20".
        total.setText((teamId + 1) + "/" + size);
        //正确答案
        rightkey_answer.setText(teams.get(teamId).getCorrect_answer());
        //填充我的答案
        yourkey_answer.setText(teams.get(teamId).getMyanswer());
        String myanswer = teams.get(teamId).getMyanswer();
        Log.e("log", "答题页面 myanswer== " + myanswer);
        //填充解析
        tv_answerJiexi.setText(teams.get(teamId).getExam_explain());
        // bj "N" means unmarked, so the button offers to mark; any other value offers to unmark.
        if (answerList.get(teamId).getBj().equals("N")) {
            tv_tag.setText("标记该题");
        } else {
            tv_tag.setText("取消标记");
        }

        String myAnswer = answerList.get(teamId).getMyanswer();
        // Each stored letter is replayed with performClick, which checks the box and, through
        // onCheckedChanged, rebuilds checkAnanswer and regrades. A stored "AC" clicks A, then C.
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
                default:
                    break;
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is handled, and it expects a non-null data Intent; "position" falls
        // back to the current teamId. The selection was already saved when the card was opened.
        if (resultCode == 999) {
            teamId = data.getIntExtra("position", teamId);
            putTeam2View();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Also called for changes made in code: setChecked in putTeam2View and the nested
        // setChecked calls below re-enter this method with b false, removing their letters.
        if (teams == null) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.check_box1:
                if (b) {
                    // For exact "单选" or "判断" types, checking one box unchecks the others and then
                    // clears checkAnanswer, so one letter remains. Other types append, e.g. C then
                    // A gives "CA". Unchecking a box removes its letter.
                    if (teams.get(teamId).getExam_type().equals("单选") || teams.get(teamId).getExam_type().equals("判断")) {
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";
                    }
                    checkAnanswer = checkAnanswer + "A";
                } else {
                    checkAnanswer = checkAnanswer.replace("A", "");
                }
                break;
            case R.id.check_box2:
                if (b) {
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
                if (b) {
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
                if (b) {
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
                if (b) {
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
                if (b) {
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
                if (b) {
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
        // Regrades after every change. Commas are stripped from the correct answer, so "A,C" is
        // compared as "AC"; the result sets the record's error flag to "N" when right and "Y" when
        // wrong.
        yourkey_answer.setText(checkAnanswer);
        boolean isRight = checkAnswer(teams.get(teamId).getCorrect_answer().replace(",", ""), yourkey_answer.getText().toString().trim());
        if (isRight) {
            result_answer.setText("答对了");
            answerList.get(teamId).setError("N");
        } else {
            result_answer.setText("答错了");
            answerList.get(teamId).setError("Y");
        }
    }

    /**
     * Order does not matter: the answer is right only when both strings have the same length and
     * each correct letter appears in the answer. "AC" against "CA" is true; "AC" against "AB"
     * fails at C; "ABC" against "AC" fails on length.
     */
    private boolean checkAnswer(String correctAnswers, String yourAnswers) {
        boolean flag = false;
        if (correctAnswers.length() == yourAnswers.length()) {

            for (int i = 0; i < correctAnswers.length(); i++) {
                String chat = String.valueOf(correctAnswers.charAt(i));
                if (!yourAnswers.contains(chat)) {
                    return false;
                }
            }
            flag = true;

        }
        return flag;
    }

    /**
     * Created as a field, so its messages run on the main thread. From time 60 with isDoing true,
     * time reaches -1 after 61 ticks and finish runs. From 1800, time2 hits 0 after 300 ticks and
     * time stays at 1500 while the loop keeps posting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (time2 > 0) {
                        if (isDoing) {
                            time--;
                            time2--;
                        } else {
                            isDoing = false;
                        }
                    }
                    // A fresh message is posted one second later while time is 0 or more; below 0
                    // the screen closes without saving.
                    if (time >= 0) {
                        Message message2 = new Message();
                        message2.what = 0;
                        handler.sendMessageDelayed(message2, 1000);
                    } else {
                        finish();
                    }

                    break;
                default:
                    break;

            }

        }
    };
}
