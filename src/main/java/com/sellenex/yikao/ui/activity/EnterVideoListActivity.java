/*
 * Shows a course's catalog as an expandable list of chapters and their sections, built from the
 * serialized "data" intent extra. Tapping a section stores its video code, section name and
 * chapter name in fields. It then requests storage permission if write access is missing and
 * queues a download titled "course-chapter-section-" through DownloadController. The same title is
 * checked against DataSet first to skip repeats. DownloadVideosSectionActivity splits this title
 * format on "-" to group downloads by chapter.
 */
package com.sellenex.yikao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.utils.DataSet;
import com.sellenex.yikao.utils.DownloadController;
import com.sellenex.yikao.presenter.EnterVideoListPresenter;
import com.sellenex.yikao.ui.adapter.MyVideoExpandListAdapter;
import com.sellenex.yikao.ui.iview.EnterVideoListView;

import java.io.Serializable;
import java.util.List;

/**
 * 视频下载列表
 */
public class EnterVideoListActivity extends BaseActivity<EnterVideoListPresenter> implements EnterVideoListView {
    private ExpandableListView expandlist_videolist;
    private MyVideoExpandListAdapter myVideoExpandListAdapter;
    /**
     * Kept as a Serializable and cast to a raw List when handed to the adapter as group data.
     */
    private Serializable data;
    private String course_name;
    /**
     * These fields are filled by each child click and read by downloadCurrentVideo, so they must
     * be set before that call.
     */
    private String video_code;
    private String catalog_name;
    private String paper_name;
    private String paperName;
    //    下载属性
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_entervideolist;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        tv_titleName.setText("视频下载");
        iv_titleRight.setVisibility(View.GONE);
        expandlist_videolist = (ExpandableListView) findViewById(R.id.expandlist_videolist);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        course_name = intent.getStringExtra("course_name");
        data = intent.getExtras().getSerializable("data");
        // Logs the received catalog for inspection.
        Log.e("视频播放ddd", data + "");

        myVideoExpandListAdapter = new MyVideoExpandListAdapter(mContext);
        myVideoExpandListAdapter.setgrouplistData((List) data);
        expandlist_videolist.setAdapter(myVideoExpandListAdapter);
        expandlist_videolist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                video_code = (String) myVideoExpandListAdapter.getChild(groupPosition, childPosition).getVideo_code();
                paper_name = myVideoExpandListAdapter.getChild(groupPosition, childPosition).getPaper_name();
                // The chapter name comes from the group, and the video code and section name come
                // from the clicked child.
                catalog_name = myVideoExpandListAdapter.getGroup(groupPosition).getCatalog_name();
                Log.e("catalog_name", "下载" + catalog_name);
                verifyStoragePermissions(mContext);
                downloadCurrentVideo();
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    /**
     * 下载当前点播视频
     */
    private void downloadCurrentVideo() {
        // Duplicates are detected by the full "course-chapter-section-" title, so sections with the
        // same name in different chapters count as separate downloads.
        if (DataSet.hasDownloadInfo(course_name + "-" + catalog_name + "-" + paper_name + "-")) {
            Toast.makeText(this, "文件已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: course "Math", chapter "Ch1", section "Sec2" give the title "Math-Ch1-Sec2-",
        // the same string checked above.
        DownloadController.insertDownloadInfo(video_code, course_name + "-" + catalog_name + "-" + paper_name + "-");
        Toast.makeText(this, "文件已加入下载队列", Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载权限获取
     *
     * @param activity
     */
    public static void verifyStoragePermissions(final Activity activity) {
        // Only write permission is checked, but both read and write are requested when it is
        // missing.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The request returns immediately, and the user's answer arrives later in the
            // activity's permission-result callback.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onFail(String msg) {
    }
}
