/*
 * Prepares an avatar picture. revisionImageSize reads an image file shrunk by a power-of-two
 * factor, and saveBitmap2file writes a bitmap as a JPEG into the app cache.
 */
package com.sellenex.control.avater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像图片的缩放和保存
 */
public class BitmapHelper {

	/** 读图时最长边不超过的像素数 */
	private static final int MAX_SIZE = 1000;

	/**
	 * 按 2 的倍数缩小读入，使最长边不超过 MAX_SIZE
	 */
	public static Bitmap revisionImageSize(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, not the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		// The factor doubles until both sides fit, e.g. 3000x2000 goes 1 → 2 (1500 is still too
		// wide) → 4, which decodes about 750x500.
		while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
			sample *= 2;
		}
		// Fresh options make the second pass decode pixels instead of bounds only.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * 把图片存成 JPEG 放在缓存目录，失败返回 null
	 */
	public static File saveBitmap2file(Activity activity, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The timestamp in the name gives each save a new file.
		File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			IOUtil.close(out);
		}
	}
}
