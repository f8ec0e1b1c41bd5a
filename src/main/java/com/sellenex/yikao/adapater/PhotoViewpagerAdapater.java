/*
 * Pages through image locations as zoomable PhotoViews loaded with Glide, one view per page,
 * created in instantiateItem and removed in destroyItem. The returned view itself is the page key,
 * which isViewFromObject matches by identity.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewpagerAdapater extends PagerAdapter {
    private ArrayList<String> mFiles;
    private Context           mContext;

    public PhotoViewpagerAdapater(Context context, ArrayList<String> files) {
        this.mContext = context;
        this.mFiles = files;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);

        Glide.with(mContext).load(mFiles.get(position)).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    /**
     * Together with POSITION_NONE from getItemPosition, this makes every existing page rebuild
     * from the new list.
     */
    public void setData(ArrayList<String> mFiles1) {
        this.mFiles = mFiles1;
        notifyDataSetChanged();

    }

    /**
     * The cast requires the container to be a ViewPager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
