/*
 * Lets the user pick one of their bought courses and lists that course's exam papers for
 * wrong-answer review. onCreate requests the bought courses under code -22. That reply fills the
 * drop-down popup and, when no module name is saved, stores the first course as course_id and
 * loads its papers. onResume loads papers under code -24 for whatever course_id is saved. Choosing
 * a course in the popup saves its course_id and its name under "module" before reloading. The
 * course_id and module keys, kept through SharedPreUtils, carry the choice between requests.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.ErrorQuestionAdapter;
import com.sellenex.yikao.adapter.FreeUseClassifyAdapter3;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.bean.MockExamBean;
import com.sellenex.yikao.bean.MyCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewListActivity extends Activity implements View.OnClickListener {

    private Context context;
    private TextView tvErrorReview;
    private TextView tvTagExam;
    private ListView lvError;
    /**
     * Papers of the chosen course, shown by ErrorQuestionAdapter. It is empty until the first
     * successful -24 reply.
     */
    private List<MockExamBean.ReturnDataBean> useList = new ArrayList<>();
    private ImageButton ivLefttopback;
    private ErrorQuestionAdapter adapter;
    private PopupWindow coursePop;
    private ListView lvThird;
    /**
     * Courses from a -93 reply; only the first entry is read.
     */
    private List<CourseListBean.ReturnDataBean> courseArray=new ArrayList<>();
    private List<MyCourseBean.ReturnDataBean> return_data3=new ArrayList<>();
    /**
     * Bought courses from the -22 reply. Popup rows index into this list, so it must stay in step
     * with lvThird's adapter.
     */
    List<MyCourseBean.ReturnDataBean> return_data_news=new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is turned into a string before the code is checked, for all three branches.
            String jsonstr = msg.obj.toString();
            if (msg.what == -93) {
                if (Futil.judge(jsonstr,context).equals("1")) {
                    Gson gson = new Gson();
                    CourseListBean courseListBean = gson.fromJson(jsonstr, CourseListBean.class);
                    courseArray = courseListBean.getReturn_data();
                    // The first listed course becomes the stored course_id. For the title, a saved
                    // "free" name takes precedence over that course's name.
                    SharedPreUtils.putString("course_id",courseArray.get(0).getCourse_id(),context);
                    if (!SharedPreUtils.getString("free",context).equals("")) {
                        tvErrorReview.setText(SharedPreUtils.getString("free",context));
                    }else{
                        tvErrorReview.setText(courseArray.get(0).getCourse_name());
                    }

                }
                else {
                    // A failed course list sends the user to TitleActivity and closes this screen.
                    if (!courseArray.isEmpty()){
                        courseArray.clear();
                    }
                    startActivity(new Intent(context, TitleActivity.class));
                    Futil.showToast(context,"请先选择从业");
                    finish();
                    Futil.showToast(context, "无数据");
                }
            }
            else if (msg.what == -24) {
                jsonstr = msg.obj.toString();
                if (Futil.judge(jsonstr,context).equals("1")) {
                    Gson gson = new Gson();
                    MockExamBean freeUseListBean = gson.fromJson(jsonstr, MockExamBean.class);
                    useList = freeUseListBean.getReturn_data();
                    adapter = new ErrorQuestionAdapter(context, useList);
                    lvError.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvError.setVisibility(View.VISIBLE);
                } else {
                    // A failed reload leaves a previously shown list in place; the list is hidden
                    // only when nothing has been loaded.
                    if (useList.size() == 0) {
                        lvError.setVisibility(View.GONE);
                    }
                }
            }else if(msg.what==-22) {
                if (Futil.judge(jsonstr,context).equals("1")) {
                    Gson gson = new Gson();
                    MyCourseBean orderBean = gson.fromJson(jsonstr, MyCourseBean.class);
                    return_data_news = orderBean.getReturn_data();
                    // With no bought courses, this shows a toast and leaves the popup and title
                    // unchanged.
                    if (return_data_news.size()==0){
                        Futil.showToast(context,"请先购买课程");
                        return;
                    }
                    // Without a saved module name, the first bought course becomes the stored
                    // "course_id"; an earlier popup choice is kept.
                    if (SharedPreUtils.getString("module",context).equals("")) {
                        SharedPreUtils.putString("course_id", return_data_news.get(0).getCourse_id(), context);
                    }
                    lvThird.setAdapter(new FreeUseClassifyAdapter3(context, return_data_news));
                    if (!SharedPreUtils.getString("module",context).equals("")){
                        tvErrorReview.setText(SharedPreUtils.getString("module",context));
                    }else{
                        tvErrorReview.setText(return_data_news.get(0).getCourse_name());
                        // Papers are requested from this reply only here. With a saved module, the
                        // onResume request for the saved course_id covers loading.
                        ErrorXutils(return_data_news.get(0).getCourse_id());
                    }
                }  else {
                   if (!return_data_news.isEmpty()){
                       return_data_news.clear();
                   }
                    Futil.showToast(context, "请购买课程");
                }
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        context = this;
        initView();
        initThirdPop();
        // onResume follows onCreate, so its paper request uses the course_id saved earlier and may
        // run before this reply arrives.
        CourseListXutils();
        initData();

    }

    public void CourseListXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "course", "my_course");
        map.put("user_id",SharedPreUtils.getString("member_id",context));
        map.put("session_key",SharedPreUtils.getString("session_key",context));
        Futil.xutils(Command.TextUrl, map, handler, -22);
    }

    private void initView() {
        ivLefttopback = (ImageButton) findViewById(R.id.iv_lefttopback);
        ivLefttopback.setOnClickListener(this);
        tvErrorReview = (TextView) findViewById(R.id.tv_error_review);
        lvError = (ListView)findViewById(R.id.lv_error);
        tvErrorReview.setOnClickListener(this);
        tvTagExam = (TextView)findViewById(R.id.tv_tag_exam);
        tvTagExam.setOnClickListener(this);
    }

    private void initData() {

    }



    private void CourseXutils(String sort_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "course", "course_list");
        map.put("sort_id", sort_id);
        Futil.xutils(Command.TextUrl, map, handler, -93);
    }

    @Override
    protected void onResume() {
        String course_id = SharedPreUtils.getString("course_id", context);
        ErrorXutils(course_id);
        super.onResume();
    }

    public void initThirdPop() {
        View view = View.inflate(context, R.layout.popupwindow_third, null);
        coursePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the focusable popup close on outside touches and on back on
        // older Android releases.
        coursePop.setBackgroundDrawable(new BitmapDrawable());
        lvThird = (ListView) view.findViewById(R.id.lv_third);
        lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes return_data_news, the list that fed the popup adapter in the
                // -22 branch.
                String course_id = return_data_news.get(position).getCourse_id();
                SharedPreUtils.putString("course_id", course_id, context);
                ErrorXutils(course_id);
                coursePop.dismiss();
                // Saving "module" makes later -22 replies keep this name as the title and leave
                // course_id unchanged.
                SharedPreUtils.putString("module", return_data_news.get(position).getCourse_name(),context);
                tvErrorReview.setText(return_data_news.get(position).getCourse_name());
                lvError.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Requests the paper list of one course; the reply is handled under -24.
     */
    private void ErrorXutils(String course_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "exam", "paper_list");
        map.put("user_id",SharedPreUtils.getString("member_id",context));
        map.put("session_key",SharedPreUtils.getString("session_key",context));
        map.put("course_id", course_id);
        Futil.xutils(Command.TextUrl, map, handler, -24);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_lefttopback:
                finish();
                break;
            case R.id.tv_error_review:
                // The popup opens directly below the title view.
                coursePop.showAsDropDown(tvErrorReview, 0, 0);
                break;
            case R.id.tv_tag_exam:
                startActivity(new Intent(context,TagExamActivity.class));
                break;
            default:
                break;
        }
    }


}
