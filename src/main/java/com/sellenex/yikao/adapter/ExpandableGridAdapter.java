/*
 * Drives an expandable category list inside a popup. Each group is a top-level category titled
 * from the "txt" entry of its map in list, and its single child is a two-column grid of the
 * subcategory names in the matching nextDatas entry. list and nextDatas are parallel by group
 * index. Picking a grid cell saves the subcategory's id and name to shared preferences, closes the
 * popup, swaps the two header icons passed in, and starts MainActivity with page 1.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class ExpandableGridAdapter extends BaseExpandableListAdapter {
	/**
	 * gridview and child_array are reassigned on every getChildView call, so they only ever hold
	 * the most recently built child.
	 */
	private MyGridView gridview;
	private List<Map<String, Object>> list;
	private Context context;
	List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextDatas;
	List<String> child_array;
	private PopupWindow pop;
	private ImageView ivLbs;
	private ImageView ivTitleIcon;

	public ExpandableGridAdapter(Context context, PopupWindow pop,
			List<Map<String, Object>> list,
			List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextDatas, ImageView ivLbs, ImageView ivTitleIcon) {
		this.context = context;
		this.pop = pop;
		this.list = list;
		this.nextDatas = nextDatas;
		this.ivLbs = ivLbs;
		this.ivTitleIcon = ivTitleIcon;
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
		// Returns a single subcategory even though the child view shows all of them. With
		// childPosition 0, the only one requested since each group has one child, this is the
		// group's first NextBean.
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
		// A fresh group view is inflated on every call, and convertView is not reused.
		LinearLayout group = (LinearLayout) LinearLayout.inflate(context,
				R.layout.item_gridview_group_layout, null);
		TextView group_title = (TextView) group.findViewById(R.id.group_title);
		group_title.setText(list.get(groupPosition).get("txt").toString());
		return group;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		RelativeLayout child = (RelativeLayout) RelativeLayout.inflate(context,
				R.layout.item_grid_child_layout, null);
		gridview = (MyGridView) child.findViewById(R.id.gridview);
		int size = nextDatas.get(groupPosition).size();
		System.out.println("asdfadsfasdf" + groupPosition);
		child_array = new ArrayList<String>();
		// Copies only the names into child_array for the grid. The click handler goes back to
		// nextDatas by position, so both must keep the same order.
		for (int i = 0; i < size; i++) {
			child_array.add(nextDatas.get(groupPosition).get(i).getSort_name());
		}
		GridTextAdapter adapter = new GridTextAdapter(context, child_array);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreUtils.putString("sort_id", nextDatas.get(groupPosition).get(position).getSort_id(), context);
				SharedPreUtils.putString("second_title", nextDatas.get(groupPosition).get(position).getSort_name(), context);
				// Preferences are written before the popup closes and MainActivity starts, so the
				// destination sees the new sort_id. FLAG_ACTIVITY_CLEAR_TOP clears the activities
				// above an existing MainActivity in the task, and the extras carry page 1.
				pop.dismiss();
				ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
				ivLbs.setImageResource(R.drawable.sysiocn_35);
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("viewpager", true);
				intent.putExtra("page", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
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
