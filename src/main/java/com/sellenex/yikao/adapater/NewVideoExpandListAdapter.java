/*
 * Feeds an expandable list of video chapters and their sections; each section row's icon queues
 * that section's video for download. The icon click first asks for storage permission through the
 * hosting VideoClassActivity, then stores the section's video code, section name and chapter name
 * in shared fields. downloadCurrentVideo reads those fields to build a download key, checks it
 * against DataSet and, if absent, hands it to DownloadController.
 */
package com.sellenex.yikao.adapater;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.VideoChapterListBean;
import com.sellenex.yikao.ui.activity.VideoClassActivity;
import com.sellenex.yikao.utils.DataSet;
import com.sellenex.yikao.utils.DownloadController;

import java.util.ArrayList;
import java.util.List;

public class NewVideoExpandListAdapter extends BaseExpandableListAdapter {
    private Context                     context;
    private GroupViewHolder             groupViewHolder;
    private ChildViewHoder              childViewHoder;
    /**
     * Owned copy of the chapters, filled by setgrouplistData; a null argument there keeps the
     * current contents but still notifies.
     */
    private ArrayList<VideoChapterListBean> group_list = new ArrayList<>();

    public NewVideoExpandListAdapter(Context context) {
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

        // Set on every call because a recycled group view may still show the other arrow.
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
            convertView = View.inflate(context, R.layout.child_items, null);
            childViewHoder = new ChildViewHoder();
            childViewHoder.textView_child = convertView.findViewById(R.id.tv_child_title);
            childViewHoder.tv_testlook = convertView.findViewById(R.id.aciv_child_lock);
            convertView.setTag(childViewHoder);
        } else {
            childViewHoder = (ChildViewHoder) convertView.getTag();
        }

        VideoChapterListBean.XiaojieBean xiaojieBean = getGroup(groupPosition).getXiaojie().get(childPosition);
        childViewHoder.textView_child.setText(xiaojieBean.getPaper_name());
        // A new listener is attached on each bind so it captures this row's group and child
        // positions, replacing the one from the view's previous row.
        childViewHoder.tv_testlook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The cast requires the adapter to be built with a VideoClassActivity context; any
                // other context throws ClassCastException on click.
                VideoClassActivity videoclassactivity=(VideoClassActivity) context;
                // requestPermissions returns at once, so the steps below run without waiting for
                // the user's answer.
                verifyStoragePermissions(videoclassactivity);
                // These three fields must be set before downloadCurrentVideo, which reads them
                // instead of taking parameters.
                video_code = getChild(groupPosition, childPosition).getVideo_code();
                paper_name = getChild(groupPosition, childPosition).getPaper_name();

                catalog_name = getGroup(groupPosition).getCatalog_name();

                downloadCurrentVideo();



            }
        });

        return convertView;
    }
    /**
     * Scratch state for the latest icon click, shared between the listener and
     * downloadCurrentVideo.
     */
    String video_code;
    String catalog_name;
    String paper_name;

    /**
     * Builds the key -catalog-paper-, so chapter Ch1 and section Sec2 give -Ch1-Sec2-, and uses it
     * both for the lookup and for the insert, so the two strings must stay identical; the video
     * code goes only to the insert.
     */
    private void downloadCurrentVideo() {  //下载当前视频
      // The check uses the full stored name, so same-named sections in different chapters stay apart.
      if (DataSet.hasDownloadInfo("-"+catalog_name + "-" +paper_name + "-")){ //先判断，已下载或者在下载队列中
          Toast.makeText(context,"文件已存在",Toast.LENGTH_SHORT).show();
      }else {
        DownloadController.insertDownloadInfo(video_code, "-"+catalog_name + "-" +paper_name + "-"); //所有的名字
                          Toast.makeText(context,"文件已加入下载队列",Toast.LENGTH_SHORT).show();
      }
}
    /**
     * Requested together whenever the write permission is missing.
     */
    String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * Request code the activity receives in onRequestPermissionsResult for this prompt.
     */
    int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Prompts only when write storage is not yet granted; if it is already granted, nothing
     * happens.
     */
    void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void setgrouplistData(List<VideoChapterListBean> list) {
        if (list != null) {
            group_list.clear();
            // addAll copies the references, so later additions or removals in the caller's list
            // are not seen until this runs again.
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
        AppCompatImageView tv_testlook;
    }


}
