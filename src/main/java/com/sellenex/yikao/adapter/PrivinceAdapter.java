package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.userbean.AddressBean;

import java.util.ArrayList;

/**
 * 省份名称列表
 */
public class PrivinceAdapter extends BaseAdapter {

	private ArrayList<AddressBean> datas;
	private Context context;

	public PrivinceAdapter(ArrayList<AddressBean> datas, Context context) {
		this.datas = datas;
		this.context = context;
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
			convertView = View.inflate(context, R.layout.item_classify_text, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(datas.get(position).privinceName);
		return convertView;
	}
}
