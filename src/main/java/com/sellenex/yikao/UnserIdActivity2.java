/*
 * Shows a grid of question numbers in one of three modes, chosen by the "mock_exam" string extra,
 * and opens the matching question screen for a tapped number. initData loads the "return_data"
 * extra into exactly one of three list fields, and which field is non-null later decides the count
 * in questionCount and what the restart button does. In the default mode the current position and
 * the result list are also read, and both are handed back to TestViewpagerActivity when a number
 * is tapped or the restart button is pressed. The stop button opens a confirm dialog whose
 * positive button finishes both TestViewpagerActivity.instance and this screen.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.UnderIdAdapter;
import com.sellenex.yikao.adapter.UnderIdAdapter2;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.bean.MockExamInfoBean;
import com.sellenex.yikao.bean.ReceiveErrorBean;
import com.sellenex.yikao.newsactivity.newsbean.TestViewpagerActivity;

import java.util.ArrayList;
import java.util.List;

public class UnserIdActivity2 extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private GridView gvUnderId;
    /**
     * Set only when the mode is "mock_exam", and forwarded as "data" to MockmoudleActivity.
     */
    private List<MockExamInfoBean.ReturnDataBean.PaperElementBean> paper_element;
    /**
     * Set only in "mock_exam2" mode, and forwarded as "data" to PrecticemoudleActivity.
     */
    private ArrayList<ReceiveErrorBean.ReturnDataBean> errorList;
    private List<String> result;
    /**
     * Set only in the default mode and null otherwise; the restart button checks it for null to
     * decide whether to reopen the pager.
     */
    private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> return_data;
    private AlertDialog.Builder dialog;
    /**
     * Stays 0 outside the default mode, and is also 0 when the "currentPosition" extra is missing.
     */
    private int currentPosition;
    private TextView tvDailogContent;
    /**
     * Kept so that the close icon inside the dialog's own view can dismiss it; it is assigned only
     * once stopAnswerPropDialog has run.
     */
    private AlertDialog alertDialog;
    private ImageView ivCloseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unserid_pager);
        context = this;

        // initView must run first, because initData sets the adapter on the gvUnderId that
        // initView looks up.
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initView() {

        gvUnderId = (GridView) findViewById(R.id.gv_underid);

        findViewById(R.id.btn_stop_prop).setOnClickListener(this);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        findViewById(R.id.btn_restart_prop).setOnClickListener(this);
        gvUnderId.setOnItemClickListener(this);

    }

    private void initData() {
        // The "mock_exam" extra must be present, since equals is called on it directly; any value
        // other than the two named ones selects the default branch.
        if (getIntent().getStringExtra("mock_exam").equals("mock_exam")) {
            paper_element = getIntent().getParcelableArrayListExtra("return_data");
        } else if (getIntent().getStringExtra("mock_exam").equals("mock_exam2")) {
            errorList = getIntent().getParcelableArrayListExtra("return_data");
            gvUnderId.setAdapter(new UnderIdAdapter2(context, errorList, getIntent().getStringExtra("mock_exam")));
        } else {
            return_data = getIntent().getParcelableArrayListExtra("return_data");
            currentPosition = getIntent().getIntExtra("currentPosition", 0);
            result = getIntent().getStringArrayListExtra("result");

            gvUnderId.setAdapter(new UnderIdAdapter(context, return_data, getIntent().getStringExtra("mock_exam"), currentPosition, result));

        }
    }

    /**
     * Checks return_data, then errorList, then paper_element, and returns the size of the first
     * non-null one; it returns 0 when none was loaded.
     */
    private int questionCount() {
        if (return_data != null) return return_data.size();
        if (errorList != null) return errorList.size();
        return paper_element != null ? paper_element.size() : 0;
    }

    /**
     * 结束答题
     */
    private void stopAnswerPropDialog() {
        dialog = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.stop_answer_prop_dialog_pager, null);
        tvDailogContent = (TextView) view.findViewById(R.id.tv_dailog_content);
        // Unanswered count is size minus currentPosition, e.g. 20 questions at position 5 gives
        // 15. It counts whichever list the current mode fills.
        tvDailogContent.setText("您还有" + String.valueOf(questionCount() - currentPosition) + "道题未做确定要结束吗");
        dialog.setView(view);
        ivCloseDialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
        ivCloseDialog.setOnClickListener(this);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the pager held in the static instance field as well, so confirming
                // closes the question screen behind this one; that field must be set at this
                // point.
                TestViewpagerActivity.instance.finish();
                finish();
            }
        });
        // A null listener means the cancel button only dismisses the dialog.
        dialog.setNegativeButton("取消", null);
        // show() returns the built AlertDialog, which is stored so that the close-icon case in
        // onClick can dismiss it.
        alertDialog = dialog.show();


    }

    /**
     * 监听事件
     *
     * @param v 触发的view 对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                // The close icon exists only inside the stop dialog, so this case runs only after
                // alertDialog has been assigned.
                alertDialog.dismiss();
                break;
            case R.id.iv_lefttopback:
                finish();

                // Called right after finish so that the slide-right animations replace the default
                // exit transition.
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            case R.id.btn_stop_prop:
                stopAnswerPropDialog();
                break;
            case R.id.btn_restart_prop:
                // This screen finishes in every mode; only the default mode goes on to reopen the
                // pager, and the other modes just return to the previous screen.
                finish();
                if (return_data == null) {
                    break;
                }
                Intent intent = new Intent(context, TestViewpagerActivity.class);
                // If a TestViewpagerActivity is already in the task, CLEAR_TOP removes the
                // activities above it so that it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // rb1 is "3" only when both the first and the last question are of type "多选". For
                // example, types [单选, 多选] give "1". get(0) needs a non-empty list.
                if (return_data.get(0).getExam_type().equals("多选") && return_data.get(return_data.size() - 1).getExam_type().equals("多选")) {
                    intent.putExtra("rb1", "3");
                } else {
                    intent.putExtra("rb1", "1");
                }
                intent.putStringArrayListExtra("result", (ArrayList<String>) result);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) return_data);
                // idcard 0 restarts at the first question, while a tapped grid cell passes its own
                // position instead.
                intent.putExtra("idcard", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this screen, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * @param parent
     * @param view
     * @param position
     * @param id       gridview item 的监听事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Writes the value "isUnserid" under the key "isUnserid" before every navigation from the
        // grid, whatever the mode.
        SharedPreUtils.putString("isUnserid", "isUnserid", context);
        if (getIntent().getStringExtra("mock_exam").equals("mock_exam")) {
            Intent intent = new Intent(context, MockmoudleActivity.class);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) paper_element);
            // The tapped grid position is passed as the index of the question to open.
            intent.putExtra("idcard", position);
            startActivity(intent);
        } else if (getIntent().getStringExtra("mock_exam").equals("mock_exam2")) {
            Intent intent = new Intent(context, PrecticemoudleActivity.class);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) errorList);
            intent.putExtra("idcard", position);
            startActivity(intent);
        } else {

            Intent intent = new Intent(context, TestViewpagerActivity.class);

            //多选需要特殊处理：第一道和最后一道都是多选时 rb1 为 3

            if (return_data.get(0).getExam_type().equals("多选") && return_data.get(return_data.size() - 1).getExam_type().equals("多选")) {
                intent.putExtra("rb1", "3");
            } else {
                intent.putExtra("rb1", "1");
            }
            intent.putStringArrayListExtra("result", (ArrayList<String>) result);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) return_data);
            intent.putExtra("idcard", position);
            startActivity(intent);
        }
        // Runs after each of the three branches, so this grid screen is never left beneath the
        // question screen it opened.
        finish();
    }
}
