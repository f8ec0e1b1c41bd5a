/*
 * List adapter that shows each CourseClassifyBean.ReturnDataBean.NextBean by its sort_name, one
 * row per entry, using NameListAdapter's row layout.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;

import com.sellenex.yikao.userbean.CourseClassifyBean;

import java.util.List;

/**
 * 科目分类名称列表
 */
public class FreeUseClassifyAdapter2 extends NameListAdapter<CourseClassifyBean.ReturnDataBean.NextBean> {

	public FreeUseClassifyAdapter2(Context context, List<CourseClassifyBean.ReturnDataBean.NextBean> datas) {
		super(context, datas);
	}

	@Override
	protected String getName(CourseClassifyBean.ReturnDataBean.NextBean item) {
		return item.getSort_name();
	}
}
