/*
 * Shared helpers for talking to the app server and for small UI tasks. xutils and xutilFiles build
 * a POST body from a string map and pass it to send. send parses the reply as JSON, copies any
 * return_data.save_token into Command.save_token, and delivers the JSONObject to the caller's
 * Handler under the caller's what code. The other methods show toasts and a confirm dialog, and
 * read login and network state.
 */
package com.sellenex.control;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.xutlstools.httptools.SingleInstanceUtils;
import com.sellenex.yikao.R;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求、提示和登录状态的公共方法
 */
public class Futil {

	/**
	 * POST 请求。返回的 JSON 以 Message(what, obj=JSONObject) 交给 handler。
	 */
	public static void xutils(String url, Map<String, String> map, Handler handler, int what) {
		// Each map entry becomes one body field with its key and value unchanged.
		RequestParams params = new RequestParams();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.addBodyParameter(entry.getKey(), entry.getValue());
		}
		send(url, params, handler, what);
	}

	/**
	 * 上传文件 filePath，字段名 upload_file，其余参数照常发送。
	 */
	public static void xutilFiles(String url, String filePath, Map<String, String> map, Handler handler, int what) {
		RequestParams params = new RequestParams();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// An upload_file entry in the map is dropped, so the file part added below is the only
			// field with that name.
			if (!"upload_file".equals(entry.getKey())) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}
		params.addBodyParameter("upload_file", new File(filePath));
		send(url, params, handler, what);
	}

	private static void send(String url, RequestParams params, final Handler handler, final int what) {
		// The request goes through the shared instance from SingleInstanceUtils; the callback
		// below decides what the caller hears.
		SingleInstanceUtils.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject json;
						try {
							// A reply that is not a JSON object ends here with a toast, and the
							// handler then gets no message.
							json = new JSONObject(responseInfo.result);
						} catch (JSONException e) {
							showToast(AppcationHome.getContext(), "数据解析失败");
							return;
						}
						// Any reply that carries return_data.save_token, whatever request it
						// answers, replaces the shared Command.save_token, so the latest token
						// wins.
						if (json.optJSONObject("return_data") != null
								&& json.optJSONObject("return_data").has("save_token")) {
							Command.save_token = json.optJSONObject("return_data").optString("save_token");
						}
						// The handler receives msg.what = what and msg.obj = the parsed
						// JSONObject; when several requests are in flight, distinct what values
						// tell the replies apart.
						handler.sendMessage(Message.obtain(handler, what, json));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure only a toast is shown, and the handler is not
						// notified.
						showToast(AppcationHome.getContext(), "网络请求失败");
					}
				});
	}

	/**
	 * 返回应答里的 state，"1" 表示成功
	 */
	public static String judge(String json, Context context) {
		// Returns the top-level state value, for example "1" for {"state":"1"}; malformed JSON or
		// a missing state key throws JSONException, and the method returns an empty string
		// instead.
		try {
			return new JSONObject(json).getString("state");
		} catch (JSONException e) {
			return "";
		}
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示确认对话框，返回的布局里有 tv_villagename、tv_cancle、tv_comfirm
	 */
	public static View initDialog(Context context, Dialog dialog) {
		return initDialog(context, dialog, "");
	}

	public static View initDialog(Context context, Dialog dialog, String text) {
		// The layout is inflated with no parent, so its root layout parameters are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_comfirm, null);
		// A null or empty text leaves the title text from the layout unchanged.
		if (text != null && !text.equals("")) {
			((TextView) view.findViewById(R.id.tv_villagename)).setText(text);
		}
		dialog.setContentView(view);
		// The dialog is already showing on return, and callers attach button listeners through the
		// returned view.
		dialog.show();
		return view;
	}

	/**
	 * 保存过 member_id 即为已登录
	 */
	public static boolean isLogin() {
		// Login state rests only on a non-empty stored member_id; nothing is checked with the
		// server.
		return !SharedPreUtils.getString("member_id", AppcationHome.getContext()).equals("");
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) AppcationHome.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network (null info) counts as offline.
		return info != null && info.isConnected();
	}
}
