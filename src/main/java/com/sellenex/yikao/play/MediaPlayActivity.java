/*
 * Screen that plays a downloaded MP4 from external storage with standard playback controls, or
 * shows a not-found message.
 */
package com.sellenex.yikao.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.sellenex.yikao.R;

import java.io.File;

/**
 * 视频播放. isLocalPlay 为 true 时播放 CCDownload 下名为 videoName 的已下载视频
 */
public class MediaPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplay);
        TextView tv_title = (TextView) findViewById(R.id.tv_mediaplay_title);
        TextView tv_msg = (TextView) findViewById(R.id.tv_mediaplay_msg);
        VideoView videoView = (VideoView) findViewById(R.id.vv_mediaplay);

        Intent intent = getIntent();
        boolean isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        String videoName = intent.getStringExtra("videoName");
        String courseName = intent.getStringExtra("course_name");
        // The title is the video name for local playback and the course name otherwise.
        tv_title.setText(isLocalPlay ? videoName : courseName);

        // The path is the CCDownload folder in external storage plus videoName and ".mp4"; a
        // missing videoName gives a file named "null.mp4".
        File file = new File(Environment.getExternalStorageDirectory() + "/CCDownload", videoName + ".mp4");
        // Playback starts only when local play is requested and the file exists. Every other case,
        // including any non-local intent, shows the message.
        if (isLocalPlay && file.exists()) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(file.getAbsolutePath());
            videoView.start();
        } else {
            tv_msg.setText("抱歉,没有找到该视频!");
        }
    }
}
