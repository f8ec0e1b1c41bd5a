package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.userbean.CourseClassifyBean;

import java.util.List;

/**
 * 科目分类名称列表
 */
public class FreeUseClassifyAdapter2 extends BaseAdapter {

	private Context context;
	private List<CourseClassifyBean.ReturnDataBean.NextBean> datas;

	public FreeUseClassifyAdapter2(Context context, List<CourseClassifyBean.ReturnDataBean.NextBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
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
			convertView = View.inflate(context, R.layout.item_classify_text, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(datas.get(position).getSort_name());
		return convertView;
	}
}
