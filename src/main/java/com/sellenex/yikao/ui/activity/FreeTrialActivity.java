/*
 * Shows a question paper one question at a time and grades each answer as soon as a box is ticked.
 * initDatas checks the stored token and asks the presenter for the paper, and CallBackSubjectData
 * fills teams with the questions and answerList with one record per question. The index teamId
 * points into both lists. Ticking boxes builds the letter string checkAnanswer, which is compared
 * with the correct answer, and the result is written into the record as an error flag. Moving to
 * another question or opening the answer card first saves checkAnanswer into the current record.
 * The answer card returns a new position through result code 999.
 */
package com.sellenex.yikao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
 * 免费试题
 */
public class FreeTrialActivity extends BaseActivity<SubjectPresenter> implements SubjectView,CompoundButton.OnCheckedChangeListener {
    private ImageView back_answer;
    private TextView total, tv_teamContent, answerJiexi, rightkey_answer, yourkey_answer,result_answer, tv_answerJiexi;
    private TextView tv_last, tv_next, tv_tag, tv_lookanswer, tv_grid,tv_teamType;
    private LinearLayout ll_answer, ll_teamAnswer,lin_checkbox;
    private CheckBox checkBox7,checkBox6, checkBox5, checkBox4, checkBox3, checkBox2,checkBox1;
    /**
     * Per-question records kept in the same order as teams, holding the saved answer, the mark
     * flag and the error flag. This list is what the answer card receives, and CallBackSubjectData
     * replaces it.
     */
    private ArrayList<SaveTopicBean> answerList=new ArrayList<>();
    /**
     * Zero-based index of the question on screen, used for both teams and answerList. last() and
     * next() keep it between 0 and size-1.
     */
    private  int teamId;
    /**
     * Number of questions in the paper, shown as the denominator of the progress text.
     */
    private int size;
    private String paperid;
    private String courseid;
    private String topictype;
    /**
     * Stays null until CallBackSubjectData sets it. putTeam2View and onCheckedChanged read it
     * through teams.get(teamId).
     */
    private List<SubjectBean.PaperBean> teams;
    /**
     * Letters of the boxes ticked for the current question, in the order they were ticked (for
     * example "CA"). onCheckedChanged builds it, and navigation copies it into answerList.
     */
    private  String checkAnanswer="";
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
        // The confirm dialog is hooked to the title-bar back icon, so it is set up together with
        // the views.
        initDialog();//设置dialog
        tv_titleName.setText("免费答题");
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
    //=================提交试卷的dialog==============================================================
    private void initDialog() {
        // Confirming shows a toast and closes the activity. Cancelling only shows a toast, and the
        // dialog is dismissed.
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您确定提交试卷吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "提交试卷！", Toast.LENGTH_SHORT).show();
                        finish();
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
    protected void initDatas() {
        // These values come from the launching screen and are passed to the presenter unchanged; a
        // missing extra is null.
        Intent intent = getIntent();
        topictype = intent.getStringExtra("topictype");
        paperid = intent.getStringExtra("paperid");
        courseid = intent.getStringExtra("courseid");

        //本地取出的数据
        String memid= (String) SPUtil.get(mContext,"sp_key_memid","");
        String token = (String) SPUtil.get(mContext, "sp_key_token","");
        // Without a token the screen opens login and closes itself. No request is made, so teams
        // stays null.
        if (TextUtils.isEmpty(token)){
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }else {
            //请求题目数据
            mPresenter.gettopicdata(topictype,courseid,paperid,memid,token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tag:
                // answerList is empty until the data callback has filled it, so there is no record
                // to mark.
                if (answerList.isEmpty()) {
                    return;
                }
                // The label text carries the state: "取消标记" means the question is marked, so a tap
                // sets "N", and "标记该题" sets "Y". putTeam2View resets the label from getBj()
                // whenever a question is shown.
                if (tv_tag.getText().toString().trim().equals("取消标记")) {
                    tv_tag.setText("标记该题");
                    answerList.get(teamId).setBj("N");
                }else if (tv_tag.getText().toString().trim().equals("标记该题")) {
                    tv_tag.setText("取消标记");
                    answerList.get(teamId).setBj("Y");
                }
                break;
            case R.id.tv_last://上一题
                last();
                break;
            case R.id.tv_lookanswer://查看答案
                // Shows or hides the correct-answer panel and the explanation together. last() and
                // next() hide both again when moving.
                if (ll_teamAnswer.getVisibility()==View.VISIBLE){
                    ll_teamAnswer.setVisibility(View.GONE);
                    ll_teamAnswer.setVisibility(View.GONE);
                    answerJiexi.setVisibility(View.GONE);
                }else {
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    ll_teamAnswer.setVisibility(View.VISIBLE);
                    answerJiexi.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_next://下一题
                next();
                break;
            case R.id.tv_grid://答题卡
                // The in-progress selection is stored first, so the answer card sees the current
                // question's answer.
                if (!answerList.isEmpty()) {
                    answerList.get(teamId).setMyanswer(checkAnanswer);//保存当前题目我的答案
                }
                Intent intent = new Intent(mContext,DaTiJiKaActivity.class);
                intent.putExtra("paperid",paperid);
                intent.putExtra("courseid",courseid);
                intent.putExtra("list",answerList);
                intent.putExtra("teamId",teamId);//当前题目的位置
                // A fixed string is passed as the exam time.
                intent.putExtra("time","200");//考试时间
                intent.putExtra("topictype",topictype);
                // Request code 0; the position chosen on the card comes back through
                // onActivityResult.
                startActivityForResult(intent, 0);
                break;
            default:break;
        }
    }

//=============================上一题===================================================================
    private void last() {
        if (answerList.isEmpty()) {
            return;
        }
        ll_teamAnswer.setVisibility(View.GONE);
        answerJiexi.setVisibility(View.GONE);
        // The answer is saved before teamId changes, because checkAnanswer belongs to the question
        // currently on screen.
        answerList.get(teamId).setMyanswer(checkAnanswer);//保存当前题目我的答案
        // At the first question teamId stays 0 and only an information dialog appears.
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
            // checkAnanswer is not cleared here. putTeam2View unchecks every ticked box, and each
            // uncheck fires onCheckedChanged, which removes that letter.
            putTeam2View();
        }
    }

    //===========================下一题=========================================================
    private void next() {
        if (answerList.isEmpty()) {
            return;
        }
        ll_teamAnswer.setVisibility(View.GONE);
        answerJiexi.setVisibility(View.GONE);
        answerList.get(teamId).setMyanswer(checkAnanswer);//保存当前题目我的答案
        // Step forward, then undo the step if it runs past the end. With 10 questions, teamId 9
        // becomes 10, equals size, drops back to 9, and a dialog appears.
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
        }else{
            // Cleared before the next question is shown so this question's letters are not carried
            // over.
            checkAnanswer="";
            putTeam2View();
        }
    }

