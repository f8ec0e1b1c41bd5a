/*
 * Lists the chapters of one downloaded book, named by the "bookName" extra, taken from
 * DownloadController's shared downloaded list. A tap opens DownloadVideosSectionActivity for that
 * chapter. A long press offers to delete every downloaded entry of the chapter along with its
 * local file. While resumed, the screen is attached as a DownloadController observer, and each
 * update redraws the list on the UI thread.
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
import com.sellenex.yikao.utils.DownloaderWrapper;
import com.sellenex.yikao.play.DownloadvideoChapterAdapter;
import com.sellenex.yikao.play.MediaPlayActivity;
import com.sellenex.yikao.presenter.DownloadVideosChapterPresenter;
import com.sellenex.yikao.view.DownloadVideosChapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadVideosChapterActivity extends BaseActivity<DownloadVideosChapterPresenter> implements DownloadVideosChapterView, DownloadController.Observer {
    private ListView listview_videochapterlist;
    private DownloadvideoChapterAdapter downloadedViewAdapter;
    private String bookName;
    /**
     * Refers to DownloadController.downloadedList itself, so deletions made through the controller
     * are seen here.
     */
    private List<DownloaderWrapper> downloadedInfos = DownloadController.downloadedList;
    private ArrayList<String> chapters = new ArrayList<>();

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
        tv_titleName.setText("章 列表");
        iv_titleRight.setVisibility(View.GONE);
        // bookName has to be set before initDatas builds the chapter list, because the filter
        // compares against it. A missing extra leaves it null, and then no title matches.
        initIntent();
        listview_videochapterlist = (ListView) findById(R.id.listview_videochapterlist);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            bookName = intent.getStringExtra("bookName");
        }
    }

    @Override
    protected void initDatas() {
        initAdapter();
    }

    private void initAdapter() {
        int size = downloadedInfos.size();
        Set<String> chaptersets = new HashSet<>();
        // Titles are split on "-" into book and chapter parts: with bookName "BookA", the title
        // "BookA-Ch1-S1" adds "Ch1". The HashSet removes repeated chapters, and its unspecified
        // order decides the row order.
        for (int i = 0; i < size; i++) {
            String videoName = downloadedInfos.get(i).getDownloadInfo().getTitle();
            String[] split = videoName.split("-");
            if (!TextUtils.isEmpty(split[0])) {
                // titles without a chapter part have no split[1]
                if (split[0].equals(bookName) && split.length > 1) {
                    chaptersets.add(split[1]);
                }
            }
        }
        chapters.addAll(chaptersets);
        downloadedViewAdapter = new DownloadvideoChapterAdapter(mContext, chapters);
        listview_videochapterlist.setAdapter(downloadedViewAdapter);
        listview_videochapterlist.setOnCreateContextMenuListener(onCreateContextMenuListener);
        listview_videochapterlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DownloadVideosSectionActivity.class);
                // Only the chapter name is passed on, not bookName.
                intent.putExtra("chapterName", chapters.get(position));
                startActivity(intent);
            }
        });
    }

    View.OnCreateContextMenuListener onCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("操作");
            // Group id 20000001 lets onContextItemSelected tell this menu's items apart from any
            // other menu's.
            menu.add(20000001, 0, 0, "删除");
        }
    };

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 20000001) {
            int selectedPosition = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
            // Every downloaded entry whose first two title parts are this book and this chapter is
            // deleted, along with <external storage>/CCDownload/<title>.mp4. The loop runs from
            // the end, so if deleteDownloadedInfo removes entry i from the shared list, the lower
            // indices still to be visited keep pointing at the same entries.
            String chapterName = chapters.get(selectedPosition);
            for (int i = downloadedInfos.size() - 1; i >= 0; i--) {
                final DownloaderWrapper downloaderWrapper = downloadedInfos.get(i);
                String title = downloaderWrapper.getDownloadInfo().getTitle();
                String[] split = title.split("-");
                if (split.length > 1 && split[0].equals(bookName) && split[1].equals(chapterName)) {
                    DownloadController.deleteDownloadedInfo(i);
                    File file = new File(Environment.getExternalStorageDirectory() + "/CCDownload", title + ".mp4");
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // The chapter row is removed directly because the chapter list is not rebuilt from
            // downloadedInfos after a deletion.
            chapters.remove(selectedPosition);
            updateView();
        }
        return false;
    }

    public void update() {
        // 刷新操作必须放在UI线程中执行,否则可能引发崩溃
        mContext.runOnUiThread(new Runnable() {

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
    public void onFail(String message) {

    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DownloaderWrapper downloaderWrapper = (DownloaderWrapper) parent.getItemAtPosition(position);
            Intent intent = new Intent(mContext, MediaPlayActivity.class);
            intent.putExtra("videoName", downloaderWrapper.getDownloadInfo().getTitle());
            intent.putExtra("isLocalPlay", true);
            startActivity(intent);
        }
    };

    @Override
    public void onPause() {
        // Detaching here and attaching in onResume keeps this screen registered with
        // DownloadController only between resume and pause.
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
}
