/*
 * Shows a fixed layout whose only wired control is the top-left back arrow. That arrow and the
 * hardware back key both finish the screen with the slide-right exit animation.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

public class QueryScroreActivity extends Activity
{

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querysrore);
		context = QueryScroreActivity.this;
		// The only listener set here; the rest of the layout has no behaviour in this class.
		findViewById(R.id.iv_lefttopback).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				QueryScroreActivity.this.finish();
				overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}

		// Runs after finish(), so the key still gets its default handling.
		return super.onKeyDown( keyCode, event ); 
	}
	
	
}
