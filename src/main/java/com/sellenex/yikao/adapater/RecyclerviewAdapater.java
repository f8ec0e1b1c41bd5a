/*
 * Base RecyclerView adapter that inflates one fixed layout for every row and passes each bound
 * list element to a subclass's convert method. onCreateViewHolder inflates the layout, wraps it in
 * the library ViewHolder and wires click and long-click handlers through setListener.
 * onBindViewHolder then looks up the element at the row position in mData. mData is shared with
 * subclasses, and the add and remove methods replace it or change it in place before calling
 * notifyDataSetChanged, which redraws every row.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class RecyclerviewAdapater<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The single layout used for every row; viewType never selects a different layout.
     */
    private  final int LayoutIDS;
    private final LayoutInflater layoutInflater;
    protected List<T> mData;
    private final Context mContext;
    protected MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public RecyclerviewAdapater(Context mContext, int resId, List<T> mData) {
        this.LayoutIDS = resId;
        this.mContext = mContext;
        this.mData = mData;
        layoutInflater = LayoutInflater.from(mContext);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so the parent supplies layout params while RecyclerView does the
        // attaching itself.
        View view = layoutInflater.inflate(LayoutIDS, parent,false);
        ViewHolder holder = new ViewHolder(mContext,view);
        setListener(parent, holder, viewType);
        return holder;
    }

    protected void setListener(ViewGroup parent, final com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, int viewType) {
        // isEnabled returns true here, so a subclass must override it to leave rows of a given
        // view type without handlers.
        if (!isEnabled(viewType))
            return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or replaced after holders
                // have been created.
                if (mOnItemClickListener != null)
                {
                    // The position is read when the tap happens rather than captured at creation,
                    // so it follows rows that have moved; it can be RecyclerView.NO_POSITION (-1)
                    // while the holder is detached.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }

            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null)
                {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row position is passed as convert's third argument.
        convert(holder,mData.get(position) , position);
    }

    protected abstract void convert(ViewHolder viewHolder, T t, int viewType);

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if(mData!=null){
            return mData.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference rather than appending; the caller's list becomes the adapter's
     * backing list.
     */
    public void addData(List<T> datas){
        this.mData=datas;
        notifyDataSetChanged();
    }
    public void addAllData(List<T> datas){
        this.mData=datas;
        notifyDataSetChanged();
    }
    /**
     * Clears the current list in place, so mData must be non-null and mutable.
     */
    public void removeData(){
        mData.clear();
        notifyDataSetChanged();
    }

    public void addOneData(T asd) {
        mData.add(asd);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends each element of list to the existing mData, which must be non-null and mutable; a
     * single full refresh follows the whole loop.
     */
    public void addAllsData(@NotNull List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            mData.add(list.get(i));
        }
        notifyDataSetChanged();
    }
}
