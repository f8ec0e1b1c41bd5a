/*
 * Shows a paged list of articles fetched from the server, with pull-to-refresh at the top and
 * load-more at the bottom. Every fetch goes through examNewsXutils, which sends the current offset
 * startNum and the page size num; the reply comes back on handler tagged -12. The handler appends
 * each page to return_data, which is the same list the adapter reads, so later pages only need a
 * notifyDataSetChanged. onRefresh and onLoad set startNum, startPage, flag and loading before
 * fetching, and the handler resets loading and the refresh layout after each reply.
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
 * 真题新闻
 *
 */

public class ExamNewsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout rflNewslist;
    private Context context;
    private ListView lvExamNews;
    private TextView tvNodatas;
    private NewsAdapter adapter;
    private TextView textMore;
    private ProgressBar loadProgressBar;
    /**
     * Item offset sent as start_num: it is 0 on first load or refresh, and onLoad keeps it at
     * startPage * num, so it is 10 after the first load-more and 20 after the second.
     */
    private int startNum = 0;
    private int num = 10;
    private int startPage = 0;
    private Dialog dialog;
    private List<NewsClassifyListBean.ReturnDataBean.ListBean> return_data = new ArrayList<>();
    /**
     * Set by onRefresh to mark that the next reply begins a refreshed first page.
     */
    private boolean flag = false;
    /**
     * True while a load-more request is pending; onRefresh checks it, and the handler clears it.
     */
    private boolean loading = false;

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String obj = msg.obj.toString();
            // The list is cleared here, when the reply arrives, rather than in onRefresh, so the
            // old rows stay on screen until the refreshed page replaces them instead of being
            // appended to.
            if (flag) {
                return_data.clear();
                flag = false;
            }
            System.out.println("asdfasdfasfdf ff" + obj);
            if (msg.what == -12) {
                // When Futil.judge gives anything other than "1", the else branch runs; it swaps
                // the list for the no-data view only when nothing has been loaded yet.
                if (Futil.judge(obj, context).equals("1")) {
                    Gson gson = new Gson();
                    NewsClassifyListBean nl = gson.fromJson(obj, NewsClassifyListBean.class);
                    for (int i = 0; i < nl.getReturn_data().getList().size(); i++) {
                        return_data.add(nl.getReturn_data().getList().get(i));
                    }
                    // Offset 0 means a first page (initial load or refresh), so a new adapter is
                    // bound over return_data; later pages change that same list and only notify
                    // the existing adapter.
                    if (startNum == 0) {
                        adapter = new NewsAdapter(context, return_data);
                        lvExamNews.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    textMore.setVisibility(View.VISIBLE);
                    loadProgressBar.setVisibility(View.GONE);
                    // An empty page marks the end of the data; the footer keeps this text until
                    // onRefresh resets it.
                    if (nl.getReturn_data().getList().size() == 0) {
                        loadProgressBar.setVisibility(View.GONE);
                        textMore.setText("无更多数据...");
                    }
                    dialog.dismiss();
                    System.out.println("asdfasdfasdfasdf1234");
                } else {
                    if (return_data.size() == 0) {
                        rflNewslist.setVisibility(View.GONE);
                        tvNodatas.setVisibility(View.VISIBLE);
                    }
                    textMore.setText("无更多数据...");
                    textMore.setVisibility(View.VISIBLE);
                    loadProgressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                }
                // These steps run after every -12 reply: pull-to-refresh is re-enabled after
                // onRefresh disabled it, both indicators stop, and clearing loading lets onRefresh
                // accept pulls again.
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
        setContentView(R.layout.activity_examnews);
        context = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void examNewsXutils() {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "news", "news_list");
        // With num 10, startPage 2 sends start_num 20 and per_pager_nums 10.
        map.put("start_num", "" + startNum);
        map.put("per_pager_nums", "" + num);
        map.put("parent_id", "2");
        map.put("sort_id", "0");
        // The handler acts only on messages tagged -12.
        Futil.xutils(Command.TextUrl, map, handler, -12);
    }

    private void initView() {
        rflNewslist = (RefreshLayout) findViewById(R.id.rfl_newslist);
        tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
        lvExamNews = (ListView) findViewById(R.id.lv_examnews);
        View footer = View.inflate(context, R.layout.course_listview_footer, null);
        textMore = (TextView) footer.findViewById(R.id.text_more);
        // The footer is added as non-selectable, so it is not treated as a clickable item.
        lvExamNews.addFooterView(footer, null, false);
        loadProgressBar = (ProgressBar) footer.findViewById(R.id.load_progress_bar);
        rflNewslist.setChildView(lvExamNews);
        rflNewslist.setOnLoadListener(this);
        rflNewslist.setOnRefreshListener(this);
        lvExamNews.setOnItemClickListener(this);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        // This dialog is dismissed by any -12 reply, success or not.
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
    }

    private void initData() {
        // Starting at offset 0 makes the first reply take the new-adapter branch.
        return_data.clear();
        startNum = 0;
        examNewsXutils();
        return_data.clear();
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
        Intent intent = new Intent(context, NewsInfoActivity.class);
        // position indexes return_data directly, since the list has no header view.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        // The back key still reaches super after finish().
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoad() {
        textMore.setVisibility(View.GONE);
        loadProgressBar.setVisibility(View.VISIBLE);
        loading = true;
        // Assigning the pre-incremented value simply adds one: from 0, startPage becomes 1 and
        // startNum becomes 10.
        startPage = ++startPage;
        startNum = startPage * num;
        examNewsXutils();
    }

    @Override
    public void onRefresh() {
        // A pull during a pending load-more is cancelled, so the two replies cannot mix pages in
        // return_data.
        if (loading) {
            rflNewslist.setRefreshing(false);
            return;
        }
        // The layout stays disabled until the handler re-enables it, which blocks a second pull
        // while this request is pending.
        rflNewslist.setEnabled(false);
        flag = true;
        startNum = 0;
        startPage = 0;
        // Restores the footer text that an earlier empty page may have changed.
        textMore.setText("加载更多...");
        examNewsXutils();
    }
}
