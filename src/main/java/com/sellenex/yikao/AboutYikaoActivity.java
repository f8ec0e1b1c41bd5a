/*
 * Shows a simple page titled 关于易考 whose body is the app name, with a back arrow that closes the
 * page.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sellenex.yikao.R;

/**
 * 关于易考
 */
public class AboutYikaoActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_simple_page);
		((TextView) findViewById(R.id.tv_title)).setText("关于易考");
		((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name));
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_lefttopback) {
			finish();
			// The slide-right pair is applied right after finish, so the page leaves with that
			// animation.
			overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
		}
	}
}
