/*
 * Shows the wrong-answer questions of one exam paper, ten at a time. The paper_id extra is sent as
 * an exam_err_look request. The handler takes the reply under code -88: it keeps the whole
 * question list in return_data, collects each question's option texts into answer2List, and fills
 * paddingData with the first page. The previous and next buttons rebuild paddingData and a new
 * adapter from return_data, using startPage and num, and pager() refreshes the page label. Tapping
 * a row passes the full list, the option texts and the paging state to PrecticemoudleActivity.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.adapter.ReviewErrorAdapter;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.bean.ReceiveErrorBean;
import com.sellenex.yikao.bean.ReceiveErrorBean.ReturnDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewErrorActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private Context context;
    private TextView tvNodatas;
    private ListView lvReviewError;
    /**
     * After loading or moving back this is the shown page's start offset in return_data, but after
     * moving forward it is the page's exclusive end offset. The first-page check tests it against
     * zero, and onItemClick passes it on.
     */
    private int startNum=0;
    /**
     * Page size. It also caps the first page and is passed to the practice screen.
     */
    private int num=10;
    /**
     * Zero-based index of the shown page; the label adds one.
     */
    private int startPage=0;
    /**
     * The full question list from the reply. It stays null until a successful reply arrives, which
     * the next-page button checks for.
     */
    private ArrayList<ReturnDataBean> return_data;
    /**
     * Rows of the shown page; every page change clears and refills it.
     */
    private ArrayList<ReturnDataBean> paddingData=new ArrayList<>();
    private TextView tvPagerCount;
    private TextView tvLastPager;
    private TextView tvNextPager;
    /**
     * Number of pages, set by pager().
     */
    private int pagerCount=0;
    private ReviewErrorAdapter adapter;
    /**
     * One list of option texts per question, in reply order. It is handed over through
     * AppcationHome when a row is tapped.
     */
    private List<List<String>> answer2List =new ArrayList<>();
    private List<String> answerList;
    private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -88 is the request code that receiveErrorXutils passes to Futil.xutils.
            if (msg.what == -88) {
                String obj = msg.obj.toString();
                if (Futil.judge(obj,context).equals("1")) {
                    Gson gson = new Gson();
                    ReceiveErrorBean receiveErrorBean = gson.fromJson(obj, ReceiveErrorBean.class);
                    // msg.obj is cast to JSONObject here, so the handler expects the request
                    // helper to post the parsed JSON object, whose toString() fed Gson above.
                    JSONObject json = (JSONObject)msg.obj;
                    try {
                        JSONArray  return_data = json.getJSONArray("return_data");
                        System.out.println("asdfasdfasdfanswer"+return_data.length());
                        for(int i=0;i<return_data.length();i++){
                            JSONObject return_obj = (JSONObject) return_data.getJSONObject(i);
                            JSONArray answerArray = return_obj.getJSONArray("answer_options");
                            answerList=new ArrayList<String>();
                            // Options A and B are read by fixed index and key. A question with
                            // fewer than two options throws JSONException, which also ends the
                            // loop for every later question.
                            JSONObject jsonObject1=answerArray.getJSONObject(0);
                            String A=(String) jsonObject1.get("A");
                            answerList.add(A);
                            JSONObject jsonObject2=answerArray.getJSONObject(1);
                            String B=(String) jsonObject2.get("B");
                            answerList.add(B);
                            // Options C and D are optional
                            try {
                                JSONObject  jsonObject3=answerArray.getJSONObject(2);
                                String C=(String) jsonObject3.get("C");
                                answerList.add(C);
                                // If C exists but D does not, C is still kept, because it is added
                                // before D is looked up.
                                JSONObject jsonObject4=answerArray.getJSONObject(3);
                                String D=(String) jsonObject4.get("D");
                                answerList.add(D);
                            } catch (Exception e) {
                            }
                            answer2List.add(answerList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This assigns the field, not the JSONArray local of the try block, from
                    // Gson's bean list.
                    return_data = (ArrayList<ReturnDataBean>) receiveErrorBean.getReturn_data();
                    // The first page copies min(size, num) rows: 7 rows for a 7-question reply, 10
                    // rows for a 23-question reply.
                    if(return_data.size()<num){
                        for(int i=0;i<return_data.size();i++){
                            paddingData.add(return_data.get(i));
                        }
                    }else {
                        for(int i=0;i<num;i++){
                            paddingData.add(return_data.get(i));
                        }
                    }
                   // The third argument is the page's start index in return_data, here 0.
                   adapter = new ReviewErrorAdapter(context,paddingData,0);
                    lvReviewError.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    pager();
                    
                }else {
                    lvReviewError.setVisibility(View.GONE);
                    tvNodatas.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reviewerror);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        lvReviewError = (ListView)findViewById(R.id.lv_reviewerrot);
        tvPagerCount = (TextView)findViewById(R.id.tv_pager_count);
        tvLastPager = (TextView)findViewById(R.id.tv_last_pager);
        tvNextPager = (TextView)findViewById(R.id.tv_next_pager);
        tvLastPager.setOnClickListener(this);
        tvNextPager.setOnClickListener(this);
        lvReviewError.setOnItemClickListener(this);
        tvNodatas=(TextView)findViewById(R.id.tv_nodatas);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
    }

    private void initData() {
        receiveErrorXutils();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void receiveErrorXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "exam", "exam_err_look");
        map.put("user_id",SharedPreUtils.getString("member_id",context));
        map.put("session_key",SharedPreUtils.getString("session_key",context));
        map.put("paper_id",getIntent().getStringExtra("paper_id"));
        Futil.xutils(Command.TextUrl, map, handler,-88);
    }

    private void pager(){
        // Ceiling division: 23 questions give 23/10+1 = 3 pages, and 20 give exactly 2. The label
        // on the first page then reads 1/3页.
        if (return_data.size()%num==0){
            pagerCount=return_data.size()/num;
        }else {
            pagerCount=return_data.size()/num+1;
        }
        tvPagerCount.setText(startPage+1+"/"+pagerCount+"页");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right,
                        R.anim.activity_out_slide_right);
                break;
            case R.id.tv_last_pager:
                // On the first page startNum is 0, both at load time and after moving back to page
                // 0.
                if(startNum==0){
                    Futil.showToast(context,"已经是第一页啦");
                }else{
                    paddingData.clear();
                    startPage--;
                    // Pages before the last are full, so copying num rows from startPage*num stays
                    // in range. With 23 questions, going back to index 1 copies rows 10..19.
                    startNum= startPage*num;
                    for(int i=startNum;i<startNum+num;i++){
                        paddingData.add(return_data.get(i));
                    }
                    adapter = new ReviewErrorAdapter(context,paddingData,startNum);
                    lvReviewError.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    pager();
                }
                break;
            case R.id.tv_next_pager:
                // Ignores taps made before the reply has arrived.
                if (return_data == null) {
                    break;
                }
                Log.d("FFFF   ",return_data.size()+"ssss"+startNum);
                // The last page is index pagerCount-1, so with 3 pages the button stops at index
                // 2.
                if(startPage==pagerCount-1){
                    Futil.showToast(context,"已经是最后一页啦");
                }else{
                    paddingData.clear();
                    startPage++;
                    // startNum becomes the exclusive end, capped at the list size, and startNum1
                    // is the start. With 23 questions, moving to index 2 gives startNum1=20 and an
                    // end of 30 capped to 23, so rows 20..22 are copied.
                    startNum = (startPage+1) * num;
                    int startNum1 = startPage*num;
                    if(startNum>return_data.size()){
                        startNum = return_data.size();
                    }
                    for(int i=startNum1;i<startNum;i++){
                        paddingData.add(return_data.get(i));
                    }
                    adapter = new ReviewErrorAdapter(context,paddingData,startNum1);
                    lvReviewError.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    pager();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The back key closes the screen with the slide-right animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right,
                    R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The option texts travel through the AppcationHome singleton, while the question list and
        // paging state travel in the intent.
        AppcationHome.getInstance().setAnswerList(answer2List);
        Intent intent=new Intent(context, PrecticemoudleActivity.class);
        intent.putExtra("intent_biaozhi", "error");
        System.out.println("asdfasdfasdfasf lsit"+position);
        intent.putParcelableArrayListExtra("errorList", return_data);
        // position counts rows within the shown page. startNum, startPage and num let the receiver
        // relate it to return_data.
        intent.putExtra("position", position);
        intent.putExtra("startNum", startNum);
        intent.putExtra("startPage", startPage);
        intent.putExtra("num", num);
        startActivity(intent);
    }
}
