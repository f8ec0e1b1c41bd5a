/*
 * Hosts the four main tabs in a ViewPager that is kept in step with a RadioGroup whose children
 * follow the same order as the pagers. Each pager owns one root view that the adapter adds and
 * removes. A page loads its data through initData when it becomes selected. Swiping checks the
 * matching radio button, and checking a button moves the pager.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sellenex.yikao.base.BasePager;
import com.sellenex.yikao.base.imp.Coursepager;
import com.sellenex.yikao.base.imp.Homepager;
import com.sellenex.yikao.base.imp.Newspager;
import com.sellenex.yikao.base.imp.Personpager;

import java.util.ArrayList;

/**
 * 主页：首页、课程、资讯、我的四页。intent 的 "viewpager" 为 true 时打开 "page" 指定的页。
 */
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static MainActivity instance;

	private ViewPager vpMain;
	private RadioGroup rgMain;
	private ArrayList<BasePager> pagers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yikao_main);
		instance = this;

		vpMain = (ViewPager) findViewById(R.id.vp_main);
		rgMain = (RadioGroup) findViewById(R.id.rg_main);

		pagers = new ArrayList<BasePager>();
		pagers.add(new Homepager(this));
		pagers.add(new Coursepager(this));
		pagers.add(new Newspager(this));
		pagers.add(new Personpager(this));

		vpMain.setAdapter(new MainPagerAdapter());
		vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) rgMain.getChildAt(position)).setChecked(true);
				// Selecting a page reloads its data every time, not only on the first visit.
				pagers.get(position).initData();
			}
		});
		rgMain.setOnCheckedChangeListener(this);

		// page is expected to be within 0 to 3, matching the four pagers and radio buttons.
		int page = 0;
		if (getIntent().getBooleanExtra("viewpager", false)) {
			page = getIntent().getIntExtra("page", 0);
		}
		// Moving the pager to index 0, where it already is, reports no page selection, so page 0
		// loads its data here; other pages load through onPageSelected.
		if (page == 0) {
			pagers.get(0).initData();
		}
		vpMain.setCurrentItem(page, false);
		((RadioButton) rgMain.getChildAt(page)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int position = group.indexOfChild(group.findViewById(checkedId));
		// Checking the button in onPageSelected calls back here, and the current-item check stops
		// that from moving the pager again; -1, where no child matched, is ignored.
		if (position >= 0 && position != vpMain.getCurrentItem()) {
			vpMain.setCurrentItem(position, false);
		}
	}

	class MainPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pagers.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pager's single root view is reused, so its state survives being scrolled out and
			// back.
			View view = pagers.get(position).mRootView;
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
