/*
 * List adapter that shows each chapter string of the caller's list as one line of the platform's
 * single-text row.
 */
package com.sellenex.yikao.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 已下载课程的章列表: 每行一个章名
 */
public class DownloadvideoChapterAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> chapters;

    /**
     * Holds the given list by reference, so later changes to it appear once notifyDataSetChanged
     * is called.
     */
    public DownloadvideoChapterAdapter(Context context, ArrayList<String> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    /**
     * Reuses convertView when the list passes one in and inflates a new row only otherwise.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(chapters.get(position));
        return convertView;
    }
}
