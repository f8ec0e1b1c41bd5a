/*
 * Keeps its own checked flag and mirrors it into the view's selected state and its text colour, so
 * selectors and colour both follow setChecked. toggle goes through the same path.
 */
package com.sellenex.yikao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.sellenex.yikao.R;

/**
 * Checkable text view; the checked one is drawn in the highlight colour.
 */
public class CheckTextView extends TextView implements Checkable {

	/**
	 * Starts as false, but the text colour is set only from the first setChecked call on.
	 */
	private boolean mChecked;

	public CheckTextView(Context context) {
		super(context);
	}

	public CheckTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		setSelected(checked);
		setTextColor(getResources().getColor(checked ? R.color.check_bottom_color : R.color.nocheck_bottom_color));
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void toggle() {
		setChecked(!mChecked);
	}
}
