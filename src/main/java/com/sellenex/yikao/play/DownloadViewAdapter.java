/*
 * List adapter for downloads in progress: line one shows each wrapper's title, and line two shows
 * its status word, percentage and progress text.
 */
package com.sellenex.yikao.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.utils.DownloaderWrapper;

import java.util.List;

/**
 * 下载中列表: 标题, 状态和进度
 */
public class DownloadViewAdapter extends BaseAdapter {
    private Context context;
    private List<DownloaderWrapper> downloaderWrappers;

    public DownloadViewAdapter(Context context, List<DownloaderWrapper> downloaderWrappers) {
        this.context = context;
        this.downloaderWrappers = downloaderWrappers;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so changes show only after notifyDataSetChanged.
        return downloaderWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return downloaderWrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given; otherwise inflates the platform's two-line row, whose
     * text1 and text2 are filled below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // For example, a paused wrapper at 40 shows "已暂停  40%  " followed by the wrapper's
        // progress text.
        DownloaderWrapper wrapper = downloaderWrappers.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(wrapper.getDownloadInfo().getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getStatusText(wrapper.getStatus())
                + "  " + wrapper.getDownloadProgressBarValue() + "%  " + wrapper.getDownloadProgressText(context));
        return convertView;
    }

    /**
     * Maps the three known DownloaderWrapper states to labels; any other value shows the waiting
     * label.
     */
    private String getStatusText(int status) {
        switch (status) {
            case DownloaderWrapper.DOWNLOAD:
                return "下载中";
            case DownloaderWrapper.PAUSE:
                return "已暂停";
            case DownloaderWrapper.FINISH:
                return "已完成";
            default:
                return "等待中";
        }
    }
}
