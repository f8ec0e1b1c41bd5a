/*
 * List adapter that shows each CourseClassifyBean.ReturnDataBean by its sort_name, one row per
 * entry, using NameListAdapter's row layout.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;

import com.sellenex.yikao.userbean.CourseClassifyBean;

import java.util.List;

/**
 * 从业分类名称列表
 */
public class FreeUseClassifyAdapter extends NameListAdapter<CourseClassifyBean.ReturnDataBean> {

	public FreeUseClassifyAdapter(Context context, List<CourseClassifyBean.ReturnDataBean> datas) {
		super(context, datas);
	}

	@Override
	protected String getName(CourseClassifyBean.ReturnDataBean item) {
		return item.getSort_name();
	}
}