    //======================显示当前题目的数据====================
    private void putTeam2View() {
        // Draws question teamId from teams, then restores its saved answer from answerList.
        String exam_type=teams.get(teamId).getExam_type();
        tv_teamType.setText(exam_type+"题");
        tv_teamContent.setText((teamId+1)+"  "+teams.get(teamId).getExam_title());

        //重置后再赋值
        checkBox1.setVisibility(View.GONE);
        checkBox2.setVisibility(View.GONE);
        checkBox3.setVisibility(View.GONE);
        checkBox4.setVisibility(View.GONE);
        checkBox5.setVisibility(View.GONE);
        checkBox6.setVisibility(View.GONE);
        checkBox7.setVisibility(View.GONE);
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
        checkBox5.setChecked(false);
        checkBox6.setChecked(false);
        checkBox7.setChecked(false);

        // Option i maps to box i+1 and to letter A+i, and each option object supplies the getter
        // for its own letter (index 2 uses getC()). Options past the seventh get no box, and
        // unused boxes stay hidden.
        for (int i = 0; i <teams.get(teamId).getAnswer_options().size() ; i++) {
            if (i==0){
                checkBox1.setVisibility(View.VISIBLE);
                checkBox1.setText("A "+teams.get(teamId).getAnswer_options().get(0).getA());
            }
            if (i==1){
                checkBox2.setVisibility(View.VISIBLE);
                checkBox2.setText("B "+teams.get(teamId).getAnswer_options().get(1).getB());
            }
            if (i==2){
                checkBox3.setVisibility(View.VISIBLE);
                checkBox3.setText("C "+teams.get(teamId).getAnswer_options().get(2).getC());
            }
            if (i==3){
                checkBox4.setVisibility(View.VISIBLE);
                checkBox4.setText("D "+teams.get(teamId).getAnswer_options().get(3).getD());
            }
            if (i==4){
                checkBox5.setVisibility(View.VISIBLE);
                checkBox5.setText("E "+teams.get(teamId).getAnswer_options().get(4).getE());
            }
            if (i==5){
                checkBox6.setVisibility(View.VISIBLE);
                checkBox6.setText("F "+teams.get(teamId).getAnswer_options().get(5).getF());
            }
            if (i==6){
                checkBox7.setVisibility(View.VISIBLE);
                checkBox7.setText("G "+teams.get(teamId).getAnswer_options().get(6).getG());
            }
        }

        // For example, the third of 20 questions shows "3/20".
        total.setText((teamId+1) + "/" + size);
        rightkey_answer.setText(teams.get(teamId).getCorrect_answer());
        // This text is replaced by checkAnanswer each time onCheckedChanged runs.
        yourkey_answer.setText(teams.get(teamId).getMyanswer());
        String myanswer= teams.get(teamId).getMyanswer();
        Log.e("log", "答题页面 myanswer== "+myanswer);
        tv_answerJiexi.setText(teams.get(teamId).getExam_explain());

        //N 表示未标记
        if (answerList.get(teamId).getBj().equals("N")) {
            tv_tag.setText("标记该题");
        } else {
            tv_tag.setText("取消标记");
        }


        //表示存在我的答案 所以选中
            String myAnswer = answerList.get(teamId).getMyanswer();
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
        // 999 is the code the answer card returns; any other result leaves the current question
        // unchanged. If "position" is absent, the current teamId is kept.
        if (resultCode == 999) {//答题卡返回的结果码
            teamId = data.getIntExtra("position", teamId);
            putTeam2View();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each case appends or removes one letter. For "单选" and "判断" questions, ticking a box
        // first unchecks the others, and each uncheck re-enters this method to remove its letter.
        // The string is then emptied so only the new letter remains: with A ticked ("A"), tapping
        // C gives "C". For other types, letters accumulate in tap order: A then C gives "AC", and
        // unticking A leaves "C".
        switch (buttonView.getId()) {
            case R.id.check_box1:
                if (isChecked){//如果选择
                    //单选或判断题只保留一个选项
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer = "";//其他选项设置为未被选中
                        Log.e("答题页面，","我选的答案=="+checkAnanswer);
                    }
                    checkAnanswer = checkAnanswer+"A";//追加选中的选项
                }else {
                    checkAnanswer= checkAnanswer.replace("A","");
                }
                break;
            case R.id.check_box2:
                if (isChecked){
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"B";
                }else {
                    checkAnanswer= checkAnanswer.replace("B","");
                }
                break;
            case R.id.check_box3:
                if (isChecked){
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"C";
                }else {
                    checkAnanswer= checkAnanswer.replace("C","");
                }
                break;
            case R.id.check_box4:
                if (isChecked){

                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"D";
                }else {
                    checkAnanswer= checkAnanswer.replace("D","");
                }
                break;
            case R.id.check_box5:
                if (isChecked){
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox6.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"E";
                }else {
                    checkAnanswer= checkAnanswer.replace("E","");
                }
                break;
            case R.id.check_box6:
                if (isChecked){
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox7.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"F";
                }else {
                    checkAnanswer= checkAnanswer.replace("F","");
                }
                break;
            case R.id.check_box7:
                if (isChecked){
                    if (teams.get(teamId).getExam_type().equals("单选")||teams.get(teamId).getExam_type().equals("判断")){
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                        checkBox5.setChecked(false);
                        checkBox6.setChecked(false);
                        checkAnanswer="";
                    }
                    checkAnanswer = checkAnanswer+"G";
                }else {
                    checkAnanswer= checkAnanswer.replace("G","");
                }
                break;
            default:break;
        }

        // Grading runs after every change, including the nested calls caused by unchecking. The
        // last call sets the final verdict.
        yourkey_answer.setText(checkAnanswer);
        // Commas are removed from the stored correct answer, so "A,C" is compared as "AC".
        if (checkAnswer((teams.get(teamId).getCorrect_answer()).replace(",",""), yourkey_answer.getText().toString().trim())){
            result_answer.setText("答对了");
            // "N" records a correct answer and "Y" a wrong one, for the question at teamId.
            answerList.get(teamId).setError("N");//出错设错 未出错变对
        }else {
            result_answer.setText("答错了");
            answerList.get(teamId).setError("Y");
        }
    }
    //检查答案是否正确
    private boolean checkAnswer(String correctAnswer, String yourAnswer) {
        boolean result=false;
        if (correctAnswer.length() == yourAnswer.length()) {
            for (int i = 0; i < correctAnswer.length(); i++) {
                String chat=String.valueOf(correctAnswer.charAt(i));
                if (!yourAnswer.contains(chat)){
                   return result;
                }
            }
            return true;
        }
        return result;
    }

    //网络请求成功回调的数据
    @Override
    public void CallBackSubjectData(SubjectBean subjectBean) {

        // Replaces any earlier paper and restarts at the first question.
        teams = subjectBean.getPaper();
        size=teams.size();
        answerList=new ArrayList<SaveTopicBean>();
        teamId=0;

        // One record per question in the same order as teams, so teamId indexes both lists.
        for (SubjectBean.PaperBean bean : teams) {
            answerList.add(new SaveTopicBean("N", bean.getCorrect_answer(), "", bean.getExam_type(),"", bean.getPe_id()));
        }
        putTeam2View();
    }

    @Override
    public void onFail(String message) {
    }
    @Override
    public void CallBackRecordAnswerData(DatikaBean datikaBean) {
    }
    @Override
    public void CallBackRecordAnswerisnullData(String datikaBean) {
    }


}
