package com.sellenex.xutlstools.httptools;

import java.io.File;

/**
 * 存储目录
 */
public class SDCardUtils {
	/** 图片磁盘缓存目录 */
	public static final String IMAGE_DIR = AppcationHome.getContext() == null ? "images"
			: new File(AppcationHome.getContext().getCacheDir(), "images").getAbsolutePath();
}
