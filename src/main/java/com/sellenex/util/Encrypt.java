/*
 * Builds request parameters and hashes strings. setMap adds the app/module/action triple that
 * names a server call. GetSaveToken uses that triple to request a token for a save_id, and Futil's
 * reply handling also copies that token into Command.save_token. getSaveString supplies a lasting
 * save_id for users who are not logged in.
 */
package com.sellenex.util;

import android.content.Context;
import android.os.Handler;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.xutlstools.httptools.AppcationHome;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 请求参数和密码加密
 */
public class Encrypt {

	/**
	 * 写入接口名：app、module、action
	 */
	public static void setMap(Map<String, String> map, String app, String module, String action) {
		map.put("app", app);
		map.put("module", module);
		map.put("action", action);
	}

	/**
	 * 取 save_token，应答以 what 交给 handler
	 */
	public static void GetSaveToken(String save_id, Handler handler, int what) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("save_id", save_id);
		setMap(map, "ovapp", "config", "get_save_token");
		Futil.xutils(Command.TextUrl, map, handler, what);
	}

	/**
	 * 未登录时用的 save_id：保存过的值，没有则新建一个
	 */
	public static String getSaveString() {
		Context context = AppcationHome.getContext();
		String saveId = SharedPreUtils.getString(Command.save_id, context);
		if (saveId.equals("")) {
			// A random UUID without dashes gives 32 hex characters; it is stored so later calls
			// return the same id.
			saveId = UUID.randomUUID().toString().replace("-", "");
			SharedPreUtils.putString(Command.save_id, saveId, context);
		}
		return saveId;
	}

	/** 32位小写 MD5 */
	public static String MD5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff keeps negative bytes positive and %02x pads each to two
				// digits, so 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
