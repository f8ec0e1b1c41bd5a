/*
 * ImageView that loads its picture from a URL through the shared xUtils BitmapUtils, which caches
 * on disk and decodes with the shared display config.
 */
package com.sellenex.xutlstools.httptools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 处理加载网络图片的工具类
 * 
 */
public class LoadNetImageView extends ImageView {
	
	
	public LoadNetImageView(Context context) {
		super(context);
	}
	
	public LoadNetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LoadNetImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setImageUrl(Context context,String url){
		// display returns at once; the bitmap is set on this view when loading completes.
		SingleInstanceUtils.getBitmapUtilsInstance().display(this, url, SingleInstanceUtils.getBitmapDisplayConfigInstance());
	}
	
	
	
}
