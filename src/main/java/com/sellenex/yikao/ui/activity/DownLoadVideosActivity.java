/*
 * Lists local video downloads in two tabs: finished downloads grouped by book name, and running
 * downloads shown one row each. Both lists are DownloadController's static downloadedList and
 * downloadingList, which this screen reads through fields that refer to them and changes only
 * through DownloadController calls. While resumed, the activity is attached as a
 * DownloadController observer, and each update callback redraws the running list on the UI thread
 * and tracks its size. Picking a book opens DownloadVideosChapterActivity, and a long press on a
 * running row offers deletion of its entry and its file.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.utils.DownloadController;
import com.sellenex.yikao.play.DownloadViewAdapter;
import com.sellenex.yikao.play.DownloadedViewAdapter;
import com.sellenex.yikao.utils.DownloaderWrapper;
import com.sellenex.yikao.presenter.DownLoadVideoPresenter;
import com.sellenex.yikao.ui.iview.DownLoadVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownLoadVideosActivity extends BaseActivity<DownLoadVideoPresenter> implements DownLoadVideoView, DownloadController.Observer {
    private TextView tv_downloaded, tv_downloading;
    private View view_downloaded, view_downloading;
    private ListView listview_downloaded, listview_downloading;
    private DownloadedViewAdapter downloadedViewAdapter;
    private DownloadViewAdapter downloadingViewAdapter;
    /**
     * Both fields hold references to DownloadController's static lists, not copies, so entries
     * added or removed there are seen here without reassigning the fields.
     */
    private List<DownloaderWrapper> downloadedInfos = DownloadController.downloadedList;
    private List<DownloaderWrapper> downloadingInfos = DownloadController.downloadingList;
    private ArrayList<String> books = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_downloads;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        tv_titleName.setText("下载列表");
        iv_titleRight.setVisibility(View.GONE);

        tv_downloaded = (TextView) findById(R.id.tv_downloaded, true);
        tv_downloading = (TextView) findById(R.id.tv_downloading, true);
        view_downloaded = findById(R.id.view_downloaded, true);
        view_downloading = findById(R.id.view_downloading, true);
        listview_downloaded = (ListView) findById(R.id.listview_downloaded);
        listview_downloading = (ListView) findById(R.id.listview_downloading);

        // Hides view_downloading at start if the layout made it visible, so only the downloaded
        // tab's view is marked.
        if (view_downloading.getVisibility() == View.VISIBLE) {
            view_downloading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        initAdapter();
    }

    private void initAdapter() {
        // A book name is the part of a title before the first "-". The HashSet drops repeats, so
        // "BookA-Ch1-S1" and "BookA-Ch2-S1" give a single "BookA" row. Titles whose first part is
        // empty, such as "-Ch1", are left out, and set order is unspecified, so row order can
        // change between builds.
        Set<String> booksets = new HashSet<>();

        int size = downloadedInfos.size();
        for (int i = 0; i < size; i++) {
            String videoName = downloadedInfos.get(i).getDownloadInfo().getTitle();
            Log.e("下载列表: ", videoName);
            String[] split = videoName.split("-");
            if (!TextUtils.isEmpty(split[0])) {
                booksets.add(split[0]);
            }
        }
        // books is cleared and refilled because this method runs again on every tap of the
        // downloaded tab, and the book click listener reads books by position.
        if (books.size() > 0) {
            books.clear();
        }
        books.addAll(booksets);

        downloadedViewAdapter = new DownloadedViewAdapter(mContext, books);
        listview_downloaded.setAdapter(downloadedViewAdapter);

        listview_downloaded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DownloadVideosChapterActivity.class);
                intent.putExtra("bookName",books.get(position));
                startActivity(intent);
            }
        });

        downloadingViewAdapter = new DownloadViewAdapter(mContext, downloadingInfos);
        listview_downloading.setAdapter(downloadingViewAdapter);
        listview_downloading.setOnItemClickListener(onItemClickListener);
        listview_downloading.setOnCreateContextMenuListener(onCreateContextMenuListener);
    }

    /**
     * Keeps the last context menu built for the running list, so update can close it when rows
     * shift.
     */
    ContextMenu contextMenu;
    View.OnCreateContextMenuListener onCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            contextMenu = menu;
            menu.setHeaderTitle("操作");
            // Group id 20000000 marks items from this menu, and onContextItemSelected ignores
            // every other group. The chapter screen uses 20000001 for its own menu.
            menu.add(20000000, 0, 0, "删除");
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // DownloadController handles the click by row index, and the list is then redrawn so
            // any change it made shows.
            DownloadController.parseItemClick(position);
            updateListView();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_downloaded:

                view_downloading.setVisibility(View.GONE);
                listview_downloading.setVisibility(View.GONE);
                view_downloaded.setVisibility(View.VISIBLE);
                listview_downloaded.setVisibility(View.VISIBLE);
                // Rebuilding the book list here picks up deletions made in the chapter screen,
                // because the grouping only reflects the list as it was when last built.
                initAdapter();
                downloadedViewAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_downloading:

                view_downloaded.setVisibility(View.GONE);
                listview_downloaded.setVisibility(View.GONE);
                view_downloading.setVisibility(View.VISIBLE);
                listview_downloading.setVisibility(View.VISIBLE);
                downloadingViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 20000000) {
            // The menu's row position indexes the running adapter. The wrapper is read before
            // deleteDownloadingInfo, so its video id is still available to name the file <external
            // storage>/CCDownload/<videoId>.mp4.
            int selectedPosition = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;

            DownloaderWrapper downloaderWrapper = (DownloaderWrapper) downloadingViewAdapter.getItem(selectedPosition);

            String title = downloaderWrapper.getDownloadInfo().getVideoId();
            File file = new File(Environment.getExternalStorageDirectory() + "/CCDownload", title + ".mp4");
            if (file.exists()) {
                file.delete();
            }
            DownloadController.deleteDownloadingInfo(selectedPosition);
            updateListView();
        }
        // Returning false lets Android continue its normal context menu processing after this
        // handler.
        return false;
    }

    private void updateListView() {
        downloadingViewAdapter.notifyDataSetChanged();
        listview_downloading.invalidate();
    }


    public void update() {
        // 刷新操作必须放在UI线程中执行,否则可能引发崩溃
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateListView();
                int currentDownloadingCount = DownloadController.downloadingList.size();

                // A smaller count means a download finished or was removed. The rows have shifted,
                // so an open context menu could target the wrong entry and is closed. The baseline
                // then follows the current count.
                if (currentDownloadingCount < downloadingCount) {
                    if (contextMenu != null) {
                        contextMenu.close();
                    }
                }
                downloadingCount = currentDownloadingCount;
            }
        });
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onPause() {
        // Detaching here and attaching in onResume keeps this screen registered with
        // DownloadController only between resume and pause.
        DownloadController.detach(this);
        super.onPause();
    }

    /**
     * Baseline for update. onResume sets it from the running list size before attaching, so the
     * first update compares against that size. Example: a size of 3 at resume and 2 at update
     * closes any open menu and stores 2.
     */
    int downloadingCount = 0;

    @Override
    public void onResume() {
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
