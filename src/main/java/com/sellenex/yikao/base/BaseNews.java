/*
 * Holds the activity and a root view built by the subclass's initViews, which runs during
 * construction; initData is an optional hook that does nothing here.
 */
package com.sellenex.yikao.base;

import android.app.Activity;
import android.view.View;

/**
 * 这个是个子页面元素的公共部分
 */
public abstract class BaseNews {

	public Activity mActivity;
	public  View mRootView;

	public BaseNews(Activity activity) {
		mActivity = activity;
		// Runs before the subclass constructor body, so any subclass field it reads is still at
		// its default value.
		mRootView=initViews();//初始化子页面
	}

	// 初始化界面
	public abstract View initViews();

	// 初始化数据
	public void initData() {

	}

}
