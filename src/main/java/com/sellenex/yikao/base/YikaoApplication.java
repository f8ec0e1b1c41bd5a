/*
 * Creates a single Volley RequestQueue when the application starts and hands it out through a
 * static getter.
 */
package com.sellenex.yikao.base;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class YikaoApplication extends Application {

	private static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		if (queue == null) {
			queue = Volley.newRequestQueue(getApplicationContext());
		}

	}

	
	public static RequestQueue getQueue() {
		// Returns null if onCreate has not run yet.
		return queue;
	}

	
	
}
