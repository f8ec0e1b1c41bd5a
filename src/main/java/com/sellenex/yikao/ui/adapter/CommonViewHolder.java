/*
 * Holds one inflated row for CommonAdapter and caches its child views by id, so later binds of a
 * recycled row skip the tree search. The holder is stored as the row's tag, which is how get finds
 * it again from a recycled convertView.
 */
package com.sellenex.yikao.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的一行, 缓存查找过的 View
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutRes) {
        // With attachToRoot false, the list view adds the row itself, but parent still supplies
        // the layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        mConvertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutRes);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    View getConvertView() {
        return mConvertView;
    }
}
