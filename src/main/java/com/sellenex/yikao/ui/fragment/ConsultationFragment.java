/*
 * Shows a news list with three tabs, each reloading it from NewsPresenter with a different
 * category string, and opens TestConsultActivity for a tapped article. initView binds the views,
 * installs the row adapter and sets the item click listener. initData loads the "new" category
 * first. CallBackNewsData stores the result and hands it to the adapter. The stored list newsBeen1
 * is what the click listener indexes, so it has to match the rows the adapter was given.
 */
package com.sellenex.yikao.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseFragment;
import com.sellenex.yikao.modle.beans.NewsBean;
import com.sellenex.yikao.presenter.NewsPresenter;
import com.sellenex.yikao.ui.activity.MainActivity;
import com.sellenex.yikao.ui.activity.TestConsultActivity;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.NewsView;

import java.util.List;

/**
 * description : 咨询fragment
 */
public class ConsultationFragment extends BaseFragment<NewsPresenter> implements NewsView {

    private ImageView titleback_consultation;
    private TextView news_news, company_news, test_news;
    private ListView listview_news;
    private CommonAdapter<NewsBean> newsAdapter;
    /**
     * This is the latest list from CallBackNewsData. It stays null until the first result arrives,
     * so a tap before then would throw NullPointerException.
     */
    private List<NewsBean> newsBeen1;

    @Override
    protected void createPresenter() {
        mPresenter = new NewsPresenter(mContext);
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void initView() {
        titleback_consultation = (ImageView) findById(R.id.titleback_consultation);
        news_news = (TextView) findById(R.id.news_news, true);
        company_news = (TextView) findById(R.id.company_news, true);
        test_news = (TextView) findById(R.id.test_news, true);
        listview_news = (ListView) findById(R.id.listview_news);
        intAdapter();
        initItemClickLister();
    }

    @Override
    public void initData() {
        mPresenter.getnewsdata("new");
    }

    private void initItemClickLister() {
        listview_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TestConsultActivity.class);
                intent.putExtra("title", newsBeen1.get(position).getArticle_title());
                intent.putExtra("data", newsBeen1.get(position).getPost_time());
                // TestConsultActivity reads these three extras under the same keys and converts
                // articleid to an Integer before requesting the article.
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
                // Thumbnail paths from the bean are appended to the site root before Glide loads
                // them into the row's image.
                Glide.with((Context) mContext).load("http://www.exam-news.example" + bean.getThumbnail()).into(picture_news);
                name_news.setText(bean.getArticle_title());
                time_news.setText(bean.getPost_time());
            }
        };
        listview_news.setAdapter(newsAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.news_news:
                // Each tab requests a different category, and the reply replaces both newsBeen1
                // and the adapter rows through CallBackNewsData.
                mPresenter.getnewsdata("new");
                break;
            case R.id.company_news:
                mPresenter.getnewsdata("commend");
                break;
            case R.id.test_news:
                mPresenter.getnewsdata("hit");
                break;
            case R.id.titleback_consultation:
                // The back image starts MainActivity as a new activity rather than removing this
                // fragment.
                startActivity(new Intent(mContext, MainActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_consultation;
    }

    @Override
    public void CallBackNewsData(List<NewsBean> newsBeen) {
        // Keeping the same list reference the adapter receives keeps click positions aligned with
        // the rows shown.
        newsBeen1 = newsBeen;
        newsAdapter.setDatas(newsBeen, true);
    }
}
