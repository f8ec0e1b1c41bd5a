/*
 * Shows the entry screen of one exam paper and fetches its details. Each onResume sends an
 * exam_paper request for the paper_id stored in SharedPreUtils, and when the -87 reply succeeds
 * the handler keeps the returned paper elements. The two buttons open the exam screen or the
 * practice screen, and leaving by the back button or the back key finishes with a slide-right
 * transition. onDestroy closes the dialog and drops queued handler messages.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.bean.MockExamInfoBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class MockExamInfoActivity extends Activity implements View.OnClickListener {

    private Dialog dialog;
    private Context context;
    /**
     * Null until a -87 reply succeeds; replaced on each later success.
     */
    private List<MockExamInfoBean.ReturnDataBean.PaperElementBean> paper_element;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_info);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.btn_prectice).setOnClickListener(this);
        findViewById(R.id.btn_exam).setOnClickListener(this);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
    }

    /**
     * Handles only the -87 reply. It closes the loading dialog on any such reply and, on success,
     * keeps the paper elements.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = msg.obj.toString();
            System.out.println("adsfasdfadf    ffaass" + result);
            if (msg.what == -87) {
                // Only a result of "1" from Futil.judge is parsed; any other reply just closes the
                // dialog.
                String request = Futil.judge(result, context);
                dialog.dismiss();
                if (request.equals("1")) {
                    Gson gson = new Gson();
                    MockExamInfoBean obj = gson.fromJson(result, MockExamInfoBean.class);
                    MockExamInfoBean.ReturnDataBean return_data = obj.getReturn_data();
                    // Reads the elements from the reply's return_data object.
                    paper_element = return_data.getPaper_element();
                }
            }
            super.handleMessage(msg);
        }
    };

    private void initData() {
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the exam or practice screen refetches for
        // whatever paper_id is stored at that moment.
        mockExamInfoXutils();
        super.onResume();
    }

    /**
     * 网络请求模拟考试
     */
    private void mockExamInfoXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "exam", "exam_paper");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        // paper_id is read from preferences at call time, not passed in.
        map.put("paper_id", SharedPreUtils.getString("paper_id", context));
        Futil.xutils(Command.TextUrl, map, handler, -87);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            case R.id.btn_exam:
                // Opens the screen without extras, unlike MockActivity, which adds paper_type and
                // paper_id when opening the same screen.
                startActivity(new Intent(this, MockmoudleActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.btn_prectice:
                startActivity(new Intent(this, PrecticemoudleActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
        }
    }

    /**
     * The back key finishes the screen with the slide-right transition before the event is passed
     * on.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog only if it is still on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Removing every queued message keeps a reply already in the queue from running
        // handleMessage, and dismissing the dialog, after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
