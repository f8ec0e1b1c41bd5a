/*
 * Base for ListView and GridView adapters that hold a list of items and inflate one row layout.
 * getView asks CommonViewHolder for a row holder, reusing the recycled row when one is passed in,
 * then hands the holder, position and item to the subclass's initAdapter to fill the row. setDatas
 * replaces or extends the list and asks the list view to redraw.
 */
package com.sellenex.yikao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 通用适配器, 子类在 initAdapter 里绑定一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private int mLayoutRes;
    /**
     * Starts empty, so getCount returns 0 until setDatas is first called.
     */
    private List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
    }

    /**
     * isRefresh 为 true 时替换全部数据, 否则追加
     */
    public void setDatas(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            // A null list on refresh becomes an empty list, so getCount and getItem keep working.
            mDatas = datas != null ? datas : new ArrayList<T>();
        } else if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent, mLayoutRes);
        initAdapter(viewHolder, position, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void initAdapter(CommonViewHolder viewHolder, int position, T bean);
}
