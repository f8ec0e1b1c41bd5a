/*
 * Shows the signed-in member's purchased courses in a pull-to-refresh list and lets the member
 * open a course's chapter list. Loading goes through MyQuestionsPresenter with the type "mc", and
 * the result comes back through CallBackMyQuestionsData or onFail, which fill the adapter and stop
 * the refresh spinner. initView must run before initDatas, because initDatas and the callbacks use
 * the swip_myquestions and listAdapter fields set up there. Each row's button look comes from the
 * bean's is_close flag and the whole-number part of remaining_time. The click handler checks the
 * same two values again before starting ChapterListActivity.
 */
package com.sellenex.yikao.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.presenter.MyQuestionsPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.MyQuestionsView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;

/**
 * 我的问题
 */
public class MyQuestionsActivity extends BaseActivity<MyQuestionsPresenter> implements
        MyQuestionsView {

    private SwipeRefreshLayout swip_myquestions;
    private ListView list_myquestions;
    private CommonAdapter<MyQuestionsBean> listAdapter;
    /**
     * Member id and login token are read from preferences in initDatas, and every later reload
     * (pull-to-refresh and onResume) reuses them.
     */
    private String memid;
    private String token;


    @Override
    protected int getLayout() {
        return R.layout.activity_myquestions;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyQuestionsPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("我的课程");
        iv_titleRight.setVisibility(View.GONE);
        swip_myquestions = (SwipeRefreshLayout) findById(R.id.swip_myquestions);
        list_myquestions = (ListView) findById(R.id.list_myquestions);
        initAdapter();
    }

    private void initAdapter() {
        // Row binder: it fills cover, name, price and remaining time, then picks the button's text
        // and colour from the bean.
        listAdapter = new CommonAdapter<MyQuestionsBean>(mContext, R.layout.listitem_myquestions) {
            private Button enter_listitem;

            @Override
            public void initAdapter(CommonViewHolder viewHolder, final int position, final MyQuestionsBean bean) {
                ImageView picture_listitem = (ImageView) viewHolder.getView(R.id.picture_listitem);
                TextView name_listitem = (TextView) viewHolder.getView(R.id.name_listitem);
                TextView price_listitem = (TextView) viewHolder.getView(R.id.price_listitem);
                TextView retime_listitem = (TextView) viewHolder.getView(R.id.retime_listitem);
                enter_listitem = (Button) viewHolder.getView(R.id.enter_listitem);
                // cover_image is used as a path relative to the course site host, so the host is
                // put in front of it before Glide loads it.
                Glide.with((Activity) MyQuestionsActivity.this.mContext).load("http://www.courses.example" + bean.getCover_image()).into(picture_listitem);
                name_listitem.setText(bean.getCourse_name());
                price_listitem.setText("￥" + bean.getPrice());
                retime_listitem.setText("剩余时间：" + bean.getRe_time());
                // Text and enabled state are reset first, because the ListView can hand back a row
                // view that still shows the previous row's state.
                enter_listitem.setText("进入学习");
                enter_listitem.setEnabled(true);
                String remaining_time = bean.getRemaining_time();
                // Only the part before the decimal point is used, e.g. "12.75" splits into "12"
                // and "75" and gives 12; the value must begin with digits or parseInt throws
                // NumberFormatException.
                String[] str = remaining_time.split("\\.");
                int retime_length1 = Integer.parseInt(str[0]);
                // The int is saved under the preference key remaining_time unless the raw string
                // is exactly "0". Each bound row overwrites the key, so it holds the last bound
                // row's value.
                if (!remaining_time.equals("0")) {
                    SPUtil.put(MyQuestionsActivity.this.mContext, "remaining_time", retime_length1);
                }
                String paperid = bean.getPaper_id();
                String courseid = bean.getCourse_id();
                String is_close = bean.getIs_close();
                // A closed course ("Y") shows 学习结束 in grey whatever time is left. An open course
                // ("N") shows 进入学习 in blue only while the whole-number time is above 0. Any other
                // value keeps the reset text and leaves the background as it was.
                if (is_close.equals("Y")) {
                    if (retime_length1 <= 0) { //剩余时间小于等于0 走这里
                        enter_listitem.setText("学习结束");
                        enter_listitem.setBackgroundResource(R.color.qianhui);
                    } else if (retime_length1 >= 0) {
                        enter_listitem.setText("学习结束");
                        enter_listitem.setBackgroundResource(R.color.qianhui);
                    }
                } else if (is_close.equals("N")) {
                    if (retime_length1 <= 0) { //剩余时间小于等于0 走这里
                        enter_listitem.setText("学习结束");
                        enter_listitem.setBackgroundResource(R.color.qianhui);
                    } else if (retime_length1 >= 0) {
                        enter_listitem.setText("进入学习");
                        enter_listitem.setBackgroundResource(R.color.blue);
                    }
                }


                // The click checks the bean again instead of relying on the button's look: a
                // closed course, or one with no whole time left, only disables the button;
                // otherwise ChapterListActivity opens with classtype, paperid and courseid.
                enter_listitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String is_close = bean.getIs_close();
                        String remaining_time = bean.getRemaining_time();
                        String[] str = remaining_time.split("\\.");
                        int retime_length1 = Integer.parseInt(str[0]);
                        // Here the raw string, e.g. "12.75", is stored under the same key, not the
                        // parsed int.
                        SPUtil.put(MyQuestionsActivity.this.mContext, "remaining_time", remaining_time);
                        if ("Y".equals(is_close)) {
                            v.setEnabled(false);
                        } else if (retime_length1 <= 0) {
                            v.setEnabled(false);
                        } else {
                            Intent intent = new Intent(MyQuestionsActivity.this.mContext, ChapterListActivity.class);
                            String courseid = bean.getCourse_id();
                            String paperid = bean.getPaper_id();
                            String classtype = bean.getClass_type();
                            intent.putExtra("classtype", classtype);
                            intent.putExtra("paperid", paperid); //点击的哪一个题目的id的问题
                            intent.putExtra("courseid", courseid);
                            MyQuestionsActivity.this.mContext.startActivity(intent);

                        }
                    }
                });
            }
        };
        list_myquestions.setAdapter(listAdapter);


    }


    @Override
    protected void initDatas() {
//显示传入的提示信息
        String data = getIntent().getStringExtra("data");
        // A caller can pass a message in the data extra. It is shown once in a dialog, and its OK
        // button only closes it.
        if (data != null) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(mContext);
            builder.setMessage(data);
            builder.setPositiveButton("确定", new DialogInterface.
                    OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }


        memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        token = (String) SPUtil.get(mContext, "sp_key_token", "");
        // Without a saved token the member is sent to LoginActivity, and this screen finishes
        // instead of loading.
        if (!TextUtils.isEmpty(token)) {
            mPresenter.getmyquestionsdata(memid, "mc", token);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }

        swip_myquestions.setColorSchemeResources(R.color.blue);
        swip_myquestions.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPresenter.getmyquestionsdata(memid, "mc", token);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen comes back to the front, e.g. after returning from
        // ChapterListActivity, so the button states follow fresh remaining times.
        mPresenter.getmyquestionsdata(memid, "mc", token);


    }

    @Override
    public void CallBackMyQuestionsData(List<MyQuestionsBean> myQuestionsBean) {
        // Gives the result to the adapter, then stops the spinner if a pull-to-refresh started
        // this load.
        listAdapter.setDatas(myQuestionsBean, true);
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
    }

    @Override
    public void onFail(String msg) {
        // A failure also stops the spinner so it does not keep spinning, and shows the presenter's
        // message as a short toast.
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


}
