/*
 * Builds the home page pager: a pull-to-refresh news list whose header holds an image banner and a
 * grid of shortcut entries, plus a title popup and an area popup. initViews inflates the list,
 * header and footer and wires the listeners, and initData then resets paging, shows a loading
 * dialog and fires requests through Futil.xutils. Responses arrive on one shared Handler, tagged
 * -15 for a news page and -5 for the banner. The handler appends news items to return_data, which
 * NewsAdapter displays, and either fills the banner or offers an upgrade dialog. onRefresh and
 * onLoad reuse the news request with a different start offset, and initData depends on the views
 * and dialog that initViews creates.
 */
package com.sellenex.yikao.base.imp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demievil.library.RefreshLayout;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.ZoomOutSlideTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.control.ViewFindUtils;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.CommonqussionActivity;
import com.sellenex.yikao.ExamNewsActivity;
import com.sellenex.yikao.ExamNoteActivity;
import com.sellenex.yikao.FreeUserActivity;
import com.sellenex.yikao.LoginActivity;
import com.sellenex.yikao.MockActivity;
import com.sellenex.yikao.ModuleExameActivity;
import com.sellenex.yikao.NewsInfoActivity;
import com.sellenex.yikao.QueryScroreActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.ReviewListActivity;
import com.sellenex.yikao.TitleActivity;
import com.sellenex.yikao.adapter.NewsAdapter;
import com.sellenex.yikao.base.BasePager;
import com.sellenex.yikao.base.SimpleImageBanner;
import com.sellenex.yikao.bean.BannerBean;
import com.sellenex.yikao.bean.BannerItem;
import com.sellenex.yikao.bean.NewsClassifyListBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页
 */
