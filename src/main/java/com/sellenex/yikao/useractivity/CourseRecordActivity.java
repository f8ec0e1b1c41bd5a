/*
 * Shows the user's study records, fetched again each time the screen resumes, and has rows that
 * lead to the course collection and learning record screens. onResume calls learnRecordXutils,
 * which sends a request built from the stored member_id and session_key with exam_id "0". The
 * reply arrives at handler with what -22. Futil.judge reads the reply's state, and on "1" Gson
 * parses it into LearnRecordBean and a new adapter is set on the list.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.learnRecordAdapter;
import com.sellenex.yikao.bean.LearnRecordBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseRecordActivity extends Activity implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private ListView lvLearnRecord;
    private List<LearnRecordBean.ReturnDataBean> return_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record);
        context = this;
        dialog = new Dialog(context, R.style.dialog2);
        // The handler dismisses this dialog when the -22 reply arrives.
        ViewUtils.initDialogshare(context, dialog);
        findViewById(R.id.rl_course_collection).setOnClickListener(this);
        findViewById(R.id.rl_learn_record).setOnClickListener(this);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        lvLearnRecord = (ListView) findViewById(R.id.lv_learn_record);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the two child screens, so the list reloads
        // each time.
        this.learnRecordXutils();
    }

    /**
     * xutils学习记录
     */
    public void learnRecordXutils() {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "course", "my_study");
        // The server's user_id is taken from the stored member_id.
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        map.put("exam_id", "0");
        Futil.xutils(Command.TextUrl, map, handler, -22);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message must carry a non-null obj, because toString is called on it before its
            // code is checked.
            String results = msg.obj.toString();
            System.out.println("asdfasdfasfdf ff" + results);
            // A fresh list for every message, before its code is checked; the shown adapter keeps
            // its own list.
            return_data = new ArrayList<>();
            switch (msg.what) {
                case -22:
                    dialog.dismiss();
                    // Only state "1" replaces the adapter; for any other state the list keeps the
                    // adapter it had.
                    String state = Futil.judge(results, context);
                    if (state.equals("1")) {
                        Gson gson = new Gson();
                        LearnRecordBean orderBean = gson.fromJson(results, LearnRecordBean.class);
                        return_data = orderBean.getReturn_data();
                        learnRecordAdapter adapter = new learnRecordAdapter(context, return_data);
                        lvLearnRecord.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    break;


            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_course_collection:
                startActivity(new Intent(this, CourseCollectionActivity.class));
                // Opening a child screen slides to the left, and closing this one slides to the
                // right.
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.rl_learn_record:
                startActivity(new Intent(this, LearnRecordActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like CourseCollectionActivity, the back key closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
