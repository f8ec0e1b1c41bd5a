/*
 * Shows a paged list of courses fetched from the server, with pull-to-refresh and load-more.
 * onResume, onRefresh and onLoad each set the paging fields and call CourseListXutils, whose reply
 * comes back to the handler tagged -93. The handler parses the JSON with Gson and appends the rows
 * to courseArray. On the first page it builds a new adapter; on later pages it only notifies the
 * existing one, then resets the footer and refresh indicators. Tapping a course stores its id in
 * shared preferences, closes this screen and reopens MainActivity on a tab chosen by the stored
 * "intent_biaozhi" value.
 */
package com.sellenex.yikao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.CourseListAdapter;
import com.sellenex.yikao.bean.CourseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程详情列表
 * 
 */
public class ChapterListActivity extends Activity implements View.OnClickListener,
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	private ImageButton ivLefttopback;
	private TextView tvTitle;

	private RefreshLayout rflNewslist;
	private ListView lvNewslist;

	/**
	 * Set by onRefresh so that the next reply replaces the list instead of appending to it; the
	 * handler clears it once used.
	 */
	private boolean flag = false;
	/**
	 * True while a load-more request is pending; onRefresh cancels a pull while it is set, so the
	 * two requests never overlap.
	 */
	private boolean loading = false;

	private CourseListAdapter cursorListAdapter;

	private Context context;

	/**
	 * The list handed to the adapter. Later pages are appended here and the adapter is only
	 * notified, so this instance must not be replaced.
	 */
	private List<CourseListBean.ReturnDataBean> courseArray = new ArrayList<CourseListBean.ReturnDataBean>();

	/**
	 * Offset sent as start_num, always startPage * num; for example, after two load-more calls
	 * startPage is 2 and startNum is 20.
	 */
	private int startNum = 0;
	private int num = 10;
	private int startPage = 0;

	private TextView textMore;
	private ProgressBar loadProgressBar;

	private TextView tvNodatas;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String returnResult = msg.obj.toString();
			// Only replies tagged -93, the tag CourseListXutils passes to Futil.xutils, are
			// handled here.
			if (msg.what == -93) {
				// The list is cleared on the reply, not in onRefresh, so the old rows stay on
				// screen until new data arrives.
				if (flag) {
					courseArray.clear();
					flag = false;
				}

				// When judge does not return "1", the empty-state text replaces the list only if
				// nothing has been loaded; otherwise the footer reports that there is no more
				// data.
				if (Futil.judge(returnResult, context).equals("1")) {
					rflNewslist.setVisibility(View.VISIBLE);
					tvNodatas.setVisibility(View.GONE);
					System.out.println("fasdfasdfadsf    " + returnResult);
					Gson gson = new Gson();
					CourseListBean courseListBean = gson.fromJson(
							returnResult, CourseListBean.class);
					for (int i = 0; i < courseListBean.getReturn_data().size(); i++) {
						courseArray.add(courseListBean.getReturn_data().get(i));
					}
					System.out.println("this sis array size"
							+ courseArray.size());

				} else {

					if (courseArray.size() == 0) {
						rflNewslist.setVisibility(View.GONE);
						tvNodatas.setVisibility(View.VISIBLE);
					}
					textMore.setText("无更多数据...");
				}
				// startNum 0 means a first page from onResume or onRefresh, so a fresh adapter is
				// set; load-more pages keep the adapter and just notify it.
				if (startNum == 0) {
					cursorListAdapter = new CourseListAdapter(
							(Activity) context, courseArray);
					lvNewslist.setAdapter(cursorListAdapter);
				} else {
					cursorListAdapter.notifyDataSetChanged();
				}
				// Runs for both outcomes: shows the footer text again, re-enables the layout
				// disabled in onRefresh, stops both indicators and clears loading.
				textMore.setVisibility(View.VISIBLE);
				loadProgressBar.setVisibility(View.GONE);
				rflNewslist.setEnabled(true);

				rflNewslist.setRefreshing(false);
				rflNewslist.setLoading(false);
				loading = false;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initView, which inflates the footer with it, and before any
		// reply reaches the handler, which uses it.
		context = this;
		setContentView(R.layout.activity_chapterlist);
		initView();
		initData();
	}

	private void initView() {
		ivLefttopback = (ImageButton) findViewById(R.id.iv_lefttopback);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		rflNewslist = (RefreshLayout) findViewById(R.id.rfl_newslist);
		lvNewslist = (ListView) findViewById(R.id.lv_newslist);
		tvNodatas = (TextView) findViewById(R.id.tv_nodatas);

		// The footer is added as a normal, clickable list row after the courses, so onItemClick
		// receives its position too.
		View footLayout = View.inflate(context,
				R.layout.course_listview_footer, null);
		textMore = (TextView) footLayout.findViewById(R.id.text_more);
		lvNewslist.addFooterView(footLayout);
		loadProgressBar = (ProgressBar) footLayout
				.findViewById(R.id.load_progress_bar);

		rflNewslist.setChildView(lvNewslist);
		rflNewslist.setOnLoadListener(this);
		rflNewslist.setOnRefreshListener(this);

		ivLefttopback.setOnClickListener(this);
		lvNewslist.setOnItemClickListener(this);

	}

	private void initData() {
		// An empty "second_title" preference falls back to the default title.
		if (!SharedPreUtils.getString("second_title", context).equals("")) {
			tvTitle.setText(SharedPreUtils.getString("second_title", context));
		} else {
			tvTitle.setText("证券从业考试");
		}
	}

	@Override
	protected void onResume() {

		// Every return to this screen reloads from the first page, so changes to the stored
		// sort_id take effect.
		courseArray.clear();
		startNum = 0;
		startPage = 0;
		CourseListXutils();
		super.onResume();
	}

	/**
	 * Builds the course_list request: sort_id comes from preferences, defaulting to "1" when
	 * empty, and the paging comes from startNum and num.
	 */
	private void CourseListXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "course", "course_list");

		if (!SharedPreUtils.getString("sort_id", context).equals("")) {
			map.put("sort_id", SharedPreUtils.getString("sort_id", context));
		} else {
			map.put("sort_id", "1");
		}

		map.put("start_num", startNum + "");
		map.put("per_pager_nums", num + "");
		Futil.xutils(Command.TextUrl, map, handler, -93);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// A pull during a pending load-more is dropped at once, so the two requests do not race on
		// courseArray.
		if (loading) {
			rflNewslist.setRefreshing(false);
			return;
		}
		// Disabling the layout blocks a second pull until the handler re-enables it.
		rflNewslist.setEnabled(false);
		startNum = 0;
		startPage = 0;
		flag = true;
		textMore.setText("加载更多...");

		CourseListXutils();

	}

	@Override
	public void onLoad() {
		textMore.setVisibility(View.GONE);
		loadProgressBar.setVisibility(View.VISIBLE);
		loading = true;

		// Increments startPage once; from 0 it becomes 1, giving startNum 10 for the second page.
		startPage = ++startPage;
		startNum = startPage * num;
		CourseListXutils();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer view is clickable but has no course behind it
		if (position >= courseArray.size()) {
			return;
		}
		// The chosen course id is stored before leaving. MainActivity then opens on page 0 for
		// "homepager", 2 for "newspager" or 3 for "percenpager"; any other value only closes this
		// screen.
		SharedPreUtils.putString("course_id",
				courseArray.get(position).getCourse_id(), context);
		finish();

		String biaozhi = SharedPreUtils.getString("intent_biaozhi", context);
		if (biaozhi.equals("homepager")) {
			activityFragment(0);
		} else if (biaozhi.equals("newspager")) {
			activityFragment(2);
		} else if (biaozhi.equals("percenpager")) {
			Futil.showToast(context, "percen");
			activityFragment(3);
		}

	}

	private void activityFragment(int page) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("viewpager", true);
		intent.putExtra("page", page);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
		// task, and the "viewpager" and "page" extras select the tab.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

}
