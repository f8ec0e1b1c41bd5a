/*
 * Lists the downloaded videos of one chapter, taken from DownloadController's shared downloaded
 * list by matching the chapter part of each title against the "chapterName" intent extra. Tapping
 * an entry plays it locally through MediaPlayActivity. A long press offers delete, which removes
 * the entry from the shared list, from the local filtered list and from disk. While resumed, the
 * activity is registered as a DownloadController observer, and update() refreshes the list on the
 * UI thread.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.utils.DownloadController;
import com.sellenex.yikao.play.DownloadVideosSectionAdapter;
import com.sellenex.yikao.utils.DownloaderWrapper;
import com.sellenex.yikao.play.MediaPlayActivity;
import com.sellenex.yikao.presenter.DownloadVideosChapterPresenter;
import com.sellenex.yikao.view.DownloadVideosChapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载视频的列表
 */
public class DownloadVideosSectionActivity extends BaseActivity<DownloadVideosChapterPresenter> implements DownloadVideosChapterView, DownloadController.Observer {
    private ListView listview_videochapterlist;
    private DownloadVideosSectionAdapter downloadedViewAdapter;
    private String chapterName;
    /**
     * Holds a reference to the controller's static list itself, so indexOf on it gives positions
     * in that shared list.
     */
    private List<DownloaderWrapper> downloadedInfos = DownloadController.downloadedList;
    /**
     * Filtered entries of this chapter that back the adapter, so list positions index into this
     * list.
     */
    private ArrayList<DownloaderWrapper> sections = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_downloadvieos;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new DownloadVideosChapterPresenter(mContext);
    }

    @Override
    protected void initView() {
        // Reads chapterName, which initAdapter's filter compares against.
        initIntent();
        tv_titleName.setText("小节列表");
        iv_titleRight.setVisibility(View.GONE);
        listview_videochapterlist = (ListView) findById(R.id.listview_videochapterlist);
    }

    @Override
    protected void initDatas() {
        initAdapter();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            chapterName = intent.getStringExtra("chapterName");
        }
    }


    /**
     * Example: title "Math-Ch1-Sec2-" splits into ["Math", "Ch1", "Sec2"] because String.split
     * drops the trailing empty string, so split[1] is "Ch1" and the entry is kept only when
     * chapterName equals "Ch1".
     */
    private void initAdapter() {
        int size1 = downloadedInfos.size();
        for (int i = 0; i < size1; i++) {
            String title = downloadedInfos.get(i).getDownloadInfo().getTitle();
            String[] split = title.split("-");

            // 标题格式: 课程-章节-小节-, 按章节筛选
            if (!TextUtils.isEmpty(split[1])) {
                if (split[1].equals(chapterName)) {
                    sections.add(downloadedInfos.get(i));
                }
            }
        }

        downloadedViewAdapter = new DownloadVideosSectionAdapter(mContext, sections);
        listview_videochapterlist.setAdapter(downloadedViewAdapter);
        listview_videochapterlist.setOnItemClickListener(onItemClickListener);
        // Long press opens the context menu built below, whose choice arrives in
        // onContextItemSelected.
        listview_videochapterlist.setOnCreateContextMenuListener(onCreateContextMenuListener);//设置长按监听
    }

    /**
     * 点击进入视频播放
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            DownloaderWrapper item = (DownloaderWrapper) adapterView.getItemAtPosition(position);
            Intent intent = new Intent(mContext, MediaPlayActivity.class);
            intent.putExtra("videoName", item.getDownloadInfo().getTitle());
            // The title is passed as the video name, with a flag asking the player to play the
            // local file.
            intent.putExtra("isLocalPlay", true);
            startActivity(intent);
        }
    };
    View.OnCreateContextMenuListener onCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("操作");
            // Group id 20000001 tags the delete item, so onContextItemSelected can tell it apart
            // from other menu items.
            menu.add(20000001, 0, 0, "删除");
        }
    };

    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 20000001) {
            // The position is in the filtered list, which is valid for the adapter and sections
            // but not for the shared list.
            int index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
            DownloaderWrapper liveInfo = (DownloaderWrapper) downloadedViewAdapter.getItem(index);
            // Maps the filtered entry back to its index in the shared list by equality before
            // asking the controller to delete it.
            DownloadController.deleteDownloadedInfo(downloadedInfos.indexOf(liveInfo));
            sections.remove(index);
            // The file path is derived from the title, e.g. external storage +
            // "/CCDownload/Math-Ch1-Sec2-.mp4".
            File file = new File(Environment.getExternalStorageDirectory() + "/CCDownload", liveInfo.getDownloadInfo().getTitle() + ".mp4");
            if (file.exists()) {
                file.delete();
            }
            updateView();
        }
        // Returns false even when the delete was handled.
        return false;
    }

    @Override
    public void update() {
        // Observer callbacks may arrive off the main thread, and adapter changes must run on the
        // UI thread.
        this.mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateView();
            }
        });
    }

    private void updateView() {
        downloadedViewAdapter.notifyDataSetChanged();
        listview_videochapterlist.invalidate();
    }

    @Override
    public void onPause() {
        // Detaching on pause and attaching on resume limits refresh callbacks to when the screen
        // is in the foreground.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFail(String msg) {

    }
}
