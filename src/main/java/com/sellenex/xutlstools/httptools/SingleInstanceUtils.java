/*
 * Lazily builds and shares one xUtils HttpUtils, one BitmapUtils and one BitmapDisplayConfig. Each
 * getter is synchronized, so the null check and construction happen only once. The bitmap getters
 * read AppcationHome's static Context, so AppcationHome.onCreate must have run first.
 */
package com.sellenex.xutlstools.httptools;

import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.cache.MD5FileNameGenerator;

/**
 * 获取xUtils需要的单例类
 * 
 * 
 */
public class SingleInstanceUtils {
	private static HttpUtils httpUtils = null;
	private static BitmapUtils bitmapUtils = null;
	private static BitmapDisplayConfig bitmapDisplayConfig = null;

	private SingleInstanceUtils() {
	}

	public synchronized static HttpUtils getHttpUtilsInstance() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			// Up to 10 requests run at once, and response text is decoded as UTF-8.
			httpUtils.configRequestThreadPoolSize(10);
			httpUtils.configResponseTextCharset("utf-8");
		}
		return httpUtils;
	}

	public synchronized static BitmapUtils getBitmapUtilsInstance() {
		if (bitmapUtils == null) {
			// 磁盘缓存 80MB
			bitmapUtils = new BitmapUtils(AppcationHome.getContext(), SDCardUtils.IMAGE_DIR, 0,
					83886080);
			bitmapUtils.configDefaultReadTimeout(4000);
			bitmapUtils.configDiskCacheEnabled(true);
			// The cache expiry is given in milliseconds.
			bitmapUtils.configDefaultCacheExpiry(31104000000L);
			// Cached files are named by MD5 hash, so any URL maps to a valid file name.
			bitmapUtils.configDiskCacheFileNameGenerator(new MD5FileNameGenerator());
		}
		return bitmapUtils;
	}

	public synchronized static BitmapDisplayConfig getBitmapDisplayConfigInstance() {
		if (bitmapDisplayConfig == null) {
			bitmapDisplayConfig = new BitmapDisplayConfig();
			// RGB_565 uses two bytes per pixel with no alpha, and decoded bitmaps are capped at
			// the screen size.
			bitmapDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
			bitmapDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(AppcationHome.getContext()));
		}
		return bitmapDisplayConfig;
	}

}
