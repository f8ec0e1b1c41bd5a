/*
 * Fills itself with one full-size ListView of the given areas. ArrayAdapter shows each area
 * through its toString. A tap passes the tapped Area to the listener, if one is set. A null list
 * becomes an empty one, so the adapter and the click lookup always share the same list.
 */
package com.sellenex.yikao.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellenex.yikao.orm.helper.CascadingMenuViewOnSelectListener;
import com.sellenex.yikao.ormbean.Area;

import java.util.ArrayList;

/**
 * 地区列表，点一项就把它交给监听者
 */
public class CascadingMenuView extends LinearLayout {

	private ArrayList<Area> areas;
	private CascadingMenuViewOnSelectListener listener;

	public CascadingMenuView(Context context, ArrayList<Area> areas) {
		super(context);
		this.areas = areas == null ? new ArrayList<Area>() : areas;
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<Area>(context, android.R.layout.simple_list_item_1, this.areas));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps that come before setCascadingMenuViewOnSelectListener is called are
				// dropped.
				if (listener != null) {
					listener.getValue(CascadingMenuView.this.areas.get(position));
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
		this.listener = listener;
	}
}
