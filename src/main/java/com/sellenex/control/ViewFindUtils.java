/*
 * Finds a view by id and casts it, unchecked, to the type the caller expects.
 */
package com.sellenex.control;

import android.view.View;

/**
 * 在布局里查找控件
 */
public class ViewFindUtils {

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, int id) {
		return (T) view.findViewById(id);
	}
}
