/*
 * CountDownTimer that turns a TextView into a countdown: each tick makes it unclickable and shows
 * the whole seconds left, and on finish it becomes clickable again with the request-code label.
 */
package com.sellenex.xutlstools.httptools;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码工具类
 * 
 * 
 */
public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private TextView textView;

	/**
	 * 参数说明 millisInFuture 倒计时总数（单:毫秒）如60秒，则60*1000 countDownInterval
	 * 每一次倒计时的时间间隔，如每隔1秒，则1000 @param mActivity
	 */
	public TimeCountUtil(Activity mActivity, TextView textView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.textView = textView;
	}

	// 显示计时
	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division truncates, e.g. 4999 ms left shows 4.
		textView.setText(millisUntilFinished / 1000 + "秒后可重新发送?");
	}

	// 计时完毕
	@Override
	public void onFinish() {
		textView.setClickable(true);
		textView.setText("获取验证码?");
	}

}
