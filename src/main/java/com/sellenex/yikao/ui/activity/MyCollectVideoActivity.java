/*
 * Shows the signed-in user's collected videos in a pull-to-refresh list. initView sets the title
 * and builds a CommonAdapter over the listitem_myvideo layout. initDatas reads the member id and
 * token saved at login. If the token is empty, it opens LoginActivity and finishes; otherwise it
 * asks MyQuestionsPresenter for the list with the "cv" argument. Results come back through
 * CallBackMyQuestionsData, which gives the list to the adapter, or through onFail, which shows the
 * message; both stop any active refresh.
 */
package com.sellenex.yikao.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.sellenex.yikao.presenter.MyQuestionsPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.MyQuestionsView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;

public class MyCollectVideoActivity extends BaseActivity<MyQuestionsPresenter> implements MyQuestionsView {


    private ListView list_myquestions;
    private CommonAdapter<MyQuestionsBean> listAdapter;
    private SwipeRefreshLayout swip_myquestions;
    /**
     * memid and token are read once in initDatas and reused by every pull-to-refresh. A later
     * sign-in is picked up only when this screen is created again.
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
        tv_titleName.setText("收藏视频");
        iv_titleRight.setVisibility(View.GONE);
        list_myquestions = (ListView) findById(R.id.list_myquestions);
        swip_myquestions = (SwipeRefreshLayout) findById(R.id.swip_myquestions);
        initAdapter();
    }

    private void initAdapter() {
        // The row layout differs from the course screen, but the same bean type and presenter are
        // used.
        listAdapter = new CommonAdapter<MyQuestionsBean>(mContext,R.layout.listitem_myvideo) {
            @Override
            public void initAdapter(final CommonViewHolder viewHolder, int position, MyQuestionsBean bean) {

                ImageView picture_listitem = (ImageView) viewHolder.getView(R.id.picture_listitem);
                TextView name_listitem = (TextView) viewHolder.getView(R.id.name_listitem);
                TextView price_listitem = (TextView) viewHolder.getView(R.id.price_listitem);
                Button enter_listitem = (Button) viewHolder.getView(R.id.enter_listitem);

                // The image URL is a fixed host prefix joined directly to the cover path, so
                // cover_image must begin with its own slash, e.g. "/img/v.jpg". The cast requires
                // mContext to be an Activity.
                Glide.with((Activity) mContext)
                        .load("http://www.course-pics.example" + bean.getCover_image())
                        .into(picture_listitem);

                name_listitem.setText(bean.getCourse_name());
                // Shows a currency sign followed by the raw price, e.g. "￥0" for a price of 0.
                price_listitem.setText("￥" + bean.getPrice());
                enter_listitem.setText("立即观看");
                enter_listitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDialog();
                    }

                    // Tapping the button only opens this notice; its single button has an empty
                    // listener, so it just dismisses the dialog.
                    private void setDialog() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示").setMessage("请在电脑端开通");

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        builder.show();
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

        // An empty token, including the "" default when nothing was saved, is treated as signed
        // out. The refresh setup below still runs after finish is called.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            // The "cv" argument goes unchanged to the presenter. MyCollectQuesActivity sends "cc"
            // through the same presenter and layout.
            mPresenter.getmyquestionsdata(memid, "cv", token);
        }
        swip_myquestions.setColorSchemeResources(R.color.blue);
        // Each pull repeats the same request with the stored memid and token. The spinner stays on
        // until one of the callbacks below turns it off.
        swip_myquestions.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getmyquestionsdata(memid, "cv", token);
            }
        });
    }

    @Override
    public void onFail(String message) {
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
        // The presenter's message is shown as it is. On failure the list keeps whatever data it
        // already held.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CallBackMyQuestionsData(List<MyQuestionsBean> myQuestionsBean) {
        // Every result, from the first load or a pull-to-refresh, goes through this same setDatas
        // call with true.
        listAdapter.setDatas(myQuestionsBean, true);
        // This success callback and onFail both stop the refresh spinner.
        if (swip_myquestions.isRefreshing()) {
            swip_myquestions.setRefreshing(false);
        }
    }
}
