/*
 * Feeds an expandable list of video chapters, each group a chapter bean and each child one of its
 * section beans from getXiaojie. setgrouplistData copies the given chapters into the internal list
 * and refreshes; group and child views are built from that list, with holders kept in view tags so
 * recycled rows skip findViewById. A child row shows either its watch text or its lock icon,
 * depending on whether the section has a video code.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.VideoChapterListBean;

import java.util.ArrayList;
import java.util.List;

public class MyVideoExpandListAdapter extends BaseExpandableListAdapter {
    private Context                     context;
    /**
     * Scratch holders reassigned on every getGroupView or getChildView call; they are only
     * meaningful within that call.
     */
    private GroupViewHolder             groupViewHolder;
    private ChildViewHoder              childViewHoder;
    /**
     * Owned copy of the chapters, changed only through setgrouplistData.
     */
    private ArrayList<VideoChapterListBean> group_list = new ArrayList<>();

    public MyVideoExpandListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    public void XiaojieBean(int groupPosition, int childPosition) {
        group_list.get(groupPosition).getXiaojie().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter must carry a non-null section list, as its size is read directly.
        return getGroup(groupPosition).getXiaojie().size();
    }

    @Override
    public VideoChapterListBean getGroup(int groupPosition) {
        return group_list.get(groupPosition);

    }

    @Override
    public VideoChapterListBean.XiaojieBean getChild(int groupPosition, int childPosition) {

        return getGroup(groupPosition).getXiaojie().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = View.inflate(context, R.layout.parent_item, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.textView_group = convertView.findViewById(R.id.tv_parent_title);
            groupViewHolder.acivUp = convertView.findViewById(R.id.aciv_parent_up);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow image is set on every call because a recycled group view may carry the other
        // state's drawable.
        if (isExpanded) {
            groupViewHolder.acivUp.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.sl));
        } else {
            groupViewHolder.acivUp.setImageDrawable(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.xl));
        }

        groupViewHolder.textView_group.setText(group_list.get(groupPosition).getCatalog_name() );

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = View.inflate(context, R.layout.child_item, null);
            childViewHoder = new ChildViewHoder();
            childViewHoder.textView_child = convertView.findViewById(R.id.tv_child_title);
            childViewHoder.textsee = convertView.findViewById(R.id.tv_child_see);
            childViewHoder.tv_testlook = convertView.findViewById(R.id.aciv_child_lock);
            convertView.setTag(childViewHoder);
        } else {
            childViewHoder = (ChildViewHoder) convertView.getTag();
        }

        VideoChapterListBean.XiaojieBean xiaojieBean= getGroup(groupPosition).getXiaojie().get(childPosition);
        childViewHoder.textView_child.setText(xiaojieBean.getPaper_name());



        // A section with a video code shows the watch text and hides the lock; an empty or null
        // code shows the lock instead.
        if (!TextUtils.isEmpty(xiaojieBean.getVideo_code())){
            childViewHoder.tv_testlook.setVisibility(View.GONE);
            childViewHoder.textsee.setVisibility(View.VISIBLE);
        }else {
            childViewHoder.tv_testlook.setVisibility(View.VISIBLE);
            childViewHoder.textsee.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void setgrouplistData(List<VideoChapterListBean> list) {
        // A null list leaves the current chapters in place, but the adapter is notified either
        // way.
        if (list != null) {
            group_list.clear();
            // addAll copies the element references, so later additions or removals in the caller's
            // list are not seen until this is called again.
            group_list.addAll(list);


        }
        notifyDataSetChanged();
    }


    class GroupViewHolder {

        TextView textView_group;
        AppCompatImageView acivUp;
    }

    class ChildViewHoder {

        TextView textView_child;
        TextView textsee;
        AppCompatImageView tv_testlook;
    }


}
