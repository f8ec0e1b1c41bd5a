/*
 * Shows a paged list of articles fetched from the server, with pull-to-refresh and load-more on a
 * RefreshLayout that wraps the list. examNoteXutils sends the current offset and page size, and
 * the reply comes back to handler tagged -13. The handler appends each page to return_data, the
 * same list the NewsAdapter reads, then resets the refresh layout and the loading flag. onRefresh
 * and onLoad adjust the paging fields and flags before calling examNoteXutils, and onItemClick
 * opens NewsInfoActivity with the tapped item's fields.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.yikao.adapter.NewsAdapter;
import com.sellenex.yikao.bean.NewsClassifyListBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 各科笔记
 *
 */

public class ExamNoteActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout rflNewslist;
    private Context context;
    private ListView lvExamNews;
    private TextView tvNodatas;
    private NewsAdapter adapter;
    private TextView textMore;
    private ProgressBar loadProgressBar;
    private Dialog dialog;
    private List<NewsClassifyListBean.ReturnDataBean.ListBean> return_data = new ArrayList<>();
    /**
     * Set by onRefresh; the next reply clears return_data before adding its page, so refreshed
     * data replaces the list rather than extending it.
     */
    private boolean flag = false;
    /**
     * Marks a pending load-more; while it is true, onRefresh cancels the pull instead of fetching.
     */
    private boolean loading = false;
    /**
     * Item offset sent as start_num; onLoad keeps it at startPage * num, so startPage 1 gives 10.
     */
    private int startNum = 0;
    private int num = 10;
    private int startPage = 0;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String obj = msg.obj.toString();
            // Clearing at reply time keeps the old rows on screen until the refreshed page is in
            // hand.
            if (flag) {
                return_data.clear();
                flag = false;
            }
            System.out.println("asdfasdfasfdf ff" + obj);
            if (msg.what == -13) {
                if (Futil.judge(obj, context).equals("1")) {
                    Gson gson = new Gson();
                    NewsClassifyListBean nl = gson.fromJson(obj, NewsClassifyListBean.class);
                    // Items are appended in the order the server returns them, so indexes in
                    // return_data match list positions.
                    for (int i = 0; i < nl.getReturn_data().getList().size(); i++) {
                        return_data.add(nl.getReturn_data().getList().get(i));
                    }
                    // Only first-page replies bind a new adapter; later pages change the shared
                    // list and notify the adapter already set.
                    if (startNum == 0) {
                        adapter = new NewsAdapter(context, return_data);
                        lvExamNews.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    textMore.setVisibility(View.VISIBLE);
                    loadProgressBar.setVisibility(View.GONE);
                    // A page with no items marks the end; the footer shows the no-more-data text
                    // until onRefresh restores it.
                    if (nl.getReturn_data().getList().size() == 0) {
                        loadProgressBar.setVisibility(View.GONE);
                        textMore.setText("无更多数据...");
                    }
                    dialog.dismiss();
                    System.out.println("asdfasdfasdfasdf1234");
                } else {
                    // When no item has been loaded, the whole refresh layout is swapped for the
                    // no-data view; when items are loaded, only the footer text changes.
                    if (return_data.size() == 0) {
                        rflNewslist.setVisibility(View.GONE);
                        tvNodatas.setVisibility(View.VISIBLE);
                    }
                    textMore.setText("无更多数据...");
                    textMore.setVisibility(View.VISIBLE);
                    loadProgressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                }
                // These resets run after every -13 reply, success or failure, so pull-to-refresh
                // and load-more work again.
                rflNewslist.setEnabled(true);
                rflNewslist.setLoading(false);
                loading = false;
                rflNewslist.setRefreshing(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_examnote);
        context = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void examNoteXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "news", "news_list");
        // With num 10, startPage 3 sends start_num 30 and per_pager_nums 10.
        map.put("start_num", "" + startNum);
        map.put("per_pager_nums", "" + num);
        map.put("parent_id", "2");
        map.put("sort_id", "0");

        // Tag -13 is the only message value the handler responds to.
        Futil.xutils(Command.TextUrl, map, handler, -13);
    }

    private void initView() {
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        lvExamNews = (ListView) findViewById(R.id.lv_examnews);
        rflNewslist = (RefreshLayout) findViewById(R.id.rfl_newslist);

        tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
        View footer = View.inflate(context, R.layout.course_listview_footer, null);
        textMore = (TextView) footer.findViewById(R.id.text_more);
        // Adding the footer as non-selectable keeps it out of item clicks.
        lvExamNews.addFooterView(footer, null, false);
        loadProgressBar = (ProgressBar) footer.findViewById(R.id.load_progress_bar);
        rflNewslist.setChildView(lvExamNews);

        lvExamNews.setOnItemClickListener(this);
        rflNewslist.setOnLoadListener(this);
        rflNewslist.setOnRefreshListener(this);
        // This dialog is dismissed by any -13 reply, success or not.
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
    }

    private void initData() {
        // Begins at offset 0, so the first reply creates and binds the adapter.
        return_data.clear();
        startNum = 0;
        examNoteXutils();
        return_data.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; it closes the screen with the slide-right animation
        // and still passes the key to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as a direct index into return_data, since the list has no header view;
        // the extras carry the item's fields to NewsInfoActivity.
        Intent intent = new Intent(context, NewsInfoActivity.class);
        intent.putExtra("article_title", return_data.get(position).getArticle_title());
        intent.putExtra("article_content", return_data.get(position).getArticle_content());
        intent.putExtra("post_time", return_data.get(position).getPost_time());
        intent.putExtra("article_id", return_data.get(position).getArticle_id());
        intent.putExtra("share_url",return_data.get(position).getShare_url());
        intent.putExtra("dongtai", "dongtai");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
    }

    @Override
    public void onLoad() {
        textMore.setVisibility(View.GONE);
        loadProgressBar.setVisibility(View.VISIBLE);
        loading = true;
        // Assigning the pre-incremented value simply adds one to startPage.
        startPage = ++startPage;
        startNum = startPage * num;
        examNoteXutils();
    }

    @Override
    public void onRefresh() {
        // A pull while load-more is pending is dropped, so the two replies cannot mix pages in
        // return_data.
        if (loading) {
            rflNewslist.setRefreshing(false);
            return;
        }
        // The layout stays disabled until the handler re-enables it, which keeps a second refresh
        // from overlapping this one.
        rflNewslist.setEnabled(false);
        flag = true;
        startNum = 0;
        startPage = 0;
        textMore.setText("加载更多...");
        examNoteXutils();
    }
}
