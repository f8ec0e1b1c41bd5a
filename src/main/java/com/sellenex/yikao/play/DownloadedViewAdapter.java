/*
 * List adapter that shows each string of the caller's list as one line in the platform's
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
 * 已下载列表: 每行一个课程名
 */
public class DownloadedViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> books;

    /**
     * Keeps the caller's list itself rather than a copy, so edits to it show after
     * notifyDataSetChanged.
     */
    public DownloadedViewAdapter(Context context, ArrayList<String> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    /**
     * Recycles convertView when one is available and inflates a row only when none is given.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(books.get(position));
        return convertView;
    }
}
