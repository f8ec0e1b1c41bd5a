/*
 * List adapter that shows, one line per downloaded item, the section part of each download title.
 */
package com.sellenex.yikao.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.utils.DownloaderWrapper;

import java.util.ArrayList;

/**
 * 一章里已下载的小节; 标题格式 "课程-章节-小节-", 显示小节名
 */
public class DownloadVideosSectionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DownloaderWrapper> sections;

    public DownloadVideosSectionAdapter(Context context, ArrayList<DownloaderWrapper> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return position;
    }

    /**
     * Reuses convertView when one is given and otherwise inflates the platform's one-line row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String title = sections.get(position).getDownloadInfo().getTitle();
        // split drops trailing empty parts, so "A-B-C-" gives three pieces and shows "C". A title
        // with fewer than three pieces, such as "A-B", is shown whole.
        String[] split = title.split("-");
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(split.length > 2 ? split[2] : title);
        return convertView;
    }
}
