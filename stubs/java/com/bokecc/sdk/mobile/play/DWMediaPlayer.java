// Stand-in for the CC video SDK's DWMediaPlayer: a MediaPlayer that decodes and draws nothing. It
// accepts a local video file, reads its length from the file's metadata where it can, keeps the
// play state and position by the clock, and fires the prepared and completion callbacks on the main
// thread. A source given as an absolute path must be an existing file, or prepare() throws
// IOException; any other source is a video id of the online video service, which is not here:
// it prepares with an unknown length (0) and plays nothing, while the play state and position
// still run by the clock.
package com.bokecc.sdk.mobile.play;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

public class DWMediaPlayer extends MediaPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int COMPLETED = 6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private Surface surface;
    private String path;
    private int state = IDLE;
    private int duration;
    private int position;
    private long startedAt;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(DWMediaPlayer.this);
            }
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            position = duration;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(DWMediaPlayer.this);
            }
        }
    };

    public DWMediaPlayer() {
        super();
    }

    @Override
    public void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path is null");
        }
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource called in state " + state);
        }
        this.path = path;
        state = INITIALIZED;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void prepare() throws IOException {
        // A call in the wrong state gives IOException here, where MediaPlayer throws
        // IllegalStateException.
        if (state != INITIALIZED && state != STOPPED) {
            throw new IOException("no data source");
        }
        File file = new File(path);
        if (file.isAbsolute() && !file.isFile()) {
            throw new IOException("cannot open " + path);
        }
        duration = file.isAbsolute() ? readDuration(path) : 0;
        position = 0;
        state = PREPARED;
        mainHandler.post(prepared);
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        if (state == COMPLETED) {
            position = 0;
        } else if (state != PREPARED && state != PAUSED && state != STARTED) {
            // Outside PREPARED, PAUSED, STARTED and COMPLETED the call is silently ignored;
            // MediaPlayer instead moves to its error state and reports it to the OnErrorListener,
            // which this stub stores but never calls.
            return;
        }
        if (state != STARTED) {
            startedAt = SystemClock.uptimeMillis();
            state = STARTED;
            scheduleCompletion();
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            mainHandler.removeCallbacks(completed);
        }
    }

    @Override
    public void stop() {
        if (state == STARTED || state == PAUSED || state == PREPARED || state == COMPLETED) {
            position = 0;
            state = STOPPED;
            mainHandler.removeCallbacks(completed);
            mainHandler.removeCallbacks(prepared);
        }
    }

    @Override
    public void reset() {
        mainHandler.removeCallbacks(completed);
        mainHandler.removeCallbacks(prepared);
        path = null;
        duration = 0;
        position = 0;
        state = IDLE;
    }

    @Override
    public void seekTo(int msec) {
        if (state == IDLE || state == INITIALIZED || state == STOPPED) {
            return;
        }
        int target = Math.max(0, msec);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        position = target;
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            mainHandler.removeCallbacks(completed);
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        // With an unknown length (0) no completion is posted, so such a source never completes and
        // getCurrentPosition grows with the clock without bound, e.g. 90000 after 90 s of play.
        if (duration > 0) {
            mainHandler.postDelayed(completed, Math.max(0, duration - position));
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public int getDuration() {
        // MediaPlayer gives -1 when the length is unknown; this stub gives 0.
        return state == IDLE || state == INITIALIZED ? 0 : duration;
    }

    @Override
    public int getCurrentPosition() {
        if (state != STARTED) {
            return position;
        }
        long now = position + (SystemClock.uptimeMillis() - startedAt);
        if (duration > 0 && now > duration) {
            now = duration;
        }
        return (int) now;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }
}
