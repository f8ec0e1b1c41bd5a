/*
 * Reads the screen size and status bar height from the given activity for sizing popups; each call
 * queries the display again.
 */
package com.sellenex.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 弹出窗口用的屏幕尺寸
 */
public class PopupwindowUtils {

	private Activity mActivity;

	public PopupwindowUtils(Activity activity) {
		mActivity = activity;
	}

	/** 屏幕宽度（像素） */
	public int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** 屏幕高度（像素） */
	public int getHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/** 状态栏高度（像素），取不到为 0 */
	public int getStatusBarHeight() {
		// Looks up the platform dimen by name; an id of 0 means no such resource, so 0 is
		// returned.
		int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
	}
}
