/*
 * Shows a news article list with three tab views that switch the category requested from
 * NewsPresenter. It requests "new" on start and for news_news, "commend" for company_news and
 * "hit" for test_news. Each response arrives in CallBackNewsData, which keeps the list in
 * newsBeen1 and gives it to the adapter, so a tapped row's position finds the same article.
 * Tapping a row opens TestConsultActivity with that article's title, post time and id.
 */
package com.sellenex.yikao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.modle.beans.NewsBean;
import com.sellenex.yikao.presenter.NewsPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.NewsView;

import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsView {

    private TextView news_news;
    private TextView company_news;
    private TextView test_news;
    private ListView listview_news;
    private CommonAdapter<NewsBean> newsAdapter;
    /**
     * Holds the last list received from the presenter. Item clicks index into it by position, so
     * it must be the same list the adapter shows. It is null until the first response arrives.
     */
    private List<NewsBean> newsBeen1;

    @Override
    protected int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NewsPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("新闻标题");
        iv_titleRight.setVisibility(View.GONE);
        // These three views get the true flag, and their ids are the ones onClick switches on to
        // reload a category.
        news_news = (TextView) findById(R.id.news_news, true);
        company_news = (TextView) findById(R.id.company_news, true);
        test_news = (TextView) findById(R.id.test_news, true);
        listview_news = (ListView) findById(R.id.listview_news);
        intAdapter();
        initItemClickLister();
    }

    private void initItemClickLister() {
        listview_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TestConsultActivity.class);
                intent.putExtra("title", newsBeen1.get(position).getArticle_title());
                // The post time is sent under the extra key "data".
                intent.putExtra("data", newsBeen1.get(position).getPost_time());
                intent.putExtra("articleid", newsBeen1.get(position).getArticle_id());
                startActivity(intent);
            }
        });
    }

    private void intAdapter() {
        newsAdapter = new CommonAdapter<NewsBean>(mContext, R.layout.listitem_news) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, NewsBean bean) {
                ImageView picture_news = (ImageView) viewHolder.getView(R.id.picture_news);
                TextView name_news = (TextView) viewHolder.getView(R.id.name_news);
                TextView time_news = (TextView) viewHolder.getView(R.id.time_news);
                String thumbnail = bean.getThumbnail();
                Log.e("newsactivity", "thumbnail==" + thumbnail);
                // The thumbnail is a path relative to the site host. The Log.e line above logs the
                // value for every bound row.
                Glide.with((Activity) NewsActivity.this.mContext).load("http://www.courses.example" + thumbnail).into(picture_news);
                name_news.setText(bean.getArticle_title());
                time_news.setText(bean.getPost_time());
            }
        };
        listview_news.setAdapter(newsAdapter);
    }

    @Override
    protected void initDatas() {
        mPresenter.getnewsdata("new");
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first, then the tab and title-bar cases here. The left
        // title icon starts MainActivity without finishing this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.news_news:
                mPresenter.getnewsdata("new");
                break;
            case R.id.company_news:
                mPresenter.getnewsdata("commend");
                break;
            case R.id.test_news:
                mPresenter.getnewsdata("hit");
                break;
            case R.id.iv_titleLeft:
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void CallBackNewsData(List<NewsBean> newsBeen) {
        // Saving the list before handing it to the adapter keeps click positions lined up with the
        // rows just shown.
        newsBeen1 = newsBeen;
        newsAdapter.setDatas(newsBeen, true);
    }

    /**
     * Failures are ignored: no toast is shown, and the list keeps the previous category's rows.
     */
    @Override
    public void onFail(String msg) {

    }

}
