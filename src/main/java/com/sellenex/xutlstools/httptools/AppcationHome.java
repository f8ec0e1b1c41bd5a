/*
 * Application subclass whose onCreate publishes the instance and its Context in static fields and
 * records the screen width, so static helpers such as PopwindowUtils and SingleInstanceUtils can
 * reach them without a Context argument. It also holds four answer lists reachable through
 * getInstance, a helper that writes a string into a new file, and a Handler that reads JSON from
 * messages whose what is -1. The static getters return null or 0 until onCreate has run.
 */
package com.sellenex.xutlstools.httptools;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppcationHome extends Application {

	boolean flag = true;
	private static Context context;

	private static int screen; // 屏幕宽度（像素）
	private static AppcationHome myapp;
	private List<List<String>> answerListAll;
	private List<List<String>> answerList;
	private List<List<String>> answerList1;
	private List<List<String>> answerList2;

	public List<List<String>> getAnswerListAll() {
		return answerListAll;
	}

	public void setAnswerListAll(List<List<String>> answerListAll) {
		this.answerListAll = answerListAll;
	}

	public List<List<String>> getAnswerList1() {
		return answerList1;
	}

	public void setAnswerList1(List<List<String>> answerList1) {
		this.answerList1 = answerList1;
	}

	public List<List<String>> getAnswerList2() {
		return answerList2;
	}

	public void setAnswerList2(List<List<String>> answerList2) {
		this.answerList2 = answerList2;
	}

	public List<List<String>> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(List<List<String>> answerList) {
		this.answerList = answerList;
	}

	@Override
	public void onCreate() {
		System.out.println("this is oncreate()");
		super.onCreate();
		AppcationHome.context = this;
		System.out.println(this);
		myapp = this;
		
		DisplayMetrics dm = new DisplayMetrics();

		// The DisplayMetrics created above is replaced by the resources' own metrics; widthPixels
		// reflects the current orientation.
		dm = AppcationHome.context.getResources().getDisplayMetrics();
		screen = dm.widthPixels;
	}

	public static Context getContext() {
		return AppcationHome.context;
	}

	public static AppcationHome getInstance() {
		return myapp;
	}

	public static int getScreen() {
		return screen;
	}

	// 保存
	public static void saveFile(String content, String filePath) {
		try {
			File file = new File(filePath);
			// Writes only when the file does not exist yet; an existing file is left as it is and
			// content is dropped. Missing parent directories are created first.
			if (!file.exists()) {
				File dir = new File(file.getParent());
				dir.mkdirs();
				file.createNewFile();
				FileOutputStream outStream = new FileOutputStream(file);
				try {
					// getBytes encodes with the platform default charset.
					outStream.write(content.getBytes());
				} finally {
					outStream.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The pattern mm-ss gives minutes and seconds of the hour, e.g. 14:07:32 prints 07-32.
	 */
	SimpleDateFormat sp = new SimpleDateFormat("mm-ss");

	Gson gson;
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a JSONObject; state 1 reads return_data, throwing JSONException if
			// it is absent, then logs the time, and super.handleMessage runs only inside this
			// branch.
			if (msg.what == -1) {
				JSONObject json = (JSONObject) msg.obj;
				gson = new Gson();
				int state;
				try {
					state = json.getInt("state");
					if (state == 1) {
						json.getJSONObject("return_data");
						System.out.println("thread6");

						System.out
								.println(sp
										.format(new Date(System
												.currentTimeMillis())));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.handleMessage(msg);
			}
		}
	};
}
