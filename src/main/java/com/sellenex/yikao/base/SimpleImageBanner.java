/*
 * Supplies the page views for an indicator banner whose items are BannerItem records. The base
 * class calls onCreateItemView with a page position, and each call builds a new network image
 * view, cropped to fill its page, for that item's image address.
 */
package com.sellenex.yikao.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.bean.BannerItem;

/**
 * 首页轮播图：每页一张网络图片
 */
public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {

	public SimpleImageBanner(Context context) {
		super(context);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View onCreateItemView(int position) {
		LoadNetImageView imageView = new LoadNetImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String url = getItem(position).imgUrl;
		// A null or empty address skips loading, so the view is returned with no image set.
		if (url != null && !url.equals("")) {
			imageView.setImageUrl(mContext, url);
		}
		return imageView;
	}
}
