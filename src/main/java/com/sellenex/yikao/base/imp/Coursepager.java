/*
 * Shows a paged list of courses for the category id kept in shared preferences, with
 * pull-to-refresh, load-more and adding paid courses to a local cart. initData wires the list and
 * sends the first course-list request, and the handler receives both server replies: -93 fills the
 * list and -94 builds the category popup through initModle. The paging fields startNum, startPage
 * and num are shared by onRefresh, onLoad and the request builder, and flag tells the next list
 * reply to drop the old items first.
 */
package com.sellenex.yikao.base.imp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.CourseInfoActivity;
import com.sellenex.yikao.LoginActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.TitleActivity;
import com.sellenex.yikao.adapter.CourseListAdapter;
import com.sellenex.yikao.adapter.ExpandableGridAdapter;
import com.sellenex.yikao.base.BasePager;
import com.sellenex.yikao.bean.CourseListBean;
import com.sellenex.yikao.orm.helper.orm.dao.CourseDao;
import com.sellenex.yikao.ormbean.Course;
import com.sellenex.yikao.useractivity.ShoppingCartActivity;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Coursepager extends BasePager implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {
	//刷新控件
	private RefreshLayout rfl_newslist;
	private ListView lvCourselist;
	private CourseListAdapter cursorListAdapter;
	private int visibleLastIndex = 0;
	private int visibleItemCount;   //当前窗口可见项总数
	private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<CourseListBean.ReturnDataBean>();
	private Dialog dialog;
	ExpandableGridAdapter adapter;
	private TextView tvNoDatas;  //  暂无数据
	private TextView textMore;
	private ProgressBar loadProgressBar;
	private boolean flag = false;//下拉刷新后，收到数据时先清空列表
	private List<String> secondStr = new ArrayList<String>();

	public Coursepager(Activity activity) {
		super(activity);
	}

	private PopupWindow HomeTitlePop;
	private ExpandableListView expandableGridView;
	private List<Map<String, Object>> list;
	private List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextData;
	private List<CourseClassifyBean.ReturnDataBean> returnData;
	/**
	 * Item offset sent as start_num. It is always startPage times num, and 0 means the first page.
	 */
	private int startNum = 0;
	private int num = 10;  //一页显示的条数
	private int startPage = 0; //开始加载页数


	@Override
	public void initData() {
		// Resets paging so that a fresh initData asks for the first page and the reply creates a
		// new adapter.
		startNum = 0;
		num = 10;
		startPage = 0;
		dialog = new Dialog(mActivity, R.style.dialog2);
		ViewUtils.initDialogshare(mActivity, dialog);
		View view = View.inflate(mActivity, R.layout.listview_news_pager, null);
		View footLayout =View.inflate(mActivity, R.layout.course_listview_footer,null);
		textMore = (TextView) footLayout.findViewById(R.id.text_more);
		loadProgressBar = (ProgressBar) footLayout.findViewById(R.id.load_progress_bar);
		tvNoDatas = (TextView) view.findViewById(R.id.tv_nodatas); //暂无数据
		rfl_newslist = (RefreshLayout) view.findViewById(R.id.rfl_newslist);
		lvCourselist = (ListView) view.findViewById(R.id.lv_newslist);
		// The footer is added as not selectable, so it can't be clicked. With no header, list
		// positions line up with courseArray indexes.
		lvCourselist.addFooterView(footLayout,null,false);
		rfl_newslist.setChildView(lvCourselist);// 设置子View
		rfl_newslist.setOnLoadListener(this);
		rfl_newslist.setOnRefreshListener(this);
		lvCourselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Only the exact string "0.00" counts as free. Any other price string goes down
				// the cart path.
				if (courseArray.get(i).getPrice().equals("0.00")){
					Intent intent1 = new Intent(mActivity, CourseInfoActivity.class);
					intent1.putExtra("course_id", courseArray.get(i).getCourse_id());
					mActivity.startActivity(intent1);

				}else {
					if(Futil.isLogin()){
						// The toast is shown before the duplicate check below, so it appears
						// whether or not a row is added.
						Futil.showToast(mActivity, "课程已添加到购物车，请点击右上角购物车查看哟！");
						CourseDao courseDao = new CourseDao(mActivity);
						int size = courseDao.queryAll().size();
						// Scans every stored cart course by id. A match returns early, which also
						// skips the slide transition below.
						for (int a = 0 ; a < size;a++){
							Course iii = courseDao.queryAll().get(a);
							if (iii.getCourse_id().equals(courseArray.get(i).getCourse_id())){
								return;
							}
						}
						// Updates the badge to the count read before the insert plus one, so it
						// matches the DAO size after add.
						tvCount.setText(size+1+"");
						Course course = new Course();
						course.setCourse_name(courseArray.get(i).getCourse_name());
						course.setCourse_pic(courseArray.get(i).getAppcover_image());
						course.setCourse_time(courseArray.get(i).getClass_hour());
						course.setPrice(courseArray.get(i).getPrice());
						course.setVip_price(courseArray.get(i).getVip_price());
						course.setCourse_id(courseArray.get(i).getCourse_id());
						courseDao.add(course);
					}else {
						Intent intent = new Intent(mActivity, LoginActivity.class);
						// Stores "2" under shop_cart before opening login so that the value is
						// there when the login screen runs.
						SharedPreUtils.putString("shop_cart", "2", mActivity);
						mActivity.startActivity(intent);
					}

				}
				mActivity.overridePendingTransition(R.anim.activity_in_slide_left,
						R.anim.activity_out_slide_left);
			}
		});
		// Sends the first page request, and the reply comes back to the handler with what -93.
		CourseListXutils();
		courseArray.clear();
		flContent.removeAllViews();
		flContent.addView(view);
	}

	private void CourseListXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "course_list");
		// An empty stored sort_id falls back to category "1".
		if(!SharedPreUtils.getString("sort_id", mActivity).equals("")){
			map.put("sort_id",SharedPreUtils.getString("sort_id", mActivity));
		}else {
			map.put("sort_id", "1");
		}
		// Page window: for example, after two loads startNum is 20 and num is 10, so the server is
		// asked for items 20 to 29.
		map.put("start_num",startNum+"");
		map.put("per_pager_nums",""+num);
		Futil.xutils(Command.TextUrl, map, handler, -93);
	}

	@Override
	public void initViews() {
		super.initViews();
		// The title comes from the stored second_title, or a fixed default when nothing is stored.
		if(!SharedPreUtils.getString("second_title", mActivity).equals("")){
			tvTitle.setText(SharedPreUtils.getString("second_title", mActivity));
		}else{
			tvTitle.setText("证券从业考试");
		}
		tvTitle.setOnClickListener(this);
		ivTitleIcon.setOnClickListener(this);
		tvArea.setVisibility(View.INVISIBLE);
		ivLbs.setImageResource(R.drawable.sysiocn_35);
		tvCount.setVisibility(View.VISIBLE);

		CourseDao cdao = new CourseDao(mActivity);
		List<Course> clist2 = cdao.queryAll();
		// The cart badge starts from the number of courses already in the local DAO.
		tvCount.setText(clist2.size()+"");

		ivLbs.setOnClickListener(this);
		initHomeTitlePop();
	}

	private void initHomeTitlePop() {
		new PopupwindowUtils(mActivity);
		View view = View.inflate(mActivity, R.layout.popupwindow_home_title, null);
		HomeTitlePop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		expandableGridView = (ExpandableListView) view.findViewById(R.id.list);
		// A background drawable is set on the popup.
		HomeTitlePop.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Needs returnData and nextData to be filled first, which the -94 branch of the handler does.
	 * Each group's label is its sort name, and its children come from the matching index in
	 * nextData.
	 */
	private void initModle() {
		list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < returnData.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("txt", returnData.get(i).getSort_name());
			list.add(map);
		}

		adapter = new ExpandableGridAdapter(mActivity, HomeTitlePop, list, nextData,ivLbs,ivTitleIcon);
		expandableGridView.setAdapter(adapter);
		expandableGridView.setGroupIndicator(null);
		expandableGridView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			//返回true表示已处理点击，分组不会折叠
			public boolean onGroupClick(ExpandableListView parent,
										View v, int groupPosition, long id) {
				// Returning true consumes the click, so groups can't be collapsed by tapping their
				// header.
				return true;
			}
		});

		//二级选项点击事件
		expandableGridView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Futil.showToast(mActivity, "aaaa"+groupPosition+"bbbb"+childPosition);

				return true;
			}
		});

		// Expands every group so that all second-level options show at once.
		for (int i = 0; i < list.size(); i++) {
			expandableGridView.expandGroup(i);
		}
	}


	private void CourseClassifyXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "sort", "sort_list");
		Futil.xutils(Command.TextUrl, map, handler, -94);
		System.out.println(map.toString());
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Turns msg.obj into a string for both reply types before the what code is checked.
			String obj = msg.obj.toString();
			if (msg.what == -94) {
				Gson gson = new Gson();
				CourseClassifyBean CourseClassify = gson.fromJson(obj, CourseClassifyBean.class);
				returnData = CourseClassify.getReturn_data();
				nextData = new ArrayList<List<CourseClassifyBean.ReturnDataBean.NextBean>>();

				// Keeps nextData index-aligned with returnData: group i's children are
				// returnData.get(i).getNext().
				for (int i = 0; i< returnData.size();i++){
					nextData.add(returnData.get(i).getNext());
				}
				initModle();

			} else if (msg.what == -93) {
				System.out.println("fasdfasdfadsf    "+obj);
				// Set by onRefresh so that the refreshed first page replaces the old list instead
				// of being appended to it.
				if (flag){
					courseArray.clear();
					flag=false;
				}

				// Items are appended only when Futil.judge returns "1". Any other result is
				// treated as no more data.
				if (Futil.judge(obj, mActivity).equals("1")) {
					Gson gson = new Gson();
					CourseListBean courseListBean = gson.fromJson(obj, CourseListBean.class);
					int size = courseListBean.getReturn_data().size();

					for (int i = 0; i < courseListBean.getReturn_data().size(); i++) {
						courseArray.add(courseListBean.getReturn_data().get(i));
					}
				}else {
					// When even the first request brings nothing, the list area is hidden and the
					// no-data text is shown.
					if (courseArray.size() == 0) {
						rfl_newslist.setVisibility(View.GONE);
						tvNoDatas.setVisibility(View.VISIBLE);

					}
					textMore.setText("无更多数据...");
				}

				// On the first page a new adapter is bound to courseArray. Later pages only
				// notify, because the adapter holds the same list object that was just extended.
				if (startNum == 0){
					cursorListAdapter = new CourseListAdapter(mActivity, courseArray);
					lvCourselist.setAdapter(cursorListAdapter);
					cursorListAdapter.notifyDataSetInvalidated();

				}else {

					cursorListAdapter.notifyDataSetChanged();
				}
				textMore.setVisibility(View.VISIBLE);
				loadProgressBar.setVisibility(View.GONE);
				// Re-enables pulling, which onRefresh turned off, and ends both the refresh and
				// the load indicators.
				rfl_newslist.setEnabled(true);
				rfl_newslist.setRefreshing(false);
				rfl_newslist.setLoading(false);
			}
			// The dialog is dismissed for every message, whichever branch ran.
			dialog.dismiss();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title text and its icon both open the title screen, marking coursepager as the
		// caller in shared preferences.
		case R.id.tv_title:
		case R.id.iv_titleicon:
			Intent intent = new Intent(mActivity, TitleActivity.class);
			SharedPreUtils.putString("intent_biaozhi", "coursepager", mActivity);
			mActivity.startActivity(intent);
			break;
			//购物车
		case R.id.iv_lbs:
			// The same button closes the category popup when it is open and restores both icons.
			// Otherwise it opens the shopping cart.
			if (HomeTitlePop.isShowing()) {
				HomeTitlePop.dismiss();
				ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
				ivLbs.setImageResource(R.drawable.sysiocn_35);
			}else {
				mActivity.startActivity(new Intent(mActivity, ShoppingCartActivity.class));
				mActivity.overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
			}
			break;
		default:
			break;
		}
	}

	private void showTitlePop(View v) {
		if (HomeTitlePop.isShowing()) {
			HomeTitlePop.dismiss();
			ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
			ivLbs.setImageResource(R.drawable.sysiocn_35);

			// Replaces the pager as ivLbs's click listener, so afterwards that button only closes
			// the popup and no longer reaches onClick.
			ivLbs.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
					ivLbs.setImageResource(R.drawable.sysiocn_35);
					HomeTitlePop.dismiss();
				}
			});

		} else {
			// Opening swaps both icons to their open state and drops the popup below the given
			// view.
			ivTitleIcon.setImageResource(R.drawable.sysiocn_98);
			tvArea.setVisibility(View.INVISIBLE);
			HomeTitlePop.showAsDropDown(v);
			ivLbs.setImageResource(R.drawable.sysiocn_99);
		}
	}
	//刷新
	@Override
	public void onRefresh() {
		// Marks the coming reply to clear old items, and disables the layout so that a second pull
		// can't start until the handler runs.
		flag = true;
		rfl_newslist.setEnabled(false);
		startNum = 0;
		startPage = 0;
		// Resets the footer text, which may still say no more data from an earlier end of list.
		textMore.setText("加载更多...");


		CourseListXutils();

	}
	//加载
	@Override
	public void onLoad() {
		textMore.setVisibility(View.GONE);
		loadProgressBar.setVisibility(View.VISIBLE);
		// Moves to the next page before computing the offset. For example, the first load-more
		// gives startPage 1 and startNum 10, so the reply is appended and only notifies the
		// adapter.
		startPage++;
		startNum = startPage*num;

		CourseListXutils();
	}
}
