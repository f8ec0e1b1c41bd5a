/*
 * Builds the same group-and-grid layout as the popup variant, but inside an Activity that this
 * adapter finishes when a subcategory is picked. Groups are titled from each map's "txt" entry,
 * and each group's one child is a two-column grid of names from the parallel nextDatas entry. A
 * pick stores the subcategory's name and id in shared preferences. It then reads the
 * "intent_biaozhi" preference to decide which MainActivity page to reopen.
 */
package com.sellenex.yikao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.MainActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableGridAdapter1 extends BaseExpandableListAdapter {
	/**
	 * These fields are overwritten on every getChildView call, so they describe only the most
	 * recently built child.
	 */
	private MyGridView gridview;
	private List<Map<String, Object>> list;
	private Context context;
	List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextDatas;
	List<String> child_array;

	public ExpandableGridAdapter1(Context context,
			List<Map<String, Object>> list, List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextDatas) {
		this.context = context;
		this.list = list;
		this.nextDatas = nextDatas;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	// each group holds a single grid as its only child
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition).get("txt");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only childPosition 0 is ever requested, since each group has one child, so this yields
		// the group's first subcategory.
		return nextDatas.get(groupPosition).get(childPosition);

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LinearLayout group = (LinearLayout) LinearLayout.inflate(context,
				R.layout.item_gridview_group_layout, null);
		TextView group_title = (TextView) group.findViewById(R.id.group_title);
		group_title.setText(list.get(groupPosition).get("txt").toString());
		return group;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Each call inflates a new child and ignores convertView, so the grid and its adapter are
		// rebuilt whenever the group is shown.
		RelativeLayout child = (RelativeLayout) RelativeLayout.inflate(context,
				R.layout.item_grid_child_layout, null);
		gridview = (MyGridView) child.findViewById(R.id.gridview);
		int size = nextDatas.get(groupPosition).size();
		System.out.println("asdfadsfasdf"+groupPosition);
		child_array = new ArrayList<String>();
		for(int i = 0; i < size; i ++) {
			child_array.add(nextDatas.get(groupPosition).get(i).getSort_name());
		}
		GridTextAdapter adapter = new GridTextAdapter(context,
				child_array);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreUtils.putString("second_title", nextDatas.get(groupPosition).get(position).getSort_name(), context);
				SharedPreUtils.putString("sort_id", nextDatas.get(groupPosition).get(position).getSort_id(), context);
				// The cast requires the adapter to be created with an Activity context. Any other
				// Context throws ClassCastException here on the first click.
				Activity mactivity = (Activity)context;

				mactivity.getIntent().getStringExtra("intent_biaozhi");
				// go back to the main page the user came from
				if (SharedPreUtils.getString("intent_biaozhi", context).equals("coursepager")) {
					// CLEAR_TOP clears the activities above an existing MainActivity in the task.
					// The "viewpager" and "page" extras carry the page index for MainActivity to
					// read.
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("viewpager", true);
					intent.putExtra("page", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				} else if (SharedPreUtils.getString("intent_biaozhi", context).equals("homepager")) {
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("viewpager", true);
					intent.putExtra("page", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				} else if (SharedPreUtils.getString("intent_biaozhi", context).equals("newspager")) {
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("viewpager", true);
					intent.putExtra("page", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
				((Activity)context).finish();


			}
		});

		gridview.setNumColumns(2);
		return child;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
