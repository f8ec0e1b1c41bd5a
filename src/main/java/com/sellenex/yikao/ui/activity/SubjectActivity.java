/*
 * Runs a chapter-practice quiz screen. After the presenter delivers the paper to
 * CallBackSubjectData, questions are shown one at a time by the index teamId. Each check-box
 * change rebuilds the selected letters, judges them against the key and writes the result into the
 * matching answerList entry. teams and answerList share that index, and the live selection stays
 * in checkAnanswer until last, next, a return from the answer grid or a save copies it into
 * answerList. A Handler ticks time down once a second and closes the screen when it goes negative,
 * while a Timer counts idle seconds and then offers a save-and-exit dialog.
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
import java.util.Timer;
import java.util.TimerTask;

public class SubjectActivity extends BaseActivity<SubjectPresenter> implements SubjectView, CompoundButton.OnCheckedChangeListener {
    private LinearLayout ll_teamAnswer;
    private CheckBox checkBox1,checkBox2,checkBox3,checkBox4,checkBox5,checkBox6,checkBox7;
    private TextView tv_teamType, total, tv_grid;
    private TextView tv_teamContent, answerJiexi, rightkey_answer, yourkey_answer, result_answer,
            tv_answerJiexi, tv_last, tv_next, tv_tag, tv_lookanswer;
    private LinearLayout lin_checkbox;
    /**
     * One entry per question, in the same order as teams. It stays empty until CallBackSubjectData
     * fills it, which is why both save paths check teamId against its size.
     */
    private ArrayList<SaveTopicBean> answerList = new ArrayList<>();
    private String TAG = "SubjectActivity";
    /**
     * Counter read from SharedPreferences in initDatas and lowered by the handler once a second.
     * When it drops below zero the activity finishes. Its value is also sent with every save and
     * passed to the answer grid.
     */
    private long time;
    /**
     * Questions from the presenter; null until CallBackSubjectData runs, so putTeam2View and
     * onCheckedChanged rely on it having arrived.
     */
    private List<SubjectBean.PaperBean> teams;
    private String topictype,paperid,courseid;
    private int size;// 试题总数
    private Timer timer;
    private int teamId;// 显示第几道题目
    /**
     * True between onResume and onPause; the handler lowers time only while this is set, so paused
     * seconds are not counted.
     */
    private boolean isDoing=true;
    /**
     * Caps the handler's decrements at 300 active ticks. It is set only here, so once it reaches
     * zero time stops changing.
     */
    private long time2 = 5 * 60;
    /**
     * Idle seconds left before setDialog fires. onClick puts it back to 300 on every tap.
     */
    private long time5 = 5 * 60;
    /**
     * Kept in a field so the dialog's own continue button can dismiss it.
     */
    private AlertDialog myalertDialog;

    @Override
    protected void onResume() {
        super.onResume();
        isDoing = true;
        // onPause cancels the timer and nulls it, so the timer started here does not stack on the
        // one that was paused.
        timerStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the handler's countdown of time while the screen is not in front.
        isDoing = false;
        //暂停时关闭计时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler reposts itself every second while time >= 0, so its queued messages are
        // dropped here to stop the loop after destroy.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onFail(String message) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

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
        tv_titleName.setText("章节练习");
        iv_titleRight.setVisibility(View.GONE);
        tv_teamType = findById(R.id.tv_teamType, true);
        total = findById(R.id.total, true);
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
        // Each of the seven boxes reports to onCheckedChanged; box 1 to box 7 stand for letters A
        // to G.
        checkBox1 = findById(R.id.check_box1);
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2 = findById(R.id.check_box2);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3 = findById(R.id.check_box3);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4 = findById(R.id.check_box4);
        checkBox4.setOnCheckedChangeListener(this);
        checkBox5 = findById(R.id.check_box5);
        checkBox5.setOnCheckedChangeListener(this);
        checkBox6 = findById(R.id.check_box6);
        checkBox6.setOnCheckedChangeListener(this);
        checkBox7 = findById(R.id.check_box7);
        checkBox7.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        topictype = intent.getStringExtra("topictype");
        paperid = intent.getStringExtra("paperid");
        courseid = intent.getStringExtra("courseid");
        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
        // Without a token the login screen opens and this one finishes, but the rest of the method
        // still runs, including the countdown start.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            // The paper comes back through CallBackSubjectData, or an error through onFail.
            mPresenter.gettopicdata(topictype, courseid, paperid, memid, token);
        }

        // 秒表
        time = Long.valueOf(((String) SPUtil.get(mContext, "remaining_time", "")).split("\\.")[0]);
        // The stored time keeps only the part before the first '.', so "1800.75" gives 1800. A
        // value that is not a number before the dot makes Long.valueOf throw
        // NumberFormatException. This first message starts the handler's once-a-second loop.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);

        initDialog();
    }

    private void initDialog() {
//        标题栏左边点击事件
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您确定提交试卷吗？");
                builder.setPositiveButton("保存退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        // Before the paper arrives answerList is empty and teamId is 0, so this
                        // check skips storing instead of indexing past the end.
                        if (teamId < answerList.size()) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }
                        // paperid, courseid and memid must be decimal integers, or
                        // Integer.parseInt throws. The reply arrives in CallBackRecordAnswerData
                        // or CallBackRecordAnswerisnullData.
                        mPresenter.Saveexamonsubject(Integer.parseInt(paperid),
                                Integer.parseInt(courseid),
                                topictype,
                                String.valueOf(time),
                                token,
                                Integer.parseInt(memid),
                                answerList,
                                decode
                        );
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
        // Any tap counts as activity. The idle countdown goes back to 300 and a fresh timer
        // starts, with its first tick three seconds later.
        time5 = 5 * 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerStart();
        switch (v.getId()) {
            case R.id.tv_tag:
                // The tag state is read from the button's own label, which names the next action.
                // "取消标记" means the question is marked now, so tapping sets bj to "N".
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
                // last() can show a dialog or redraw the question, and the idle countdown is reset
                // once more after it.
                time5 = 5 * 60;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerStart();
                break;
            case R.id.tv_lookanswer:
                // The answer panel and the explanation are shown or hidden together; the toast
                // appears in either case.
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
                time5 = 5 * 60;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerStart();
                break;
            case R.id.tv_grid:
                // Opens the answer grid with the whole list, the current index and the time. A
                // return with result code 999 is handled in onActivityResult.
                Intent intent = new Intent(mContext, DaTiJiKaActivity.class);
                intent.putExtra("paperid", paperid);
                intent.putExtra("courseid",courseid);
                intent.putExtra("list",answerList);
                intent.putExtra("teamId",teamId);
                intent.putExtra("time", time + "");
                intent.putExtra("topictype", topictype);
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void timerStart() {
        // Each call makes a new Timer without touching an old one, so callers that may hold one
        // cancel and null it first.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so the counter and the dialog are
                // handled on the UI thread instead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 进行UI操作
                        Log.d(TAG, "计时+++" + time5);
                        if (time5 > 0) {
                            time5 = time5 - 1;
                        } else {
                            // With a 3000 ms delay and a 1000 ms period, ticks at 3 to 302 seconds
                            // bring time5 from 300 to 0. The tick at about 303 seconds after the
                            // last reset opens the dialog.
                            setDialog();
                        }
                    }
                });
            }
        }, 3000, 1000);
    }

    private void setDialog() {
        // Cancelling first means the dialog opens once. After "继续答题" no timer runs until the next
        // tap or resume, since time5 stays at 0 until then.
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
                }).setNegativeButton("保存退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same save as the title button: the live selection is stored if a
                        // question exists, then the presenter is called.
                        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                        String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
                        if (teamId < answerList.size()) {
                            answerList.get(teamId).setMyanswer(checkAnanswer);
                        }
                        mPresenter.Saveexamonsubject(Integer.parseInt(paperid),
                                Integer.parseInt(courseid),
                                topictype,
                                String.valueOf(time),
                                token,
                                Integer.parseInt(memid),
                                answerList,
                                decode
                        );
                    }
                }).create();
        myalertDialog.show();
    }

    private void last() {
        ll_teamAnswer.setVisibility(View.GONE);
        // The current selection is stored before moving, so it can be replayed when the user comes
        // back.
        answerList.get(teamId).setMyanswer(checkAnanswer);
        // At the first question the index stays and a notice is shown.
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
            // checkAnanswer is not cleared here. putTeam2View unchecks every box, and each uncheck
            // removes its letter, so the selection is rebuilt from the saved answer.
            putTeam2View();
        }
    }

    private void next() {
        ll_teamAnswer.setVisibility(View.GONE);
        answerList.get(teamId).setMyanswer(checkAnanswer);

        // The index is raised first and stepped back when it reaches the size, so it never passes
        // size - 1.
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
            // Cleared before the new question is drawn, so letters from the previous one are not
            // carried over.
            checkAnanswer = "";
            putTeam2View();
        }
    }

    //    展示具体的数据
    private void putTeam2View() {
        // Reads the question at teamId, so teams must be loaded and teamId must be valid.
        String exam_type = teams.get(teamId).getExam_type();
        tv_teamType.setText(exam_type + "题");
        tv_teamContent.setText((teamId + 1) + "  " + teams.get(teamId).getExam_title());
        // Boxes C to G are hidden first; the option loop below shows again only the boxes
        // that have an option.
        checkBox3.setVisibility(View.GONE);
        checkBox4.setVisibility(View.GONE);
        checkBox5.setVisibility(View.GONE);
        checkBox6.setVisibility(View.GONE);
        checkBox7.setVisibility(View.GONE);
        // Each uncheck that changes a box fires onCheckedChanged. That removes the box's letter
        // from checkAnanswer and already judges it against the new question, because teamId has
        // changed.
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        checkBox7.setChecked(false);
        // Option j is read through the getter of its own letter, and options past the seventh have
        // no box. Boxes 1 and 2 are not hidden above, so with fewer than two options they keep
        // their earlier visibility.
        for (int j = 0; j < teams.get(teamId).getAnswer_options().size(); j++) {
            if (j == 0) {
                checkBox1.setVisibility(View.VISIBLE);
                checkBox1.setText("A " + teams.get(teamId).getAnswer_options().get(0).getA());
            }
            if (j == 1) {
                checkBox2.setVisibility(View.VISIBLE);
                checkBox2.setText("B " + teams.get(teamId).getAnswer_options().get(1).getB());
            }
            if (j == 2) {
                checkBox3.setVisibility(View.VISIBLE);
                checkBox3.setText("C " + teams.get(teamId).getAnswer_options().get(2).getC());
            }
            if (j == 3) {
                checkBox4.setVisibility(View.VISIBLE);
                checkBox4.setText("D " + teams.get(teamId).getAnswer_options().get(3).getD());
            }
            if (j == 4) {
                checkBox5.setVisibility(View.VISIBLE);
                checkBox5.setText("E " + teams.get(teamId).getAnswer_options().get(4).getE());
            }
            if (j == 5) {
                checkBox6.setVisibility(View.VISIBLE);
                checkBox6.setText("F " + teams.get(teamId).getAnswer_options().get(5).getF());
            }
            if (j == 6) {
                checkBox7.setVisibility(View.VISIBLE);
                checkBox7.setText("G " + teams.get(teamId).getAnswer_options().get(6).getG());
            }
        }

        total.setText((teamId + 1) + "/" + size);
        rightkey_answer.setText(teams.get(teamId).getCorrect_answer());
        // This label is overwritten by onCheckedChanged whenever the replay below checks a box.
        yourkey_answer.setText(teams.get(teamId).getMyanswer());
        String myanswer = teams.get(teamId).getMyanswer();
        Log.e("log", "答题页面 myanswer== " + myanswer);

        tv_answerJiexi.setText(teams.get(teamId).getExam_explain());
        // The label names what a tap will do: "标记该题" while bj is "N", "取消标记" otherwise.
        if (answerList.get(teamId).getBj().equals("N")) {
            tv_tag.setText("标记该题");
        } else {
            tv_tag.setText("取消标记");
        }

        // The saved letters are replayed as clicks. Each performClick toggles a box and fires
        // onCheckedChanged, which rebuilds checkAnanswer, the shown answer and the right or wrong
        // result. For example, a saved "AC" on a multi-answer question checks boxes 1 and 3 and
        // leaves checkAnanswer as "AC". Letters outside A to G are ignored.
        String myAnswer = answerList.get(teamId).getMyanswer();
        for (int i=0;i<myAnswer.length();i++){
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

        // 999 is the grid's code for a chosen question. The current selection is saved first, and
        // "position" falls back to the current index when absent.
        if (resultCode == 999) {
            answerList.get(teamId).setMyanswer(checkAnanswer);
            teamId = data.getIntExtra("position", teamId);
            putTeam2View();
        }
    }

    /**
     * Built as a field on the main thread, so its messages run on the UI thread together with the
     * view code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // One tick per second lowers time and time2 only while isDoing is set and
                    // time2 is positive. From a stored 1800, after 300 active ticks time is 1500
                    // and time2 is 0, and neither changes after that.
                    if (time2>0) {
                        if (isDoing){
                            time--;
                            time2--;
                        }else {
                            isDoing=false;
                        }
                    }
                    // The loop reposts as long as time >= 0, so the screen closes only once time
                    // goes below zero. A stored 0 becomes -1 on the first active tick and finishes
                    // at once.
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
     * Letters of the checked boxes in the order they were checked. It is written into answerList
     * on navigation and on save.
     */
    private String checkAnanswer="";
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // For "单选" and "判断" questions, checking a box unchecks the others. Each of those
        // setChecked calls re-enters this method and strips its own letter, then the string is
        // reset so only the new letter is kept. Other types append letters in click order, so C
        // then A gives "CA", and unchecking removes the letter with replace.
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "A";

                } else {
                    checkAnanswer = checkAnanswer.replace("A","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "B";

                } else {
                    checkAnanswer = checkAnanswer.replace("B","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "C";

                } else {
                    checkAnanswer = checkAnanswer.replace("C","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "D";

                } else {
                    checkAnanswer = checkAnanswer.replace("D","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "E";

                } else {
                    checkAnanswer = checkAnanswer.replace("E","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "F";

                } else {
                    checkAnanswer = checkAnanswer.replace("F","");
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
                        checkAnanswer="";
                    }
                    checkAnanswer += "G";

                } else {
                    checkAnanswer = checkAnanswer.replace("G","");
                }
                break;
        }
        // After every change the shown answer is refreshed, and the entry's error flag is set to
        // "N" on a match and "Y" otherwise. The key's commas are removed first, so "A,C" is
        // compared as "AC".
        yourkey_answer.setText(checkAnanswer);
        //判断结果
        if (checkAnswer(teams.get(teamId).getCorrect_answer().replace(",", ""), yourkey_answer.getText().toString().trim())) {
            result_answer.setText("答对了");
            answerList.get(teamId).setError("N");
        } else {
            result_answer.setText("答错了");
            answerList.get(teamId).setError("Y");
        }

    }


    //        比较结果
    private boolean checkAnswer(String correctAnswer, String yourAnswer) {
        // The comparison ignores order: both strings must have the same length and every key
        // letter must appear in the reply. "AC" against "CA" is true, while "AC" against "A" fails
        // on length.
        if (correctAnswer.length() != yourAnswer.length()) {
            return false;
        }

        for (int i = 0; i < correctAnswer.length(); i++) {
            String chat = String.valueOf(correctAnswer.charAt(i));

            if (!yourAnswer.contains(chat)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public void CallBackSubjectData(SubjectBean subjectBean) {
        // The list is rebuilt with one entry per question in the same order as teams, and the
        // index returns to the first question. The paper must hold at least one question, because
        // putTeam2View reads index 0.
        teams = subjectBean.getPaper();
        size = teams.size();
        answerList = new ArrayList<>();
        teamId = 0;
        for (int i = 0; i < teams.size(); i++) {
            // Each entry carries the question's correct answer, type and pe_id, with an empty
            // answer in the third argument that the user's selection later replaces.
            answerList.add(new SaveTopicBean("N", teams.get(i).getCorrect_answer(), "", teams.get(i).getExam_type(), "", teams.get(i).getPe_id()));
        }
        putTeam2View();
    }

    @Override
    public void CallBackRecordAnswerData(DatikaBean datikaBean) {

        // Opens the results screen with the server's data string, then closes the quiz-related
        // activities through AppManager, this one included.
        String data = datikaBean.getData();
        Intent intent = new Intent(mContext, MyQuestionsActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);
        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);

    }

    @Override
    public void CallBackRecordAnswerisnullData(String datikaBean) {
        // With no result data from the save, the screen simply closes.
        finish();
    }
}
