/*
 * List adapter that shows each CourseListBean.ReturnDataBean by its course_name, one row per
 * entry, through NameListAdapter.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;

import com.sellenex.yikao.bean.CourseListBean;

import java.util.List;

/**
 * 课程名称列表
 */
public class FreeUseClassifyAdapter4 extends NameListAdapter<CourseListBean.ReturnDataBean> {

	public FreeUseClassifyAdapter4(Context context, List<CourseListBean.ReturnDataBean> datas) {
		super(context, datas);
	}

	@Override
	protected String getName(CourseListBean.ReturnDataBean item) {
		return item.getCourse_name();
	}
}
