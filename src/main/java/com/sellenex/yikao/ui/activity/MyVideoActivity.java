/*
 * Lists the signed-in member's videos. It uses the same presenter, view interface, screen layout
 * and callbacks as the course list, but requests type "mv" and binds rows with listitem_myvideo.
 * Each row's 立即观看 button opens MediaPlayActivity with the course name and id. A missing token
 * sends the member to LoginActivity and finishes this screen. Otherwise the first load starts in
 * initDatas, and later loads come from pull-to-refresh.
 */
package com.sellenex.yikao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.sellenex.yikao.play.MediaPlayActivity;
import com.sellenex.yikao.presenter.MyQuestionsPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.MyQuestionsView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;

/**
 * 我的视频
 */
public class MyVideoActivity extends BaseActivity<MyQuestionsPresenter> implements
        MyQuestionsView {

    private SwipeRefreshLayout swip_myquestions;
    private ListView list_myquestions;
    private CommonAdapter<MyQuestionsBean> listAdapter;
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
        tv_titleName.setText("我的视频");
        iv_titleRight.setVisibility(View.GONE);
        swip_myquestions = (SwipeRefreshLayout) findById(R.id.swip_myquestions);
        list_myquestions = (ListView) findById(R.id.list_myquestions);
        initAdapter();
    }

    private void initAdapter() {
        // Rows show cover, name and price. Unlike the course list, the button has no time or
        // closed check, so every row can start playback.
        listAdapter = new CommonAdapter<MyQuestionsBean>(mContext, R.layout.listitem_myvideo) {

            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, final MyQuestionsBean bean) {
                ImageView picture_listitem = (ImageView) viewHolder.getView(R.id.picture_listitem);
                TextView name_listitem = (TextView) viewHolder.getView(R.id.name_listitem);
                TextView price_listitem = (TextView) viewHolder.getView(R.id.price_listitem);
                Button enter_listitem = (Button) viewHolder.getView(R.id.enter_listitem);
                // The cover path is relative, so the site host is put in front of it before Glide
                // loads it.
                Glide.with((Activity) MyVideoActivity.this.mContext).load("http://www.courses.example" + bean.getCover_image()).into(picture_listitem);
                name_listitem.setText(bean.getCourse_name());
                price_listitem.setText("￥" + bean.getPrice());
                enter_listitem.setText("立即观看");

                enter_listitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MediaPlayActivity gets course_name and course_id from the bean captured
                        // for this row.
                        Intent videoplayintent = new Intent(MyVideoActivity.this.mContext, MediaPlayActivity.class);
                        videoplayintent.putExtra("course_name", bean.getCourse_name());
                        videoplayintent.putExtra("course_id", bean.getCourse_id());
                        MyVideoActivity.this.startActivity(videoplayintent);
                    }
                });
            }
        };
        list_myquestions.setAdapter(listAdapter);


    }


    @Override
    protected void initDatas() {
        memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        token = (String) SPUtil.get(mContext, "sp_key_token", "");
        // Login check before the first load: an empty or null token opens LoginActivity and
        // finishes this screen. The refresh listener below is still attached in both cases.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            mPresenter.getmyquestionsdata(memid, "mv", token);
        }

        swip_myquestions.setColorSchemeResources(R.color.blue);
        swip_myquestions.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the memid and token read once in initDatas. There is no onResume
                // reload here, so the list changes only on pull-to-refresh.
                mPresenter.getmyquestionsdata(memid, "mv", token);
            }
        });
    }


    @Override
    public void CallBackMyQuestionsData(List<MyQuestionsBean> myQuestionsBean) {
        // Gives the result to the adapter and stops the refresh spinner if a pull started the
        // load.
        listAdapter.setDatas(myQuestionsBean, true);
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
    }

    @Override
    public void onFail(String msg) {
        // On failure the spinner is stopped and the message is shown as a toast; the adapter is
        // not touched, so the list keeps its previous rows.
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
