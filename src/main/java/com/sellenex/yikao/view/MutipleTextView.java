/*
 * A TextView that implements Checkable: it keeps a checked flag and shows the shape_answer_right
 * drawable as its background while checked, and no background otherwise. toggle flips the flag
 * through setChecked, so the flag and the background change together.
 */
package com.sellenex.yikao.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.sellenex.yikao.R;

public class MutipleTextView extends TextView implements Checkable {

	/**
	 * Kept from construction so setChecked can load the drawable from its resources.
	 */
	private Context context;
	@SuppressWarnings("unused")
	public MutipleTextView(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressWarnings("unused")
	public MutipleTextView(Context context, AttributeSet attrs, boolean mChecked) {
		super(context, attrs);
		this.context = context;
	}

	@SuppressWarnings("unused")
	public MutipleTextView(Context context, AttributeSet attrs, int defStyle, boolean mChecked) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Starts false; only setChecked writes it.
	 */
	private boolean mChecked;

	public MutipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(16)
	public void setChecked(boolean checked) {
		mChecked = checked;
		setBackgroundDrawable(checked ? context.getResources().getDrawable(
				R.drawable.shape_answer_right) : null);
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void toggle() {
		setChecked(!mChecked);
	}
}
