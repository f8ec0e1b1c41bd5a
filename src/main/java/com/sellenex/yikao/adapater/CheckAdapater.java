/*
 * Shows a single-choice list of subject names, each with a cycling icon and a radio button that
 * reflects one stored selected position. Rows are bound from the string list, and a click on a row
 * is forwarded with its holder and position to the listener set through setOnItemClickListener.
 * The adapter itself never changes the selection, so the caller sets selectedPosition and
 * refreshes.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.utils.OnItemClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CheckAdapater extends RecyclerView.Adapter<ViewHolder> {
    private OnItemClickListener myOnItemClickListener;
    private ArrayList<String>   mlist;
    private Context             mContext;
    /**
     * Starts at -5 so that no row, whose positions are zero or more, shows as checked until a
     * selection is set.
     */
    private int                 selectedPosition = -5;
    private final LayoutInflater layoutInflater;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Row layout id supplied by the caller; it must contain the title, icon and radio button views
     * looked up in onBindViewHolder.
     */
    private int LayoutId;

    public CheckAdapater(Context context, int layoutId2, ArrayList<String> list) {
        this.mContext = context;
        this.LayoutId = layoutId2;
        this.mlist = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = layoutInflater.inflate(LayoutId, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(mContext, rootView);
        return viewHolder;
    }

    private int[] icons = {R.drawable.zhengquan, R.drawable.qihuocongye, R.drawable.yinhangcongye, R.drawable.jijincongye, R.drawable.jingjishi, R.drawable.kuaijizhichegn};

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ((TextView) viewHolder.getView(R.id.tv_subject_tiele)).setText(mlist.get(i));
        AppCompatImageView imageView = (AppCompatImageView) viewHolder.getView(R.id.aciv_iteam_subjectcheck_icon);
        // With more names than the six icons, positions wrap by modulo, so position 7 uses
        // icons[1]; otherwise the index is used directly.
        if (mlist.size() > icons.length) {
            if (i >= icons.length){
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, icons[i % icons.length]));
            }else {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, icons[i ]));
            }

        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(icons[i]));
        }

        RadioButton rb_iteam_subjectcheck_check = (RadioButton) viewHolder.getView(R.id.rb_iteam_subjectcheck_check);

        // Both branches are needed because recycled holders keep the previous row's checked state.
        if (selectedPosition == i) {
            rb_iteam_subjectcheck_check.setChecked(true);
        } else {
            rb_iteam_subjectcheck_check.setChecked(false);
        }


        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(viewHolder, i);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.myOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
}
