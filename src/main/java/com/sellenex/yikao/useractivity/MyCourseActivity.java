/*
 * Lists the courses of the signed-in user. Each onResume builds a new loading dialog, resets
 * return_data and calls CourseListXutils, which posts a my_course request under code -22. The
 * handler dismisses the dialog, checks the reply with Futil.judge, parses it with Gson into
 * MyCourseBean, and shows either the list through MyCourseAdapter or the tv_nodatas text. A static
 * instance lets other code reach the live activity, and onDestroy clears it only while it still
 * points to this one.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.MyCourseAdapter;
import com.sellenex.yikao.bean.MyCourseBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCourseActivity extends Activity implements View.OnClickListener {
    private Context context;
    private ListView lvMycourse;
    private TextView tvNodatas;
    private List<MyCourseBean.ReturnDataBean> return_data1 = new ArrayList<>();
    /**
     * Reassigned to the list Gson returns on each successful load, and handed to the new adapter.
     */
    List<MyCourseBean.ReturnDataBean> return_data = new ArrayList<MyCourseBean.ReturnDataBean>();
    private Dialog dialog;
    /**
     * Set in onCreate and cleared in onDestroy. Between those calls it refers to the most recently
     * created screen.
     */
    public  static MyCourseActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycourse_true);
        context = this;
        instance=this;
        // Writes the value "mycourse" under the key "mycourse" on every creation. Nothing in this
        // class reads it back.
        SharedPreUtils.putString("mycourse", "mycourse", context);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        lvMycourse = (ListView) findViewById(R.id.lv_mycourse);
        tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is made on each resume and passed to ViewUtils.initDialogshare. The -22
        // branch of handler dismisses it.
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
        return_data = new ArrayList<MyCourseBean.ReturnDataBean>();
        CourseListXutils();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer screen's reference if that screen was created before this one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 请求数据回来的数据
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // The reply is turned into text before msg.what is checked, so every message is
            // expected to carry an object.
            String obj = msg.obj.toString();
            System.out.println("asdfasdfasfdf ff"+obj);
            // Clears the list held by the current adapter before the new reply is parsed.
            return_data.clear();
            if(msg.what==-22){
                dialog.dismiss();
                String judge = Futil.judge(obj, context);
                if(judge.equals("1")){
                    Gson gson = new Gson();
                    MyCourseBean orderBean = gson.fromJson(obj, MyCourseBean.class);
                    return_data = orderBean.getReturn_data();
                    // An empty result hides the list and shows tv_nodatas. Any other result does
                    // the reverse. An adapter is set in both cases.
                    if(return_data.size()==0){
                        tvNodatas.setVisibility(View.VISIBLE);
                        lvMycourse.setVisibility(View.GONE);
                    }else{
                        tvNodatas.setVisibility(View.GONE);
                        lvMycourse.setVisibility(View.VISIBLE);
                    }
                    MyCourseAdapter adapter = new MyCourseAdapter(context, return_data);
                    lvMycourse.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else{
                    tvNodatas.setVisibility(View.VISIBLE);
                    lvMycourse.setVisibility(View.GONE);
                }
        }
        }
    };

    /**
     * Public, and it only builds and posts the request. The result always arrives in the -22
     * branch of handler.
     */
    public void  CourseListXutils(){
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "course", "my_course");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        Futil.xutils(Command.TextUrl, map, handler, -22);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
                break;
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
