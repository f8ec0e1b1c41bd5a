/*
 * Feeds an ExpandableListView with video chapters as groups and each chapter's Xiaojie entries as
 * children. setgrouplistData copies a new chapter list into the adapter's own list and asks the
 * view to redraw. The count, item and view methods then read from that copy, showing the catalog
 * name on a group row and the paper name on a child row. Row views are reused through holders
 * stored in each view's tag.
 */
package com.sellenex.yikao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.modle.beans.VideoChapterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 视频章节的可展开列表适配器
 */
public class MyVideoExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Owned copy: setgrouplistData clears and refills it, so later changes to the caller's list do
     * not show until the next call.
     */
    private ArrayList<VideoChapterListBean> group_list = new ArrayList<>();
    /**
     * These fields only carry the holder of the row being bound, and each getGroupView or
     * getChildView call overwrites them.
     */
    private GroupViewHolder groupViewHolder;
    private ChildViewHoder  childViewHoder;
    private Context context;
    public MyVideoExpandListAdapter(Context mContext) {
        context = mContext;
    }
    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    public  void XiaojieBean (int groupId,int childId){
        VideoChapterListBean.XiaojieBean xiaojieBean = group_list.get(groupId).getXiaojie().get(childId);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getXiaojie must not return null here. A chapter with no entries needs an empty list.
        return getGroup(groupPosition).getXiaojie().size();
    }

    @Override
    public VideoChapterListBean getGroup(int groupPosition) {
        return  group_list.get(groupPosition);
    }

    @Override
    public VideoChapterListBean.XiaojieBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getXiaojie().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not track rows
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means there is nothing to recycle. The layout is inflated once and
        // its TextView is cached in the tag, so recycled views skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myvideoexpandlist_group_activity, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.textView_group= (TextView) convertView.findViewById(R.id.item_expandgroup);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.textView_group.setText(group_list.get(groupPosition).getCatalog_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myvideoexpandlist_child_activity, null);
            childViewHoder = new ChildViewHoder();
            childViewHoder.textView_child = (TextView) convertView.findViewById(R.id.item_expandchild);
            convertView.setTag(childViewHoder);
        } else {
            childViewHoder = (ChildViewHoder) convertView.getTag();
        }

        // Same lookup as getChild, so the position rules and the non-null Xiaojie list apply here
        // too.
        childViewHoder.textView_child.setText(getGroup(groupPosition).getXiaojie().get(childPosition).getPaper_name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take click events from the ExpandableListView.
        return true;
    }

    class GroupViewHolder{
        TextView textView_group;
    }
    class ChildViewHoder{
        TextView textView_child;
    }

    public void setgrouplistData(List<VideoChapterListBean> grouparray) {
        // A null argument keeps the current rows, but notifyDataSetChanged still runs.
        if (grouparray != null) {
            group_list.clear();
            group_list.addAll(grouparray);
        }
        notifyDataSetChanged();
    }
}
