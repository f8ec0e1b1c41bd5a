/*
 * Shows a paged list of news items in a pull-to-refresh layout with a load-more footer, and opens
 * a detail screen for a tapped item. Each fetch builds a request map with a start offset, a page
 * size of ten and category ids from saved preferences, and hands it to Futil.xutils with handler1
 * and the code -86. handler1 parses the reply into return_data, which both the adapter and
 * onItemClick read, and then re-enables the layout. startNum and startPage track the offset, and
 * flag marks that the next reply replaces rather than extends the list.
 */
package com.sellenex.yikao.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.NewsInfoActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.NewsAdapter;
import com.sellenex.yikao.base.BaseNews;
import com.sellenex.yikao.bean.NewsClassifyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
精华
* */
public class HotNews extends BaseNews implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout rflNewsList;
    private ListView newslist;
    private List<NewsClassifyListBean.ReturnDataBean.ListBean> return_data = new ArrayList<>();
    private NewsAdapter adapter;
    private TextView tvNodatas, textMore;
    private ProgressBar loadProgressBar;
    private int startNum = 0;
    private int num = 10;
    private int startPage = 0;
    /**
     * Set by onRefresh and cleared in handler1 once the old items have been dropped.
     */
    private boolean flag=false;

    public HotNews(Activity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.listview_news_pager, null);
        View footer = View.inflate(mActivity, R.layout.course_listview_footer, null);
        tvNodatas = (TextView) view.findViewById(R.id.tv_nodatas);
        newslist = (ListView) view.findViewById(R.id.lv_newslist);
        // Added as a non-selectable footer with no header, so list positions in onItemClick index
        // return_data directly and taps on the footer are not reported.
        newslist.addFooterView(footer, null, false);
        textMore = (TextView) footer.findViewById(R.id.text_more);
        loadProgressBar = (ProgressBar) footer.findViewById(R.id.load_progress_bar);
        rflNewsList = (RefreshLayout) view.findViewById(R.id.rfl_newslist);
        rflNewsList.setChildView(newslist);
        rflNewsList.setOnLoadListener(this);
        rflNewsList.setOnRefreshListener(this);
        newslist.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        // Resets paging so the first request asks from offset zero, which also makes handler1
        // build a fresh adapter.
        return_data.clear();
        startNum = 0;
        startPage = 0;
        newsListXutils();
        return_data.clear();
        super.initData();
    }

    private void newsListXutils() {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "news", "news_list");
        map.put("start_num", startNum + "");
        map.put("per_pager_nums", num + "");
        // Falls back to parent id 2 and sort id 8 when no category has been saved.
        if (SharedPreUtils.getString("parent_id_news", mActivity).equals("")) {
            map.put("parent_id", "2");
        } else {
            map.put("parent_id", SharedPreUtils.getString("parent_id_news", mActivity));
        }
        if (SharedPreUtils.getString("sort_id_news", mActivity).equals("")) {
            map.put("sort_id", "8");
        } else {
            map.put("sort_id", SharedPreUtils.getString("sort_id_news", mActivity));
        }
        // The code -86 is the value handler1 checks in msg.what to route this reply.
        Futil.xutils(Command.TextUrl, map, handler1, -86);
    }

    /**
     * ListView点击的监听事件
     * 点击后跳到详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, NewsInfoActivity.class);
        intent.putExtra("article_title", return_data.get(position).getArticle_title());
        intent.putExtra("article_content", return_data.get(position).getArticle_content());
        intent.putExtra("post_time", return_data.get(position).getPost_time());
        intent.putExtra("article_id", return_data.get(position).getArticle_id());
        intent.putExtra("share_url", return_data.get(position).getShare_url());
        intent.putExtra("dongtai", "dongtai");
        mActivity.startActivity(intent);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Disabling the layout blocks another refresh or load until handler1 re-enables it.
        rflNewsList.setEnabled(false);
        startNum = 0;
        startPage = 0;
        textMore.setText("加载更多...");
        flag=true;
        newsListXutils();
    }

    //上拉加载更多
    @Override
    public void onLoad() {
        rflNewsList.setEnabled(false);
        textMore.setVisibility(View.GONE);
        loadProgressBar.setVisibility(View.VISIBLE);
        startPage = ++startPage;
        // Offset is page times page size: the first load sets startPage to 1 and asks from item
        // 10, the second from item 20.
        startNum = startPage * num;
        newsListXutils();
    }

    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = msg.obj.toString();
            System.out.println("asdfasdfasfdf ff" + str);
            if(flag){
                return_data.clear();
                flag=false;
            }
            if (msg.what == -86) {
                if (Futil.judge(str, mActivity).equals("1")) {
                    Gson gs = new Gson();
                    NewsClassifyListBean bean = gs.fromJson(str, NewsClassifyListBean.class);
                    for (int i = 0; i < bean.getReturn_data().getList().size(); i++) {
                        return_data.add(bean.getReturn_data().getList().get(i));
                    }
                    // An empty page means the end is reached, so the footer switches to the
                    // no-more-data text.
                    if (bean.getReturn_data().getList().size() == 0) {
                        loadProgressBar.setVisibility(View.GONE);
                        textMore.setText("无更多数据...");
                    }

                } else {
                    // A failed reply hides the list only when nothing has been loaded yet;
                    // otherwise the loaded items stay visible.
                    if (return_data.size() == 0) {
                        rflNewsList.setVisibility(View.GONE);
                        tvNodatas.setVisibility(View.VISIBLE);
                    }
                    textMore.setText("无更多数据...");
                }
                // Offset zero (first load or refresh) gets a new adapter; later pages only notify
                // the adapter created earlier.
                if (startNum == 0) {
                    adapter = new NewsAdapter(mActivity, return_data);
                    newslist.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // These resets run for each -86 reply, success or not, so the footer and layout
                // indicators are restored after every reply.
                textMore.setVisibility(View.VISIBLE);
                loadProgressBar.setVisibility(View.GONE);
                rflNewsList.setEnabled(true);
                rflNewsList.setLoading(false);
                rflNewsList.setRefreshing(false);
            }
            super.handleMessage(msg);
        }

    };
}
