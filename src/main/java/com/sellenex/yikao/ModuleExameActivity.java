/*
 * Shows the mock exam papers for one purchased course and lets the user switch courses and open a
 * paper. Each resume requests the user's course list (reply what -22). That reply fills the course
 * popup and settles the current course in SharedPreUtils, and when no course name is saved yet it
 * also requests that course's paper list (reply what -90). Picking a course in the popup saves its
 * id, state, closed flag, remaining time and name, then requests its papers. The preference keys
 * course_id, cstate, is_close, remaintime and module carry the chosen course between requests and
 * visits, and onItemClick reads cstate and is_close to decide whether a paper may open.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter2;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter3;
import com.sellenex.yikao.adapter.ModuleExamAdapter;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.bean.MockExamBean;
import com.sellenex.yikao.bean.MyCourseBean;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//模拟考试题列表
public class ModuleExameActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout llPopHeight;
    private TextView tvEntry;
    private TextView tvAnalyse;
    private TextView tvCousre;
    private TextView tvNodatas;
    private ListView lvModuleExam;
    private Context context;
    private PopupWindow entryPop;
    private PopupWindow coursePop;
    private ListView lvSecond;
    private List<CourseClassifyBean.ReturnDataBean.NextBean> datas;
    private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<CourseListBean.ReturnDataBean>();
    private LinearLayout llTvcourse;
    private ListView lvThird;
    /**
     * Raw paper list from the last successful -90 reply, before any filtering.
     */
    private List<MockExamBean.ReturnDataBean> return_data1 = new ArrayList<MockExamBean.ReturnDataBean>();

    /**
     * Filtered papers that back lvModuleExam; this same list is handed to the adapter, and
     * onItemClick indexes into it from the end.
     */
    private List<MockExamBean.ReturnDataBean> return_data = new ArrayList<MockExamBean.ReturnDataBean>();
    private List<MyCourseBean.ReturnDataBean> return_data3 = new ArrayList<MyCourseBean.ReturnDataBean>();
    /**
     * Purchased courses from the last -22 reply; it backs lvThird and is indexed by the position
     * tapped in the course popup.
     */
    List<MyCourseBean.ReturnDataBean> return_data_news = new ArrayList<MyCourseBean.ReturnDataBean>();
    /**
     * Loading dialog created in initData; the handler dismisses it on replies to both requests, so
     * it has to exist before any reply arrives.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_module_exam);
        context = this;
        // Only builds the course popup; its item listener uses the dialog and views assigned by
        // initView and initData, which are set before the popup can be opened from onClick.
        initThirdPop();
        initView();
        initData();
    }

    /**
     * Requests the user's purchased courses with the stored member id and session key; the reply
     * reaches handler with what -22. onResume calls it, so the list is refreshed each time the
     * screen comes to the front.
     */
    public void CourseListXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "course", "my_course");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        Futil.xutils(Command.TextUrl, map, handler, -22);
    }

    private void initView() {
        llPopHeight = (LinearLayout) findViewById(R.id.ll_pop_height);
        tvEntry = (TextView) findViewById(R.id.tv_entry);
        tvAnalyse = (TextView) findViewById(R.id.tv_analyse);

        tvCousre = (TextView) findViewById(R.id.tv_cousre);
        llTvcourse = (LinearLayout) findViewById(R.id.ll_tvcourse);
        llTvcourse.setOnClickListener(this);
        tvEntry.setOnClickListener(this);
        tvAnalyse.setOnClickListener(this);
        tvCousre.setOnClickListener(this);
        tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
        lvModuleExam = (ListView) findViewById(R.id.lv_moduleexam);
        lvModuleExam.setOnItemClickListener(this);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);

    }

    private void initData() {
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
        // Only a previously saved course id triggers an immediate paper request; with none saved,
        // the -22 handler saves the first course and, if no course name is saved either, requests
        // its papers.
        if (!"".equals(SharedPreUtils.getString("course_id", context))) {
            ModuleXutils(SharedPreUtils.getString("course_id", context));
        }
    }


    /**
     * Builds the first-level classification popup lazily from JSON saved under home_classify. If
     * nothing is saved, the user is sent to TitleActivity and this screen finishes, leaving
     * entryPop null, which onClick checks before showing it.
     */
    private void initEntryPop() {
        String home_classify = SharedPreUtils.getString("home_classify", context);
        if (home_classify.equals("")) {
            startActivity(new Intent(context, TitleActivity.class));
            Futil.showToast(context, "请先选择从业");
            finish();
        } else {
            Gson gson = new Gson();
            CourseClassifyBean classifyBean = gson.fromJson(home_classify, CourseClassifyBean.class);
            final List<CourseClassifyBean.ReturnDataBean> return_data = classifyBean.getReturn_data();

            View view = View.inflate(context, R.layout.popupwindow_entry, null);
            entryPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            entryPop.setBackgroundDrawable(new BitmapDrawable());
            ListView lvFirst = (ListView) view.findViewById(R.id.lv_first);
            lvFirst.setAdapter(new FreeUseClassifyAdapter(context, return_data));
            lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    datas = return_data.get(position).getNext();
                    if (datas != null) {
                        lvSecond.setAdapter(new FreeUseClassifyAdapter2(context, datas));
                        entryPop.dismiss();
                    }
                    // The chosen entry's sort name labels tvEntry even when the entry has no next
                    // level.
                    tvEntry.setText(return_data.get(position).getSort_name());
                }
            });
        }
    }

    private void initThirdPop() {
        View view = View.inflate(context, R.layout.popupwindow_third, null);
        coursePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        coursePop.setBackgroundDrawable(new BitmapDrawable());
        lvThird = (ListView) view.findViewById(R.id.lv_third);
        lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the loading dialog; the -90 reply dismisses it.
                dialog.show();
                String course_id = return_data_news.get(position).getCourse_id();
                // Stores the chosen course's fields so onItemClick and later visits use them; the
                // name goes under module below, which the -22 handler uses to restore tvCousre on
                // resume.
                SharedPreUtils.putString("course_id", return_data_news.get(position).getCourse_id(), context);
                SharedPreUtils.putString("cstate", return_data_news.get(position).getCstate(), context);
                SharedPreUtils.putString("is_close", return_data_news.get(position).getIs_close(), context);
                SharedPreUtils.putString("remaintime", return_data_news.get(position).getRemaining_time(), context);
                ModuleXutils(course_id);
                coursePop.dismiss();
                SharedPreUtils.putString("module", return_data_news.get(position).getCourse_name(), context);
                tvCousre.setText(return_data_news.get(position).getCourse_name());
                // Makes the list visible again in case an earlier empty or failed load hid it.
                lvModuleExam.setVisibility(View.VISIBLE);
                tvNodatas.setVisibility(View.GONE);
            }
        });
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every reply is read as its string form; Futil.judge decides the outcome, and only
            // the value "1" is treated as success.
            String obj = msg.obj.toString();
            System.out.println("adsfasdfadf    ffaa" + obj);
            if (msg.what == -90) {
                if (Futil.judge(obj, context).equals("1")) {
                    Gson gson = new Gson();
                    MockExamBean moduleExamBean = gson.fromJson(obj, MockExamBean.class);
                    // The previous lists are emptied before the new reply replaces return_data1
                    // and refills return_data, so repeated loads do not pile up entries.
                    if (return_data1.size() != 0) {
                        return_data1.clear();
                    }
                    if (return_data.size() != 0) {
                        return_data.clear();
                    }
                    return_data1 = moduleExamBean.getReturn_data();
                    for (int i = 0; i < return_data1.size(); i++) {
                        // Papers whose type equals the literal 考前押题 are left out; for example a
                        // reply of 5 papers with 2 of that type leaves 3 in the list.
                        if (!"考前押题".equals(return_data1.get(i).getPaper_type())) {
                            return_data.add(return_data1.get(i));
                        }
                    }
                    // A fresh adapter over return_data is set on each successful reply.
                    ModuleExamAdapter adapter = new ModuleExamAdapter(context, return_data);
                    lvModuleExam.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the empty message replaces the list only when nothing from an
                    // earlier load is held, so a failed reload keeps the old papers visible.
                    if (return_data.size() == 0) {
                        lvModuleExam.setVisibility(View.GONE);
                        tvNodatas.setVisibility(View.VISIBLE);
                    }

                }
                dialog.dismiss();
            } else if (msg.what == -22) {
                dialog.dismiss();
                if (Futil.judge(obj, context).equals("1")) {
                    Gson gson = new Gson();
                    MyCourseBean orderBean = gson.fromJson(obj, MyCourseBean.class);

                    return_data_news = orderBean.getReturn_data();
                    // An empty course list shows the empty message and hides the papers, and no
                    // paper request is made.
                    if (return_data_news.size() == 0) {
                        Futil.showToast(context, "请先购买课程");
                        tvNodatas.setVisibility(View.VISIBLE);
                        lvModuleExam.setVisibility(View.GONE);
                    } else {
                        // With no saved course yet, the first purchased course becomes the current
                        // one.
                        if ("".equals(SharedPreUtils.getString("course_id", context))) {
                            SharedPreUtils.putString("is_close", return_data_news.get(0).getIs_close(), context);
                            SharedPreUtils.putString("cstate", return_data_news.get(0).getCstate(), context);
                            SharedPreUtils.putString("course_id", return_data_news.get(0).getCourse_id(), context);
                            SharedPreUtils.putString("remaintime", return_data_news.get(0).getRemaining_time(), context);
                        }
                        lvThird.setAdapter(new FreeUseClassifyAdapter3(context, return_data_news));
                        // A saved course name wins for the label; only when none is saved does the
                        // first course label the screen and get its papers fetched here.
                        if (!SharedPreUtils.getString("module", context).equals("")) {
                            tvCousre.setText(SharedPreUtils.getString("module", context));
                        } else {
                            tvCousre.setText(return_data_news.get(0).getCourse_name());
                            ModuleXutils(return_data_news.get(0).getCourse_id());
                        }

                        // Re-syncs the saved fields with the course whose name matches the label;
                        // if several courses share that name the last match wins, and if none
                        // matches the values saved above stay.
                        for (int i = 0; i < return_data_news.size(); i++) {
                            Log.d("this is tvCourse", tvCousre.getText().toString() + ":::::" + return_data_news.get(i).getCourse_name());

                            if (tvCousre.getText().toString().equals(return_data_news.get(i).getCourse_name())) {
                                SharedPreUtils.putString("is_close", return_data_news.get(i).getIs_close(), context);
                                SharedPreUtils.putString("cstate", return_data_news.get(i).getCstate(), context);
                                SharedPreUtils.putString("course_id", return_data_news.get(i).getCourse_id(), context);
                                SharedPreUtils.putString("remaintime", return_data_news.get(i).getRemaining_time(), context);
                            }
                        }
                    }
                } else {
                    // On failure the course popup is emptied and the empty message shown; the
                    // paper list itself is not hidden here.
                    dialog.dismiss();
                    if (!return_data_news.isEmpty()) {
                        return_data_news.clear();
                        lvThird.setAdapter(new FreeUseClassifyAdapter3(context, return_data_news));
                    }
                    Futil.showToast(context, "请购买课程");
                    tvNodatas.setVisibility(View.VISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        // Reloads the course list on every resume, including the first one right after onCreate.
        CourseListXutils();
        super.onResume();
    }

    /**
     * Requests the paper list for course_id; the reply reaches handler with what -90.
     */
    private void ModuleXutils(String course_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "exam", "paper_list");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        map.put("course_id", course_id);
        Futil.xutils(Command.TextUrl, map, handler, -90);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //is_close=Y >>>>关闭  is_close=N  >>>>打开
        //跳转到做题页面
        if (SharedPreUtils.getString("cstate", context).equals("-1")) {
            Futil.showToast(context, "课时为0，重新购买");
        } else {
            if ("Y".equals(SharedPreUtils.getString("is_close", context))) {
                Futil.showToast(context, "课程已关闭");
            } else {
                Intent intent = new Intent(this, SelectProplemActivity.class);
                intent.putExtra("intent_biaozhi", "module");
                // Positions are mapped from the end of return_data: with 5 papers, position 0
                // reads index 4 and position 4 reads index 0.
                intent.putExtra("catalog_id", return_data.get(return_data.size() - 1 - position).getPaper_id());
                // The paper id is also saved under catalog_id, alongside the intent extra.
                SharedPreUtils.putString("catalog_id", return_data.get(return_data.size() - 1 - position).getPaper_id(), context);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_entry://入口
                // Built on first tap; initEntryPop may leave it null and finish the screen, hence
                // the second null check.
                if (entryPop == null) {
                    initEntryPop();
                }
                if (entryPop != null) {
                    entryPop.showAsDropDown(llPopHeight, 0, 0);
                }
                break;
            // No break: tapping the course text falls through to the same popup as tapping its
            // container.
            case R.id.tv_cousre:

            case R.id.ll_tvcourse:
                coursePop.showAsDropDown(llPopHeight, 0, 0);
                break;
            case R.id.iv_lefttopback:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide-right transition, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
