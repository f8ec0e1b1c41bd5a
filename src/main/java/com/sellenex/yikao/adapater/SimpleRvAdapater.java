/*
 * Minimal RecyclerView adapter that inflates one layout for each row and reports taps through the
 * app's OnItemClickListener. It holds no data: getItemCount always reports two rows, and
 * onBindViewHolder only attaches a tap handler.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenex.yikao.utils.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SimpleRvAdapater extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private int mLayoutId;
    protected OnItemClickListener mOnItemClickListener = null;

    public SimpleRvAdapater(Context context, int layoutid) {
        mContext = context;
        mLayoutId = layoutid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent,false);
        return new ViewHolder(mContext,view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called get no tap handler until they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not a lookup made when the tap
                    // happens.
                    mOnItemClickListener.onItemClick(viewHolder, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count: two rows, whatever the layout shows.
        return 2;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
