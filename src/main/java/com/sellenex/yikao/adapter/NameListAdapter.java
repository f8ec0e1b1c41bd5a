/*
 * Base list adapter that shows one text row per item from item_classify_text; subclasses only
 * choose the text through getName. A null list shows no rows.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;

import java.util.List;

/**
 * 名称列表: 每行一个名称
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> datas;

	public NameListAdapter(Context context, List<T> datas) {
		this.context = context;
		this.datas = datas;
	}

	/** 一行显示的名称 */
	protected abstract String getName(T item);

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
		// Recycled rows are reused and only get new text, so getName runs once per bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_classify_text, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(getName(datas.get(position)));
		return convertView;
	}
}
