/*
 * Shows the paged list of common-question articles from the news_list request (parent_id 3,
 * sort_id 0), with pull-to-refresh and load-more. The first page is requested once from onCreate
 * through initData; onRefresh and onLoad adjust startNum and request again. The handler, tagged
 * -11, appends the parsed rows to return_data. It builds the adapter on the first page and only
 * notifies it afterwards. On every reply it dismisses the dialog and resets the refresh state.
 * Tapping a row opens ProblemInfoActivity with that article's title and content.
 */
package com.sellenex.yikao;

import android.annotation.SuppressLint;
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
import com.sellenex.yikao.adapter.CommonQussionAdapter;
import com.sellenex.yikao.bean.NewsClassifyListBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常见问题页面
 * 
 */
public class CommonqussionActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	private RefreshLayout rflNewslist;
	private TextView tvNodatas;
	private ListView lvCommonqussion;
	private CommonQussionAdapter adapter;
	private Context context;
	private Dialog dialog;

	private int startNum = 0;
	private int num = 10;
	private int startPage = 0;
	private TextView textMore;
	private ProgressBar loadProgressBar;

	/**
	 * The rows backing the adapter; later pages are appended and the adapter is only notified, so
	 * this list must stay the same instance.
	 */
	private List<NewsClassifyListBean.ReturnDataBean.ListBean> return_data = new ArrayList<NewsClassifyListBean.ReturnDataBean.ListBean>();
	private boolean flag = false;
	private boolean loading = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String returnResult = msg.obj.toString();
			System.out.println("asdfasdfasfdf ff" + returnResult);
			// Only replies tagged -11, the tag commonProXutils sends, are handled.
			if (msg.what == -11) {
				// flag comes from onRefresh; clearing the list on the reply keeps the old rows
				// visible until new ones arrive.
				if (flag) {
					return_data.clear();
					flag = false;
				}

				if (Futil.judge(returnResult, context).equals("1")) {

					Gson gson = new Gson();
					NewsClassifyListBean newsClassifyListBean = gson.fromJson(
							returnResult, NewsClassifyListBean.class);
					for (int i = 0; i < newsClassifyListBean.getReturn_data()
							.getList().size(); i++) {
						return_data.add(newsClassifyListBean.getReturn_data()
								.getList().get(i));
					}
					// startNum 0 marks a first page from initData or onRefresh, so a new adapter
					// is set; later pages only notify it.
					if (startNum == 0) {
						adapter = new CommonQussionAdapter(context, return_data);
						lvCommonqussion.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					
					// An empty page on a successful reply changes the footer text to "no more
					// data", but the footer stays visible.
					if (newsClassifyListBean.getReturn_data().getList()
							.size() == 0) {
						loadProgressBar.setVisibility(View.GONE);
						textMore.setText("无更多数据...");
					}
					textMore.setVisibility(View.VISIBLE);
					loadProgressBar.setVisibility(View.GONE);
					
					// Closes the dialog built in initView. A failed reply closes it in the
					// branch below.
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

				// Runs for both outcomes: re-enables the layout disabled in onRefresh, stops both
				// indicators and clears loading.
				rflNewslist.setEnabled(true);
				rflNewslist.setLoading(false);
				loading = false;
				rflNewslist.setRefreshing(false);
			}
		};

	};

	/**
	 * context is set before initView, which inflates the footer and builds the dialog with it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_commonqussion);
		context = this;
		initView();
		initData();
	};

	private void initView() {

		rflNewslist = (RefreshLayout) findViewById(R.id.rfl_newslist);
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
		lvCommonqussion = (ListView) findViewById(R.id.lv_commonqussion);
		View footer = View.inflate(context,
				R.layout.course_listview_footer, null);
		textMore = (TextView) footer.findViewById(R.id.text_more);
		// Passing false makes the footer non-selectable, so item clicks report only article rows
		// and positions index return_data directly.
		lvCommonqussion.addFooterView(footer, null, false);
		loadProgressBar = (ProgressBar) footer.findViewById(R.id.load_progress_bar);
		
		
		rflNewslist.setChildView(lvCommonqussion);
		rflNewslist.setOnLoadListener(this);
		rflNewslist.setOnRefreshListener(this);
		lvCommonqussion.setOnItemClickListener(this);

		rflNewslist.setOnLoadListener(this);
		rflNewslist.setOnRefreshListener(this);

		findViewById(R.id.iv_lefttopback).setOnClickListener(this);

		// Built with the dialog2 style and set up by ViewUtils.initDialogshare; the handler
		// dismisses it on every -11 reply.
		dialog = new Dialog(context, R.style.dialog2);
		ViewUtils.initDialogshare(context, dialog);

	}

	/**
	 * Unlike the chapter list, resuming does not reload; data is fetched only in onCreate, on
	 * refresh and on load-more.
	 */
	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * The request carries start_num and per_pager_nums for paging plus the fixed parent_id 3 and
	 * sort_id "0".
	 */
	private void commonProXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "news", "news_list");
		map.put("start_num", startNum + "");
		map.put("per_pager_nums", num + "");
		map.put("parent_id", 3 + "");
		map.put("sort_id", "0");
		Futil.xutils(Command.TextUrl, map, handler, -11);
	}

	private void initData() {

		return_data.clear();
		startNum = 0;
		commonProXutils();
		return_data.clear();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with the same slide-right transition as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No header is added and the footer is not clickable, so position maps straight onto
		// return_data.
		Intent intent = new Intent(this, ProblemInfoActivity.class);
		intent.putExtra("article_info",
				return_data.get(position).getArticle_content());
		intent.putExtra("article_title",
				return_data.get(position).getArticle_title());
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in_slide_left,
				R.anim.activity_out_slide_left);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:// 返回

			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
		default:
			break;
		}

	}

	@Override
	public void onLoad() {
		textMore.setVisibility(View.GONE);
		loadProgressBar.setVisibility(View.VISIBLE);
		loading = true;
		
		// Increments startPage once; from 0 it becomes 1, so startNum is 10 and the second page is
		// requested.
		startPage = ++ startPage;
		startNum = startPage * num;
		commonProXutils();
	}

	@Override
	public void onRefresh() {
		// A pull during a pending load-more is dropped, so the two replies cannot mix in
		// return_data.
		if (loading) {
			rflNewslist.setRefreshing(false);
			return;
		}
		rflNewslist.setEnabled(false);
		flag = true;
		startNum = 0;
		startPage = 0;
		textMore.setText("加载更多...");
		commonProXutils();
		
	}
}
