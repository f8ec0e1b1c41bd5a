/*
 * Turns a caller-supplied Dialog into a cancelable loading popup. It inflates the progressdialog
 * layout, starts the dialoganimition animation on its image and sets that view as the dialog's
 * content. It then sizes the window to wrap its content and shows the dialog.
 */
package com.sellenex.yikao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.R;

public class ViewUtils {
	/**
	 * 显示带加载动画的提示对话框
	 */
	public static void initDialogshare(Context context, Dialog dialog) {

		// 点击对话框外部可取消
		dialog.setCanceledOnTouchOutside(true);
		// 点击返回监听对话框消失
		dialog.setCancelable(true);

		View view = LayoutInflater.from(context).inflate(
				R.layout.progressdialog, null);

		// ImageView加载进度条动画
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView tip = (TextView) view.findViewById(R.id.tipTextView);
		Animation loadAnimation = AnimationUtils.loadAnimation(context,
				R.anim.dialoganimition);
		// 开始动画
		img.startAnimation(loadAnimation);
		// 将布局关联到dialog
		dialog.setContentView(view);

		// The window attributes are read after setContentView, changed, and written back with
		// setAttributes so the wrap-content size is applied before show.
		LayoutParams attributes = dialog.getWindow().getAttributes();
		// The cast requires context to be an Activity; any other Context throws ClassCastException
		// here.
		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		attributes.width = LayoutParams.WRAP_CONTENT;
		attributes.height = LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setAttributes(attributes);

		dialog.show();

	}

}
