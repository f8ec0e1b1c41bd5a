/*
 * Inflates the basepager layout during construction and exposes its title, area, icon and count
 * views and its flContent container as public fields for subclasses. initData is an empty hook
 * that subclasses may override to fill the page. Each of these fields is null until initViews has
 * run.
 */
package com.sellenex.yikao.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.R;

/**
 * 
 * 
 * p_publicheader页面的公共类
 * 
 */
public class BasePager {
	
	public TextView tvTitle;
	public Activity mActivity;
	public TextView tvArea;
	public ImageView ivLbs;
	public ImageView ivLefttop;
	public ImageView ivTitleIcon;
	public TextView tvCount;
	public FrameLayout flContent;


	public BasePager(Activity activity) {
		mActivity=activity;
		initViews();
	}

	public  View mRootView;
	// 初始化数据
		public void initData() {

		}
	
	//初始化界面
	public  void initViews(){
		// Called from the constructor. A subclass override of initViews that skips super leaves
		// mRootView and every view field null.
		mRootView=View.inflate(mActivity, R.layout.basepager, null);//初始化布局
		tvTitle=(TextView) mRootView.findViewById(R.id.tv_title);
		tvArea=(TextView) mRootView.findViewById(R.id.tv_area);//定位
		ivLbs=(ImageView) mRootView.findViewById(R.id.iv_lbs);
		ivLefttop=(ImageView) mRootView.findViewById(R.id.iv_lefttop);
		ivTitleIcon=(ImageView) mRootView.findViewById(R.id.iv_titleicon);
		//条目总数
		tvCount=(TextView) mRootView.findViewById(R.id.tv_count);

		// Subclasses place their page content in this container.
		flContent=(FrameLayout) mRootView.findViewById(R.id.fl_content);
	}
	
	
}
