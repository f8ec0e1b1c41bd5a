/*
 * Adapter for learning records. Each row from item_learn_recorde shows a record's course name and
 * learning time. A null list shows no rows, and recycled rows are refilled rather than inflated
 * again.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.LearnRecordBean;

import java.util.List;

/**
 * 学习记录：课程名和学习时长
 */
public class learnRecordAdapter extends BaseAdapter {

	private Context context;
	private List<LearnRecordBean.ReturnDataBean> datas;

	public learnRecordAdapter(Context context, List<LearnRecordBean.ReturnDataBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is offered.
			convertView = View.inflate(context, R.layout.item_learn_recorde, null);
		}
		TextView tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
		TextView tvLearnTime = (TextView) convertView.findViewById(R.id.tv_learn_time);
		// Both texts come from the same record at this position and are shown as the bean returns
		// them.
		tvCourseName.setText(datas.get(position).getCourse_name());
		tvLearnTime.setText(datas.get(position).getLearning_time());
		return convertView;
	}
}
