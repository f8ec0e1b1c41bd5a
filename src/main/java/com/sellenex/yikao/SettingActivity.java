/*
 * Settings screen that shows the cache size, clears the cache, opens the feedback and about
 * screens, and logs out. The logout button is shown when Futil.isLogin() is true or a stored
 * userid is non-empty. Logging out clears shared preferences, starts a new MainActivity on page 3,
 * finishes the old MainActivity instance, and then closes this screen.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.yikao.utils.DataCleanManager;
import com.sellenex.control.Futil;
import com.sellenex.util.SharedPreUtils;

/** 设置页面 */

public class SettingActivity extends Activity implements View.OnClickListener {
	private Context context;
	private RelativeLayout rlCache;
	private TextView tvCache;
	private Button btnExitAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		initView();
		initData();
	}

	private void initData() {
		// Sets the button's visibility from the login state first; the userid check below can then
		// only show it, never hide it.
		if (Futil.isLogin()) {
			btnExitAccount.setVisibility(View.VISIBLE);
		} else {
			btnExitAccount.setVisibility(View.GONE);
		}
		// A stored non-empty userid shows the logout button even when isLogin() reports false.
		if(!"".equals(SharedPreUtils.getString("userid",getApplicationContext()))){
			btnExitAccount.setVisibility(View.VISIBLE);
		}		
		// 缓存
		try {
			// getTotalCacheSize may throw; the text then keeps its layout value and the screen
			// still opens.
			tvCache.setText(DataCleanManager.getTotalCacheSize(context));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initView() {
		// 缓存
		rlCache = (RelativeLayout) findViewById(R.id.rl_cache);
		tvCache = (TextView) findViewById(R.id.tv_cache);
		// 头部返回键
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		// 退出登陆按钮
		btnExitAccount = (Button) findViewById(R.id.btn_exit_account);
		// 反馈
		findViewById(R.id.rl_faceback).setOnClickListener(this);
		// 关于
		findViewById(R.id.rl_about_yikao).setOnClickListener(this);
		// 退出登陆
		btnExitAccount.setOnClickListener(this);
		// 清除缓存
		rlCache.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
		case R.id.rl_cache://清理缓存
			// The size is read again after clearing so the label shows what is left.
			DataCleanManager.clearAllCache(context);
			try {
				tvCache.setText(DataCleanManager.getTotalCacheSize(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.rl_faceback:
			startActivity(new Intent(this, FaceBackActivity.class));
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;
		case R.id.rl_about_yikao://跳转到关于页面
			startActivity(new Intent(this, AboutYikaoActivity.class));
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			break;
		case R.id.btn_exit_account://退出登陆按钮
			// 设置退出登陆
			SharedPreUtils.clear();
			// 跳转到首页
			Intent intent2 = new Intent(context, MainActivity.class);
			// The extras tell MainActivity to open page 3 with the view pager.
			intent2.putExtra("page", 3);
			intent2.putExtra("viewpager", true);
			startActivity(intent2);
			// Needs MainActivity.instance to be set, so an earlier MainActivity must still exist;
			// the new instance started above replaces it.
			MainActivity.instance.finish();
			overridePendingTransition(R.anim.activity_in_slide_left,
					R.anim.activity_out_slide_left);
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;

		default:
			break;
		}

	}

	/** 手机物理健后退键的监听 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key closes the settings screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}

		// The event still goes to the superclass after the screen is closed.
		return super.onKeyDown(keyCode, event);
	}

}
