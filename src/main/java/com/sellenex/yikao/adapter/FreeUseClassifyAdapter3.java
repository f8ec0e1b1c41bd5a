/*
 * List adapter that shows each MyCourseBean.ReturnDataBean by its course_name, one row per entry,
 * through NameListAdapter.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;

import com.sellenex.yikao.bean.MyCourseBean;

import java.util.List;

/**
 * 已购课程名称列表
 */
public class FreeUseClassifyAdapter3 extends NameListAdapter<MyCourseBean.ReturnDataBean> {

	public FreeUseClassifyAdapter3(Context context, List<MyCourseBean.ReturnDataBean> datas) {
		super(context, datas);
	}

	@Override
	protected String getName(MyCourseBean.ReturnDataBean item) {
		return item.getCourse_name();
	}
}
