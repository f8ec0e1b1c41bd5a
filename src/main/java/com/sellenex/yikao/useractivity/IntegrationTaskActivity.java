/*
 * Shows the user's points history and the tasks that earn points. Each onResume calls
 * integralXutils, which posts an integra_history request under code -16. The handler checks the
 * reply with Futil.judge, parses it with Gson into IntegralBean, and puts its return_data list
 * into a new IntegralAdapter on the list view. The task rows open the phone-binding, mail-binding,
 * profile and feedback screens with a left slide, and leaving the screen uses a right slide.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.FaceBackActivity;
import com.sellenex.yikao.PersonCenterActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.IntegralAdapter;
import com.sellenex.yikao.bean.IntegralBean;

import java.util.HashMap;
import java.util.List;

public class IntegrationTaskActivity extends Activity implements View.OnClickListener {

    private ListView lvIntegral;
    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private IntegralAdapter adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_integartion_task);
        // Each clickable row is routed to onClick, which tells them apart by view id.
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        findViewById(R.id.rl_sign_board).setOnClickListener(this);
        findViewById(R.id.rl_apple_id).setOnClickListener(this);
        findViewById(R.id.rl_bind_mailbox).setOnClickListener(this);
        findViewById(R.id.rl_perfect_data).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        lvIntegral = (ListView) findViewById(R.id.lv_integral);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is reloaded on every resume, so returning from a task screen shows fresh
        // points.
        integralXutils();
    }

    private void integralXutils() {
        HashMap<String, String> maps = new HashMap<String, String>();
        Encrypt.setMap(maps, "ovapp", "order", "integra_history");
        maps.put("user_id", SharedPreUtils.getString("member_id", context));
        // Uses the shared Command.save_token instead of fetching a new token the way the password
        // screens do.
        maps.put("save_token", Command.save_token);
        maps.put("session_key", SharedPreUtils.getString("session_key", context));
        Futil.xutils(Command.TextUrl, maps, handler, -16);
    }
    /**
     * 请求数据回来的数据
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == -16) {
                // Unlike the JSON-object replies in other screens, this reply is handled as text,
                // taken from msg.obj.toString().
                String jsonstr = msg.obj.toString();
                // Futil.judge returns a status string for the reply. Only "1" fills the list; any
                // other value leaves whatever list was shown before.
                String judge = Futil.judge(jsonstr, context);
                if (judge.equals("1")) {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto IntegralBean, and the rows are in its
                    // return_data field.
                    IntegralBean integralBean = gson.fromJson(jsonstr, IntegralBean.class);
                    List<IntegralBean.ReturnDataBean> return_data = integralBean.getReturn_data();
                    Log.d("FFFFFSSSSSS    ", return_data.size() + "");
                    // A new adapter is built on each load and set on the list, so old rows are
                    // dropped rather than merged.
                    adapter = new IntegralAdapter(context, return_data);
                    lvIntegral.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:

                finish();
                // The right-slide pair used here is the reverse of the left slide used when a task
                // screen opens.
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            // Each task row opens its screen with the same left-slide animation.
            case R.id.rl_apple_id:
                startActivity(new Intent(this, BindPhoneActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.rl_bind_mailbox:
                startActivity(new Intent(this, BindMailActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.rl_perfect_data:
                startActivity(new Intent(this, PersonCenterActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FaceBackActivity.class));
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;
        }
    }

    /**
     * The back key finishes the activity with the right slide, and the event is then still passed
     * to super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
