/*
 * Shows the saved account balance and lets the user move on to recharging or leave. onCreate reads
 * the balance from shared preferences under "balance" and wires the commit text to open
 * RechargeBalanceActivity. The back arrow, handled in onClick, and the hardware back key both
 * finish the screen with the right-slide animation pair.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;

public class AccountBalanceActivity extends Activity implements View.OnClickListener {

	private TextView tvCommit;
	private TextView tvBalance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		tvCommit = (TextView) findViewById(R.id.tv_commit);
		tvBalance = (TextView) findViewById(R.id.tv_balance);
		tvCommit.setOnClickListener(new View.OnClickListener() {// 提交

					@Override

					public void onClick(View view) {// 跳转     
						startActivity(new Intent(AccountBalanceActivity.this,RechargeBalanceActivity.class));

					}

				});
		// Read only in onCreate, so a balance changed while this screen sits in the back stack
		// appears only after it is created again.
		tvBalance.setText(SharedPreUtils.getString("balance", this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			this.finish();

			// Called right after finish() so this slide-right pair replaces the default exit
			// animation.
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes the screen with the same slide-out that the back arrow uses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);

	}
}
