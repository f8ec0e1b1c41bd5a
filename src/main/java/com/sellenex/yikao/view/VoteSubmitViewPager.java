/*
 * Adds nothing to ViewPager: both constructors pass straight through, so it acts as a stock pager.
 */
package com.sellenex.yikao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 答题页用的 ViewPager
 */
public class VoteSubmitViewPager extends ViewPager {

	public VoteSubmitViewPager(Context context) {
		super(context);
	}

	public VoteSubmitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
