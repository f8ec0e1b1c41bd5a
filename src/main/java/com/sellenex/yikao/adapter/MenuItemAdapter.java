/*
 * One column of the area picker. Each row shows an Area name; the row at selectedPosition gets
 * selectedBgRes, and the other rows get selectorRes. A row click records its position, tells the
 * listener, and then refreshes the list so the backgrounds follow the new selection.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.ormbean.Area;

import java.util.ArrayList;

/**
 * 地区选择的一列：选中项用 selectedBgRes 作背景，其余用 selectorRes
 */
public class MenuItemAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private Context context;
	private ArrayList<Area> datas;
	private int selectedBgRes;
	private int selectorRes;
	/**
	 * -1 means no row is selected, so every row uses selectorRes.
	 */
	private int selectedPosition = -1;
	/**
	 * Size in sp, applied through COMPLEX_UNIT_SP in getView.
	 */
	private float textSize = 15;
	private OnItemClickListener listener;

	public MenuItemAdapter(Context context, ArrayList<Area> datas, int selectedBgRes, int selectorRes) {
		this.context = context;
		this.datas = datas;
		this.selectedBgRes = selectedBgRes;
		this.selectorRes = selectorRes;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 换数据并设选中项，不刷新列表
	 */
	public void setSelectedPositionNoNotify(int position, ArrayList<Area> datas) {
		// Nothing redraws until the caller calls notifyDataSetChanged.
		this.datas = datas;
		this.selectedPosition = position;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_classify_text, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tvName.setText(datas.get(position).getName());
		// The background is set on every bind because a recycled row may still carry the selected
		// background from another position.
		convertView.setBackgroundResource(position == selectedPosition ? selectedBgRes : selectorRes);
		// A new listener on each bind captures this row's position. The listener runs before the
		// refresh, and selectedPosition is already stored by then.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				if (listener != null) {
					listener.onItemClick(v, position);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
