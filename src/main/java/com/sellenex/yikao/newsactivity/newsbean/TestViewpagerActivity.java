/*
 * Shows a paper's questions as swipeable pages, one inflated exam_viewpager layout per question,
 * using question lists from intent extras and answer lists held by AppcationHome. onCreate binds
 * the views first, then initData picks the question list and answer set from the "rb1" extra,
 * builds TestviewpagerAdapter and jumps to the page given by "idcard". A page-change listener
 * keeps exam_idOnSelect on the pe_id of the current question. Tapping the mark button first
 * fetches a save token through Encrypt.GetSaveToken; the handler's -10000 reply triggers
 * tagExamXutils, and its -18 reply shows a toast. A static instance field points at the live
 * activity and is cleared again in onDestroy.
 */
package com.sellenex.yikao.newsactivity.newsbean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.newsactivity.newsadapter.TestviewpagerAdapter;
import com.sellenex.yikao.view.VoteSubmitViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestViewpagerActivity extends Activity implements View.OnClickListener{

    private ImageButton ivLefttopback;
    private TextView tvTitle;
    private TextView tvStampExam;
    private RelativeLayout voteSubmitRelative;
    private VoteSubmitViewPager voteSubmitViewpager;
    private LinearLayout voteSubmitLinearDot;
    private Context context;

    private List<View> pagerItems = new ArrayList<>();

    private TestviewpagerAdapter pagerAdapter;
    /**
     * Set in onCreate and reset in onDestroy only while it still points at that activity, so
     * destroying an older instance never clears a newer one.
     */
    public static TestViewpagerActivity instance;
    private long startTime = 0, finishTime = 0;
    /**
     * pe_id of the question on screen; stays null while the pager starts on page 0 and no page
     * change has fired, in which case tagExamXutils falls back to the first question.
     */
    private String exam_idOnSelect;

    /*答案的集合*/
    private List<List<String>> answerList = new ArrayList<List<String>>();
    private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();

    private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnDataAll = new ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean>();
    /*答案的集合*/
    private List<List<String>> answerAll = new ArrayList<>();
    /**
     * Start page index, taken from the "idcard" extra and 0 by default; the page-building loop in
     * initData declares its own local i that hides this field.
     */
    private int i = 0;

    /**
     * Stays an empty list unless the "isUnserid" preference equals "isUnserid", in which case it
     * is replaced by the intent's "result" extra before being passed to the adapter.
     */
    private List<String> result = new ArrayList<>();
    private float count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_viewpager);
        context = this;
        instance = this;
        // initView must come first because initData sets the adapter on the pager that initView
        // looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();

        if(SharedPreUtils.getString("isUnserid",context).equals("isUnserid")){
            result = intent.getStringArrayListExtra("result");
        }

        /*从AppcationHome中取出所有的答案*/
        answerAll = AppcationHome.getInstance().getAnswerListAll();
        /*获取所有的题*/
        returnDataAll = intent.getParcelableArrayListExtra("data");

        // "rb1" chooses the AppcationHome answer list paired with the questions: "1"
        // getAnswerListAll, "2" getAnswerList, "3" getAnswerList1, "4" getAnswerList2; any other
        // value leaves both lists empty, so no pages are built.
        if (intent.getStringExtra("rb1").equals("1")) {
            returnData = intent.getParcelableArrayListExtra("data");
            answerList = AppcationHome.getInstance().getAnswerListAll();
            // "idcard" overrides the start page only when present and not -1; for example, idcard
            // 3 opens the fourth question.
            if(intent.getIntExtra("idcard", -1) != -1) {
                 i = intent.getIntExtra("idcard", -1);
            }
        } else if (intent.getStringExtra("rb1").equals("2")) {
            returnData = intent.getParcelableArrayListExtra("data");
            answerList = AppcationHome.getInstance().getAnswerList();
            if(intent.getIntExtra("idcard", -1) !=-1) {
                i = intent.getIntExtra("idcard",-1);
            }
        } else if (intent.getStringExtra("rb1").equals("3")) {
            returnData = intent.getParcelableArrayListExtra("data");
            answerList = AppcationHome.getInstance().getAnswerList1();
            if(intent.getIntExtra("idcard", -1) !=-1) {
                i =  intent.getIntExtra("idcard",-1);
            }
        } else if (intent.getStringExtra("rb1").equals("4")) {
            returnData = intent.getParcelableArrayListExtra("data");
            answerList = AppcationHome.getInstance().getAnswerList2();
            if(intent.getIntExtra("idcard", -1) !=-1) {
                i = intent.getIntExtra("idcard",-1);
            }
        }
        // One page view per question, so page positions line up with returnData indexes.
        for (int i = 0; i < returnData.size(); i++) {
            pagerItems.add(getLayoutInflater().inflate(R.layout.exam_viewpager, null));
        }

        pagerAdapter = new TestviewpagerAdapter((TestViewpagerActivity) context, pagerItems, returnData, answerList,returnDataAll,i, result);
        voteSubmitViewpager.setAdapter(pagerAdapter);

        // The offscreen limit equals the question count, so every page stays attached and none is
        // destroyed and rebuilt while swiping.
        voteSubmitViewpager.setOffscreenPageLimit(returnData.size()); //缓存

        /*如果点击的不是第一个item的话，就手动滑动，以便转换背景和题*/
        if(i != 0){
            // The pe_id is set by hand here because the change listener is attached only
            // afterwards.
            voteSubmitViewpager.setCurrentItem(i);
            exam_idOnSelect = returnData.get(i).getPe_id();
        }
        // The listener is attached after the jump to page i, so exam_idOnSelect for that page is
        // set above.
        voteSubmitViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes returnData, the same list the pages were built from.
                exam_idOnSelect = returnData.get(position).getPe_id();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the pager to index; if the page changes, the listener updates exam_idOnSelect to
     * match.
     */
    public void setCurrentView(int index) {
        voteSubmitViewpager.setCurrentItem(index);
    }

    private void initView() {
        ivLefttopback = (ImageButton) findViewById(R.id.iv_lefttopback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvStampExam = (TextView) findViewById(R.id.tv_stamp_exam);
        voteSubmitRelative = (RelativeLayout) findViewById(R.id.vote_submit_relative);
        voteSubmitViewpager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
        voteSubmitLinearDot = (LinearLayout) findViewById(R.id.vote_submit_linear_dot);

        tvStampExam.setOnClickListener(this);
        ivLefttopback.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                break;
            case R.id.tv_stamp_exam:
                /*标记*/

                Log.d("FFFFSSSS        "  , ";" +
                        "position");
                // Marking takes two requests: this one fetches a save token for the member and
                // delivers it to handler with what -10000; the tag request is sent only after that
                // reply.
                Encrypt.GetSaveToken(SharedPreUtils.getString("member_id",context), handler, -10000);

                break;
        }
    }

    /**
     * Builds the exam_tag request from the member, session and catalog preferences plus the
     * current question's id and the token, and posts it with result code -18.
     */
    private void tagExamXutils(String save_token) {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "exam", "exam_tag");
        map.put("user_id", SharedPreUtils.getString("member_id",context));
        map.put("session_key",SharedPreUtils.getString("session_key",context));
        map.put("catalog_id",SharedPreUtils.getString("catalog_id",context));
        if (exam_idOnSelect == null) {
            // Reached when the pager started on page 0 and no page change has fired, so the first
            // question is the one on screen.
            map.put("exam_id",returnData.get(0).getPe_id());
        } else {
            map.put("exam_id", exam_idOnSelect);
        }
        map.put("save_token", save_token);
        Futil.xutils(Command.TextUrl, map, handler, -18);
    }

    /**
     * Created while the activity is constructed on the main thread, so both replies are handled
     * there and can show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The token reply carries return_data.save_token only when state is "1"; any other
            // state silently ends the marking.
            if (msg.what == -10000) {
                JSONObject json = (JSONObject) msg.obj;
                try {
                    if (json.getString("state").equals("1")) {
                        String save_token = json.getJSONObject("return_data").getString("save_token");
                        tagExamXutils(save_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == -18) {
                JSONObject obj = (JSONObject) msg.obj;
                try {
                    // Any state other than "1" is reported as the question having been saved
                    // already.
                    if (obj.getString("state").equals("1")) {
                        Futil.showToast(context, "保存成功");
                    } else {
                        Futil.showToast(context, "已经保存过此题啦");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