public class Homepager extends BasePager implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	///////////// ▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼标题▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼//////////////////////////
	private PopupWindow AreaSpopup;
	/**
	 * Full-screen popup that startTitlePop and startAreaPop open and close, swapping the title and
	 * location icons to match.
	 */
	private PopupWindow HomeTitlePop;
	/**
	 * Supplies the screen size and status bar height used to size the area popup and to offset it
	 * when shown.
	 */
	private PopupwindowUtils popuils;
	/**
	 * Root of the news-list layout; initData places it in flContent, and it is the anchor for
	 * showing AreaSpopup.
	 */
	private View view1;
	/**
	 * Disabled while a news request is pending and re-enabled by the -15 branch of the handler, so
	 * only one refresh or load runs at a time.
	 */
	private RefreshLayout rflNewslist;
	private NewsAdapter adapter;
	private LinearLayout mPages_layout;
	private ListView lvHoeList;
	private TextView textMore;
	private ProgressBar loadProgressBar;
	private Dialog dialog;
	private TextView tvConfirm;
	private TextView tvCancle;
	private TextView tvNodatas;
	private PopupWindow popwindow;
	private View decorView;
	/**
	 * List header holding the banner and the shortcut entries; it takes list position 0, so news
	 * items start at position 1.
	 */
	View headView;
	private boolean isDrag;
	private List<BannerBean.ReturnDataBean> bannerList = new ArrayList<>();
	/**
	 * Offset sent as start_num; onLoad sets it to startPage * num, so page 2 of size 10 starts at
	 * 20.
	 */
	private int startNum = 0;
	private int num = 10;
	private int startPage = 0;
	/**
	 * Set by onRefresh so that the next message handled, of either code, clears return_data before
	 * anything is appended; the handler resets it.
	 */
	private boolean flag = false;
	/**
	 * Shared list backing the adapter: the handler appends to it and the item click listener reads
	 * it by position - 1.
	 */
	private List<NewsClassifyListBean.ReturnDataBean.ListBean> return_data = new ArrayList<>();
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the pager and runs every response there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing here makes a pull-to-refresh replace the list instead of adding a duplicate
			// first page.
			if (flag) {
				return_data.clear();
				flag = false;
			}
			if (msg.what == -15) {
				String obj = msg.obj.toString();
				// The raw reply is stored under "homenews" before its state is checked, so failed
				// replies are stored too.
				SharedPreUtils.putString("homenews", obj, mActivity);
				// Only a judge result of "1" counts as success; every other result takes the else
				// branch.
				String state = Futil.judge(obj, mActivity);
				if (state.equals("1")) {
					Gson gson = new Gson();
					NewsClassifyListBean NewsList = gson.fromJson(obj,
							NewsClassifyListBean.class);
					// Items are appended, not replaced, so each load-more page extends the pages
					// already shown.
					for (int i = 0; i < NewsList.getReturn_data().getList()
							.size(); i++) {
						return_data.add(NewsList.getReturn_data().getList()
								.get(i));
					}
					// Only an empty page marks the end; a short page, such as 3 items when 10 were
					// asked for, leaves the footer text unchanged.
					if (NewsList.getReturn_data().getList().size() == 0) {
						loadProgressBar.setVisibility(View.GONE);
						textMore.setText("无更多数据...");
					}
					adapter.notifyDataSetChanged();
				} else {
					// A failed reply with nothing loaded yet swaps the list for the no-data view;
					// with items already shown it only changes the footer text.
					if (return_data.size() == 0) {
						rflNewslist.setVisibility(View.GONE);
						tvNodatas.setVisibility(View.VISIBLE);
					}
					textMore.setText("无更多数据...");
				}
				adapter.notifyDataSetChanged();
				// Shows the footer text again, since onLoad hides it while a page loads.
				textMore.setVisibility(View.VISIBLE);
				loadProgressBar.setVisibility(View.GONE);
				// This branch dismisses the loading dialog shown by initData, unless no network was
				// connected there. It also ends both the load-more and the pull-to-refresh indicators.
				dialog.dismiss();
				rflNewslist.setLoading(false);
				rflNewslist.setRefreshing(false);
				rflNewslist.setEnabled(true);
			} else if (msg.what == -5) {
				String json = msg.obj.toString();
				JSONObject jsonstr = (JSONObject) msg.obj;
				System.out.println("String obj = msg.obj.toString();bj.toString();"
						+ json);
				try {
					String state = Futil.judge(json, mActivity);
					if (state.equals("1")) {
						Gson gson = new Gson();
						BannerBean banners = gson.fromJson(json,
								BannerBean.class);
						bannerList = banners.getReturn_data();
						// Builds one BannerItem per returned entry, taking its name as the title
						// and rewriting a fixed prefix in its image URL.
						final ArrayList<BannerItem> mBannerList = new ArrayList<>();
						for (int i = 0; i < bannerList.size(); i++) {
							BannerItem item = new BannerItem();
							item.imgUrl = bannerList.get(i).getImgurl()
									.replace("http://old.exam-app.example",
											"http://www.exam-app.example/web");
							item.title = bannerList.get(i).getName();
							mBannerList.add(item);
						}
						Log.d("itemtmetjet   ", mBannerList.toString());
						sib_simple_usage(mBannerList);
					}else{
						// State 3 carries upgrade_info with a download url; cancel closes the
						// dialog and finishes the hosting activity, and confirm opens the url.
						if(jsonstr.getInt("state")==3){
							JSONObject json_info = jsonstr.getJSONObject("upgrade_info");
							final String url=json_info.getString("url");
							// This local dialog shadows the loading-dialog field, so the handlers
							// below act only on the upgrade dialog.
							final Dialog dialog=new Dialog(mActivity,R.style.selectdialog);
							View view2= Futil.initDialog(mActivity,dialog,"");
							TextView tvCancle=(TextView)view2.findViewById(R.id.tv_cancle);
							TextView tvComfirm=(TextView)view2.findViewById(R.id.tv_comfirm);
							TextView tvName=(TextView)view2.findViewById(R.id.tv_villagename);
							tvName.setText("易考网有新版本了，\n是否立即安装？");
							tvName.setTextSize(16);
							tvCancle.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									mActivity.finish();
								}
							});
							tvComfirm.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									// An empty url closes the dialog without opening anything.
									if(!url.equals("")){
										Uri uri = Uri.parse(url);
										Intent it = new Intent(Intent.ACTION_VIEW, uri);
										mActivity.startActivity(it);
									}
								}
							});
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};

	public Homepager(Activity activity) {
		super(activity);
	}
	@Override
	public void initData() {
		// The adapter wraps return_data itself, so notifyDataSetChanged after in-place changes is
		// enough to redraw.
		adapter = new NewsAdapter(mActivity, return_data);
		lvHoeList.setAdapter(adapter);
		dialog.show(); // 初始化数据并加载
		startNum = 0;
		num = 10;
		startPage = 0;
		return_data.clear();
		// Sent before the network check, so the banner request goes out even when offline.
		bannerXutils();
		if(Futil.isNetworkConnected() ){
			recommendXutils();
		}else{
			Futil.showToast(mActivity,"网络好像出事儿啦");
			dialog.dismiss();
		}
		return_data.clear();
		if(!SharedPreUtils.getString("second_title",mActivity).equals("")){
			tvTitle.setText(SharedPreUtils.getString("second_title",mActivity));
		}else{
			mActivity.startActivity(new Intent(mActivity, TitleActivity.class));
		}
		tvArea.setVisibility(View.GONE);
		tvArea.setOnClickListener(this);

		tvTitle.setOnClickListener(this);
		ivLbs.setVisibility(View.GONE);
		ivLbs.setOnClickListener(this);
		// 初始化数据 先填充FrameLayout再添加
		flContent.removeAllViews();
		flContent.addView(view1);
	}
	/**
	 * Fills the request map through Encrypt.setMap and posts it to Command.TextUrl; the reply
	 * reaches the handler with what = -5.
	 */
	private void bannerXutils() {
		HashMap<String, String> map = new HashMap<>();
		Encrypt.setMap(map, "ovapp", "news", "add_list");
		Futil.xutils(Command.TextUrl, map, handler, -5);
	}
	/**
	 * Same request path as the banner, plus paging parameters taken from startNum and num and
	 * fixed parent and sort values; the reply arrives with what = -15.
	 */
	private void recommendXutils() {
		HashMap<String, String> map = new HashMap<>();
		Encrypt.setMap(map, "ovapp", "news", "news_list");
		map.put("start_num", startNum + "");
		map.put("per_pager_nums", num + "");
		map.put("parent_id", "14");
		map.put("sort_id", "0");
		Futil.xutils(Command.TextUrl, map, handler, -15);
	}

	/**
	 * Finds the banner in the header, sets its select animation, item source and page transformer,
	 * and starts auto-scrolling. The casts restore the SimpleImageBanner type through the chained
	 * setters. Item clicks go to an empty listener, so tapping a banner does nothing.
	 */
	private void sib_simple_usage(ArrayList<BannerItem> models) {
		SimpleImageBanner sib_simple_usage = (SimpleImageBanner) ViewFindUtils.find(headView, R.id.sib_simple_usage);
		((SimpleImageBanner) ((SimpleImageBanner) sib_simple_usage.setSelectAnimClass(ZoomInEnter.class))
				.setSource(models)).setTransformerClass(ZoomOutSlideTransformer.class)
				.startScroll();
		sib_simple_usage.setOnItemClickL(new BaseBanner.OnItemClickL() {
			@Override
			public void onItemClick(int position) {
			}
		});
	}

	@Override
	public void initViews() {
		super.initViews();
		dialog = new Dialog(mActivity, R.style.dialog2);
		ViewUtils.initDialogshare(mActivity, dialog);
		view1 = View.inflate(mActivity, R.layout.listview_news_pager, null);
		tvNodatas=(TextView)view1.findViewById(R.id.tv_nodatas);
		decorView = mActivity.getWindow().getDecorView();
		rflNewslist = (RefreshLayout) view1.findViewById(R.id.rfl_newslist);
		lvHoeList = (ListView) view1.findViewById(R.id.lv_newslist);
		headView = View.inflate(mActivity, R.layout.fragment_home_pager, null);
		View footer = View.inflate(mActivity, R.layout.course_listview_footer,
				null);
		textMore = (TextView) footer.findViewById(R.id.text_more);
		loadProgressBar = (ProgressBar) footer
				.findViewById(R.id.load_progress_bar);
		rflNewslist.setChildView(lvHoeList);
		// Adding the footer as not selectable means taps on it never reach the item click
		// listener.
		lvHoeList.addFooterView(footer, null, false);
		lvHoeList.addHeaderView(headView);
		rflNewslist.setOnLoadListener(this);
		rflNewslist.setOnRefreshListener(this);

		lvHoeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// position 0 is the header view
				if (position < 1) {
					return;
				}
				// Header offset: tapping position 3 opens return_data item 2.
				Intent intent = new Intent(mActivity, NewsInfoActivity.class);
				intent.putExtra("article_title", return_data.get(position - 1)
						.getArticle_title());
				intent.putExtra("article_content", return_data.get(position - 1)
						.getArticle_content());
				intent.putExtra("post_time", return_data.get(position - 1)
						.getPost_time());
				intent.putExtra("article_id", return_data.get(position - 1)
						.getArticle_id());
				intent.putExtra("share_url", return_data.get(position - 1)
						.getShare_url());
				intent.putExtra("dongtai", "dongtai");
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
			}
		});
		// All eight shortcut entries share onClick, which switches on the view id.
		headView.findViewById(R.id.ll_freeuse).setOnClickListener(this);
		headView.findViewById(R.id.ll_moduleexam).setOnClickListener(this);
		headView.findViewById(R.id.ll_mockexam).setOnClickListener(this);
		headView.findViewById(R.id.ll_revieweror).setOnClickListener(this);
		headView.findViewById(R.id.ll_cmquestsion).setOnClickListener(this);
		headView.findViewById(R.id.ll_examnews).setOnClickListener(this);
		headView.findViewById(R.id.ll_examnote).setOnClickListener(this);
		headView.findViewById(R.id.ll_queryscrore).setOnClickListener(this);

		mPages_layout = (LinearLayout) view1.findViewById(R.id.selectedvideo_pages_layout);

		initAreaSelctPopuwindow();
		initHomeTitlePop();
	}

	/**
	 * The popup spans the screen width and the screen height less the status bar, and is
	 * focusable; its button shows a toast and its back icon dismisses it.
	 */
	private void initAreaSelctPopuwindow() {
		popuils = new PopupwindowUtils(mActivity);
		View view = View.inflate(mActivity, R.layout.popuwindow_area_select, null);
		AreaSpopup = new PopupWindow(view, popuils.getWidth(),
				popuils.getHeight() - popuils.getStatusBarHeight(), true);
		AreaSpopup.setBackgroundDrawable(new BitmapDrawable());
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Toast.makeText(mActivity, "哈哈", Toast.LENGTH_SHORT).show();
			}
		});
		view.findViewById(R.id.iv_lefttopback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				AreaSpopup.dismiss();
			}
		});
	}
	private void initHomeTitlePop() {
		new PopupwindowUtils(mActivity);
		View view = View.inflate(mActivity, R.layout.popupwindow_home_title, null);
		// -1 is MATCH_PARENT for both width and height, so the title popup fills its window.
		HomeTitlePop = new PopupWindow(view, -1, -1);
		HomeTitlePop.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onRefresh() {
		rflNewslist.setEnabled(false);
		startNum = 0;
		startPage = 0;
		flag = true;
		textMore.setText("加载更多...");
		recommendXutils();
	}

	@Override
	public void onLoad() {
		rflNewslist.setEnabled(false);
		textMore.setVisibility(View.GONE);
		loadProgressBar.setVisibility(View.VISIBLE);
		startPage = startPage + 1;
		startNum = startPage * num;
		recommendXutils();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title :
			case R.id.iv_titleicon :
				Intent intent = new Intent(mActivity, TitleActivity.class);
				SharedPreUtils.putString("intent_biaozhi", "homepager", mActivity);
				mActivity.startActivity(intent);
				break;
			case R.id.iv_lbs :
				startAreaPop();
				break;
			case R.id.tv_area :
				AreaSpopup.showAtLocation(view1, Gravity.CENTER, 0,
						popuils.getStatusBarHeight());
				break;
			case R.id.ll_freeuse :
					if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, FreeUserActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					// Logged-out users get "bannerBelow" stored before LoginActivity opens; every
					// header entry writes the same marker.
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
					}
				break;
			case R.id.ll_moduleexam :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, ModuleExameActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_mockexam :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, MockActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_revieweror :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, ReviewListActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_cmquestsion :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, CommonqussionActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_examnews :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, ExamNewsActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_examnote :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, ExamNoteActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			case R.id.ll_queryscrore :
				if(Futil.isLogin()) {
					mActivity.startActivity(new Intent(mActivity, QueryScroreActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}else{
					SharedPreUtils.putString("bannerBelow","bannerBelow",mActivity);
					mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
				}
				break;
			default :
				break;
		}
	}
	/**
	 * When the title popup is open, one tap only closes it and restores both icons; the area popup
	 * opens only on a tap made while the title popup is closed.
	 */
	private void startAreaPop() {
		if (HomeTitlePop.isShowing()) {
			ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
			ivLbs.setImageResource(R.drawable.sysiocn_03);
			HomeTitlePop.dismiss();
		}else{
			AreaSpopup.showAtLocation(view1, Gravity.CENTER, 0,
					popuils.getStatusBarHeight());
		}
	}

	/**
	 * Toggles the title popup as a dropdown under v, switching both icons to their open images
	 * while it is shown and back to the closed ones when it is dismissed.
	 */
	private void startTitlePop(View v) {
		if (HomeTitlePop.isShowing()) {
			HomeTitlePop.dismiss();
			ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
			ivLbs.setImageResource(R.drawable.sysiocn_03);
		}else{
			ivLbs.setImageResource(R.drawable.sysiocn_99);
			ivTitleIcon.setImageResource(R.drawable.sysiocn_98);
			HomeTitlePop.showAsDropDown(v);
		}
	}

}
