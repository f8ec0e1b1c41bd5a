/*
 * Plays a downloaded course video full-screen in landscape on a TextureView, with touch gestures
 * for seeking, volume and showing the control bars. The intent's course name picks a file under
 * external storage. When the SurfaceTexture becomes available the player is reset, given that file
 * and a surface, and prepared; onPrepared then starts playback and a once-a-second TimerTask. The
 * task only messages playerHandler, which updates the time text and seek bar on the main thread.
 * Losing the surface saves the position and resets the player, so the next surface resumes there.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.sellenex.yikao.R;
import com.sellenex.yikao.presenter.VideosClassPresenter;
import com.sellenex.yikao.utils.ParamsUtil;
import com.sellenex.yikao.utils.VerticalSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the TextureView surface listener and as the player's completion, error, info
 * and size listener, so playback state changes arrive in the methods below.
 */
public class PlayerActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private DWMediaPlayer player;
    private String path;
    private Surface surface;
    /**
     * Playback position in milliseconds saved when the surface is destroyed; onPrepared seeks back
     * to it when it is above zero.
     */
    int currentPosition;
    private TextureView playerSurfaceView;
    private ProgressBar progress;
    private LinearLayout playerBootom;
    /**
     * True while the control bars are shown; setLayoutVisibility keeps it in step with the pending
     * auto-hide.
     */
    private boolean isDisplay = false;
    private ImageView ivPlayer;
    private SensorManager sensorManager;
    private ImageView ivPlayers;
    private TextView tvStart;
    private SeekBar skbProgress;
    private TextView tvEnd;
    private ImageView fullscreen;
    private ImageView ivLock;
    private VerticalSeekBar volumeSeekBar;//音量条
    private LinearLayout playerTopLayout;//头部布局
    VideosClassPresenter videosClassPresenter;

    /**
     * Set in onPrepared and cleared when the surface is destroyed; the timer task and onResume
     * check it, so no progress update queries a player that is not prepared.
     */
    private boolean isPrepared;
    ConnectivityManager cm;//网络连接管理



    private GestureDetector detector;//识别手势类
    private WindowManager wm;
    private RelativeLayout rl_play;
    String course_name;
    /**
     * Created on the main thread in inintPlayer, so its messages are handled there and may touch
     * views; it exists only when a course name was given.
     */
    private Handler playerHandler;
    private TimerTask timerTask;
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    /**
     * Running sum of scroll distances for the current gesture, reset to zero in onDown.
     */
    private float scrollTotalDistance;
    /**
     * One Timer serves the whole activity. Its tasks are cancelled and replaced while the timer
     * itself is reused; the timer is cancelled when the activity is destroyed.
     */
    private Timer timer=new Timer();
    private int currentPlayPosition;//当前播放位置

    /**
     * 隐藏、显示控制layout布局的Runnable
     */
    private Runnable hidePlayRunnable=new Runnable() {
        @Override
        public void run() {
            setLayoutVisibility(View.GONE,false);
        }
    };
    /**
     * Hide callback used by the seek bar: removed when the thumb is grabbed and posted again 5
     * seconds after release.
     */
    private Runnable hiderunnnable=new Runnable() {
        @Override
        public void run() {
            setLayoutVisibility(View.GONE,false);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the per-second progress updates while the screen is not in front.
        cancelTimerTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before preparation onPrepared starts the task itself, so only a prepared player gets it
        // restarted here.
        if (isPrepared) {
            initTimerTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first ends any scheduled task, so no progress message reaches the
        // handler after the player is released.
        timer.cancel();
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.onDestroy();
    }
    /**
     * 设置控制layout布局的显示隐藏
     * @param visible
     * @param isDisplay 是否显示
     */
    private void setLayoutVisibility(int visible,boolean isDisplay){
        // Stores the new state, drops any pending hide and, when showing, schedules a hide 5
        // seconds later; bars shown at t=0 vanish at t=5 s unless a touch resets the delay.
        this.isDisplay=isDisplay;
        playerHandler.removeCallbacks(hidePlayRunnable);
        if (this.isDisplay){
            playerHandler.postDelayed(hidePlayRunnable,5000);
        }
        playerBootom.setVisibility(visible);
        playerTopLayout.setVisibility(visible);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,//隐藏状态栏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activty_player);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(this, new MyGesture());
        createPresenter();
        // Views are looked up before inintData attaches listeners and the surface callback to
        // them.
        inintView();
        inintData();
    }

    private void inintView() {
        playerSurfaceView = ((TextureView) findViewById(R.id.playerSurfaceView));
        progress = ((ProgressBar) findViewById(R.id.bufferProgressBar));
        ivPlayer = ((ImageView) findViewById(R.id.iv_center_play));
        playerBootom = ((LinearLayout) findViewById(R.id.playerBottomLayout));
        ivPlayers = ((ImageView) findViewById(R.id.iv_play));
        tvStart = ((TextView) findViewById(R.id.playDuration));
        tvStart.setText(ParamsUtil.millsecondsToStr(0));
        skbProgress = ((SeekBar) findViewById(R.id.skbProgress));
        // Attaches the seek-bar listener now; its handlers check for a null player, since the
        // player is created later in inintData.
        setProgress();
        tvEnd = ((TextView) findViewById(R.id.videoDuration));
        tvEnd.setText(ParamsUtil.millsecondsToStr(0));
        fullscreen = ((ImageView) findViewById(R.id.iv_fullscreen));
        ivLock = ((ImageView) findViewById(R.id.iv_lock));

        // 设置声音
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 最大声音
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 当前声音
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volumeSeekBar);
        playerTopLayout = (LinearLayout) findViewById(R.id.playerTopLayout);
        rl_play = ((RelativeLayout) findViewById(R.id.rl_play));
    }

    /**
     * 进度条滚动监听
     */
    private void setProgress(){
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Target position in milliseconds, recomputed on every progress change and used when
            // the thumb is released.
            int progress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                 if (player==null) return;
                 // Maps bar units to milliseconds: with a max of 1000 and a 600000 ms video,
                 // progress 250 gives 150000 ms.
                 this.progress=progress*player.getDuration()/seekBar.getMax();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (playerHandler==null) return;
                playerHandler.removeCallbacks(hiderunnnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
               if (player==null) return;
               // The seek happens once on release, not on each change while dragging.
               player.seekTo(progress);
                playerHandler.postDelayed(hiderunnnable,5000);
            }
        });
    }

    private void resetHideDelayed(){
        // Runs on every touch of the video area, so the bars stay up while touching and hide 5
        // seconds after the last touch.
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable,5000);
    }

    private void inintData() {
        course_name = getIntent().getStringExtra("courseName");
        // Without a course name no player, handler or listeners are set up; the screen only shows
        // the message.
        if (TextUtils.isEmpty(course_name)) {
            ToastUtils.showShort("抱歉,没有找到该视频!");
        } else {
            //创建播放器
            inintPlayer();
            currentPosition=0;
            // Playback begins only once the TextureView reports its SurfaceTexture available.
            playerSurfaceView.setSurfaceTextureListener(this);
            rl_play.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    resetHideDelayed();
                    detector.onTouchEvent(event);
                    // Returning true claims the whole touch sequence, so the detector also gets
                    // the move and up events it needs for scrolls and taps.
                    return true;
                }
            });
            //点击播放按钮（显示暂停按钮）
            ivPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivPlayer.setVisibility(View.GONE);
                    player.start();
                    setLayoutVisibility(View.VISIBLE,true);
                }
            });
            // This listener replaces the one set just above, so a tap on the centre icon goes
            // through changePlayStatus.
            ivPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePlayStatus();
                }
            });
            ivPlayers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePlayStatus();
                }
            });
        }
    }

    private void inintPlayer() {
        player = new DWMediaPlayer();
        // With storage mounted the path becomes the storage root plus "/EKWangCCDownload/" and the
        // course name; otherwise path stays null.
        if (!TextUtils.isEmpty(course_name)&&Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory() + "/EKWang" + "CCDownload".concat("/").concat(course_name);
            File file=new File(path);
            // A missing file only shows a message; the path is still used as the data source.
            if (!file.exists()) {
                ToastUtils.showShort("抱歉，没有找到该视频!");
            }
        }
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
               if (player==null)return;
                currentPlayPosition=player.getCurrentPosition();
                int duration=player.getDuration();
                if (duration>0){
                    // Scales elapsed time to bar units: with a max of 100, 30000 ms played of
                    // 120000 ms gives 25; the duration check avoids dividing by zero before the
                    // length is known.
                    long pos=skbProgress.getMax()*currentPlayPosition/duration;
                    tvStart.setText(ParamsUtil.millsecondsToStr(player.getCurrentPosition()));
                    skbProgress.setProgress((int)pos);
                }
            }
        };
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Kept in a field so it can be released when the texture is destroyed or the activity
        // ends.
        this.surface=new Surface(surface);
        // Reset returns the player to its idle state, which setDataSource requires, including
        // after an earlier surface was destroyed.
        player.reset();
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            // If the source cannot be set, no surface is attached and nothing is prepared.
            return;
        }
        player.setOnPreparedListener(this);
        player.setSurface(this.surface);
        try {
            // prepare blocks until the file is ready; playback itself is started in onPrepared.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player==null) return true;
        // The position is read only from a prepared player and kept so the next surface resumes
        // there.
        if (isPrepared){
            currentPosition=player.getCurrentPosition();
        }
        cancelTimerTask();
        isPrepared=false;
        player.pause();
        player.stop();
        // Reset brings the player back to idle so onSurfaceTextureAvailable can set the data
        // source again.
        player.reset();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true tells the TextureView the SurfaceTexture may be released, as nothing
        // renders into it after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the timer starts, because the task does nothing while this flag is false.
        isPrepared = true;
        // Zero means a first start; a saved value comes from an earlier surface teardown, so 42000
        // resumes 42 seconds in.
        if (currentPosition>0) {
            player.seekTo(currentPosition);
        }
        if (mp!=null){
            mp.start();
        }
        initTimerTask();
        progress.setVisibility(View.GONE);
        tvEnd.setText(ParamsUtil.millsecondsToStr(player.getDuration()));//总时间
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With a course name the screen closes when the video ends; otherwise only the progress
        // updates stop.
        if (!TextUtils.isEmpty(course_name)){
            ToastUtils.showShort("播放完毕");
            finish();
        }else {
            cancelTimerTask();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what){
            //开始缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The buffering spinner appears only while playing, so a paused player never shows
                // it.
                if (player.isPlaying()){
                     progress.setVisibility(View.VISIBLE);
                }
                break;
            //结束缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progress.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports each error as not handled here.
        return false;
    }

    /**
     * 点击单击事件（改变播放状态）
     */
    private void changePlayStatus(){
        // Pausing shows the large centre icon; startvideoPlay hides it again.
        if (player.isPlaying()){
            pauseVideoPlay();
            ivPlayer.setVisibility(View.VISIBLE);
        }else{
            startvideoPlay();
        }
    }


    /**
     * 暂停视频播放
     */
    private void pauseVideoPlay(){
        player.pause();
        ivPlayers.setImageResource(R.drawable.smallbegin_ic);

    }

    /**
     * 开始播放视频
     */
    private void startvideoPlay(){
        player.start();
        ivPlayers.setImageResource(R.drawable.smallstop_ic);
        ivPlayer.setVisibility(View.GONE);
    }


    /**
     * 初始化线播放时间进度条通知任务，每秒通知一次
     */
    private void initTimerTask() {
        // A cancelled TimerTask cannot be scheduled again, so the current one is cancelled and a
        // new one built; this keeps at most one task on the shared timer.
        cancelTimerTask();
         timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                // The timer thread must not touch views, so it only sends a message and
                // playerHandler updates the UI on the main thread.
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 取消线播放时间进度条通知任务
     */
    private void cancelTimerTask() {
        // Null before the first task exists; cancelling a task leaves the Timer usable for the
        // next one.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void createPresenter() {

    }

    /**
     * Turns gestures on the video area into actions: tap toggles the bars, double tap toggles
     * play, horizontal drags seek and vertical drags move the volume bar; a selected lock icon
     * blocks scrolls and double taps.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener{
        /**
         * Direction lock for one gesture: null until the first scroll decides, true for
         * horizontal, false for vertical.
         */
        private Boolean isVideo;
        /**
         * Position and volume captured in onDown, so each drag is applied relative to where it
         * began.
         */
        private float scrollCurrentPosition;
        private float scrollCurrentVolume;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {//单击手势
            if (isDisplay)
                setLayoutVisibility(View.GONE,false);
            else
                setLayoutVisibility(View.VISIBLE,true);
            // In lock mode the bars stay hidden but isDisplay is set true, which posts the hide
            // callback, and only the lock icon is shown.
            if (ivLock.isSelected()){//锁屏状态
                setLayoutVisibility(View.GONE,true);
                ivLock.setVisibility(View.VISIBLE);
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {//长按
            super.onLongPress(e);

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {//滑动事件
            if (ivLock.isSelected()){
                return true;//锁屏情况下锁定
            }
            // The first scroll picks the direction by the larger axis and it holds until the next
            // onDown, so a drifting drag never switches between seeking and volume.
            if (isVideo==null){
                if (Math.abs(distanceX)>Math.abs(distanceY)){
                    isVideo=true;//水平滑动
                }else {
                    isVideo=false;//垂直滑动
                }
            }
            if (isVideo){
                parseVideoScroll(distanceX);
            }else {
                parseAudioScroll(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 处理视频滑动
         *
         * @param distanceX
         */
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) setLayoutVisibility(View.VISIBLE,true);
            // distanceX is previous minus current x, so a drag to the right gives a negative sum
            // and moves the position forward.
            scrollTotalDistance+=distanceX;//累计滑动距离
            float duration=player.getDuration();//总时间
            float scroll=wm.getDefaultDisplay().getWidth()*0.75f;
            // Three quarters of the screen width spans the whole video: at 1920 px (a 1440 px
            // span) and a 600000 ms video, a sum of -144 px seeks 60000 ms past the start.
            float scrollposition=scrollCurrentPosition-scrollTotalDistance*duration/scroll;
           // Clamped to 0 through duration so the seek stays inside the video.
           if (scrollposition<0){//快退
               scrollposition=0;
           }else  if (scrollposition>duration){//快进
               scrollposition=duration;
           }
          player.seekTo((int)scrollposition);
           tvStart.setText(ParamsUtil.millsecondsToStr((int)scrollposition));

           int pos=(int) (skbProgress.getMax()*scrollposition/duration);
            skbProgress.setProgress(pos);
        }
        /**
         * 处理音频滑动
         *
         * @param distanceY
         */
        private void parseAudioScroll(float distanceY) {
            if (!isDisplay) setLayoutVisibility(View.VISIBLE,true);
            // distanceY is previous minus current y, so dragging up gives a positive sum and
            // raises the level.
            scrollTotalDistance+=distanceY;//累计滑动距离
            float mHeight = wm.getDefaultDisplay().getHeight();
            float scroll = mHeight * 0.75f;// 让实际滑动距离变小
            // Three quarters of the height spans the full range: at 1080 px (an 810 px span), a
            // maximum of 15 and a start of 5, an upward sum of 405 px gives 5 + 7.5, cut to 12.
            currentVolume=(int) (scrollCurrentVolume+(maxVolume*scrollTotalDistance/scroll));//0.75滑动距离
            // Clamped to the stream's range of 0 through maxVolume.
            if (currentVolume<0){
                currentVolume=0;
            }else if (currentVolume>maxVolume){
                currentVolume=maxVolume;
            }
            //  让seekBar滚动起来
            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {//快速滑动
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {//按下事件
            // Each touch starts a fresh gesture: the distance sum and direction lock are cleared,
            // and the current position and volume become the base for any drag.
            scrollTotalDistance =0;
            isVideo=null;
            scrollCurrentPosition=player.getCurrentPosition();
            scrollCurrentVolume=currentVolume;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {//双击
            // Locked mode ignores double taps entirely.
            if (ivLock.isSelected()){
                return true; //锁屏状态双击无效
            }
            // Shows the bars if hidden, then toggles play or pause.
            if (!isDisplay) setLayoutVisibility(View.VISIBLE,true);
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }


}
