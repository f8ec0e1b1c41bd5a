// Stand-in for xUtils (com.lidroid.xutils): shows images from a URL in an ImageView. The loading,
// decoding and caching are done by Glide, which keeps its own disk cache; the cache settings
// given here are kept but Glide's cache directory, size, expiry and file names apply.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.cache.MD5FileNameGenerator;

public class BitmapUtils {
    private final Context context;
    private final String diskCachePath;
    private final float memoryCacheSizePercent;
    private final int diskCacheSize;
    private int readTimeout;
    private boolean diskCacheEnabled = true;
    private long cacheExpiry;
    private MD5FileNameGenerator fileNameGenerator;

    /**
     * memoryCacheSizePercent is only stored. xUtils sizes its memory cache as that share of the
     * app's maximum memory, while here Glide sizes its own memory cache.
     */
    public BitmapUtils(Context context, String diskCachePath, float memoryCacheSizePercent, int diskCacheSize) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCachePath = diskCachePath;
        this.memoryCacheSizePercent = memoryCacheSizePercent;
        this.diskCacheSize = diskCacheSize;
    }

    public BitmapUtils configDefaultReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configDefaultCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        return this;
    }

    public BitmapUtils configDiskCacheFileNameGenerator(MD5FileNameGenerator generator) {
        this.fileNameGenerator = generator;
        return this;
    }

    /**
     * A null config leaves Glide's decoding defaults in place here, whereas xUtils falls back to
     * the default display config of the BitmapUtils.
     */
    public void display(ImageView view, String uri, BitmapDisplayConfig config) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(diskCacheEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (readTimeout > 0) {
            options = options.timeout(readTimeout);
        }
        if (config != null) {
            options = options.format(config.getBitmapConfig() == Bitmap.Config.RGB_565
                    ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
            BitmapSize maxSize = config.getBitmapMaxSize();
            if (maxSize != null && maxSize.getWidth() > 0 && maxSize.getHeight() > 0) {
                options = options.override(maxSize.getWidth(), maxSize.getHeight());
            }
        }
        Glide.with(view).load(uri).apply(options).into(view);
    }
}
