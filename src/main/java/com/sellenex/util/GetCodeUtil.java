/*
 * Drives a verification-code button from CountDownTimer callbacks. On each tick it makes the
 * button unclickable, shows the whole seconds left on the textColorHint background and paints the
 * first two characters red. On finish it restores the label, clickability and the text_red_bg
 * background. The caller begins the countdown with the inherited start().
 */
package com.sellenex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.sellenex.yikao.R;

/**
 * 获取验证码工具类
 * 
 * 
 */
public class GetCodeUtil extends CountDownTimer {
	private Activity mActivity;
	private Button btn;

	/**
	 * 参数说明 millisInFuture 倒计时总数（单:毫秒）如60秒，则60*1000 countDownInterval
	 * 每一次倒计时的时间间隔，如每隔1秒，则1000
	 * 
	 * @param activity
	 */
	public GetCodeUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = activity;
		this.btn = btn;
	}

	// 显示计时
	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, e.g. 59500 ms left shows 59.
		btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
		btn.setBackground(mActivity.getResources().getDrawable(R.color.textColorHint));
		Spannable span = new SpannableString(btn.getText().toString());
		// Colours characters 0 and 1 red: for 59 that is both digits, for a single digit such as 9
		// it is the digit and 秒; the suffix guarantees at least two characters.
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);
	}

	// 计时完毕
	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		btn.setText("获取验证码");
		btn.setClickable(true);
		btn.setBackground(mActivity.getResources().getDrawable(R.color.text_red_bg));
	}

}
