/*
 * Shows a course's details as three swipeable tabs, Introduction, Free courses and Comments,
 * driven by a ViewPager and a TabPageIndicator. Each tab's view is the mRootView of a BaseNews
 * page object created once in initView, before initData sets the adapter. Each time the screen
 * resumes it sends a course_catalog request for the "course_id" intent extra; the reply comes back
 * to the handler tagged -92.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.yikao.base.BaseNews;
import com.sellenex.yikao.detail.CommentCourse;
import com.sellenex.yikao.detail.FreeCourse;
import com.sellenex.yikao.detail.IntroductCourse;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程基本信息 页面
 * 
 */
public class CourseInfoActivity extends Activity implements View.OnClickListener{

	private Context context;
	private ImageView ivLeftBack;
	private TabPageIndicator courseInfoIndicator;
	private ViewPager courseInfoViewPager;

	/**
	 * Holds the page objects in the same order as tabs; the tab at index i shows
	 * courseinfos.get(i).mRootView.
	 */
	private ArrayList<BaseNews> courseinfos;
	
	/**
	 * getCount returns this array's length, so it must match the number of page objects added in
	 * initView.
	 */
	private String[] tabs = new String[] { "简介", "免费课程", "评论" };
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String from = msg.obj.toString();
			
			System.out.println("this  is courseinfo"+from);
			// Only replies tagged -92, the tag CourseInfoXutils sends, are checked here.
			if (msg.what == -92) {
				if (Futil.judge(from, context).equals("1")) {
					
				}

			}
			super.handleMessage(msg);
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_course_infos);
		context = this;
		initView();
		initData();
	}

	private void initView() {
		ivLeftBack = (ImageView) findViewById(R.id.iv_left_back);
		ivLeftBack.setOnClickListener(this);
		
		// The pages must exist before initData sets the adapter, because instantiateItem reads
		// them.
		courseinfos = new ArrayList<BaseNews>();

		courseinfos.add(new IntroductCourse(this));
		courseinfos.add(new FreeCourse(this));
		courseinfos.add(new CommentCourse(this));
	
		courseInfoIndicator = (TabPageIndicator) findViewById(R.id.courseinfo_indicator);
		courseInfoViewPager = (ViewPager) findViewById(R.id.courseinfo_viewpager);
	}

	private void initData() {
	
		
		courseInfoViewPager.setAdapter(new CousreInfoAdapter());
		// The indicator is bound only after the pager has its adapter, so it can take the tab
		// titles from getPageTitle.
		courseInfoIndicator.setViewPager(courseInfoViewPager);
	}
	@Override
	protected void onResume() {
		
		// Runs on every resume, so returning to this screen sends the request again.
		CourseInfoXutils();
		super.onResume();
	}
	
	
	private void CourseInfoXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The course id comes from the launching intent's "course_id" extra.
		map.put("course_id", CourseInfoActivity.this.getIntent().getStringExtra("course_id"));
		Encrypt.setMap(map, "ovapp", "course", "course_catalog");
		Futil.xutils(Command.TextUrl, map, handler, -92);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_back:
			finish();
			break;

		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with a slide-right transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The pages are the pre-built views, not newly created ones. instantiateItem adds the view and
	 * returns it as the page key, so isViewFromObject is an identity check. destroyItem detaches
	 * the view while its BaseNews object keeps it, so the same view is reattached later.
	 */
	class CousreInfoAdapter extends PagerAdapter {



		@Override
		public CharSequence getPageTitle(int position) {
			return tabs[position];
		}

		@Override
		public int getCount() {
			return tabs.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(courseinfos.get(position).mRootView);

			return courseinfos.get(position).mRootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

}
