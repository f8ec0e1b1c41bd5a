/*
 * Shows the picked photo paths for the question screen, followed by an add tile while fewer than
 * nine are held. Tapping the add tile opens the image selector with REQUEST_CODE, and tapping a
 * photo opens ShowImgActivity on that photo with request code 120, both started from the owning
 * AskQuestionActivity. New lists come in through setData.
 */
package com.sellenex.yikao.adapater;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.sellenex.yikao.R;
import com.sellenex.yikao.ui.activity.AskQuestionActivity;
import com.sellenex.yikao.ui.activity.ShowImgActivity;

import java.util.ArrayList;

public class MyAdapater extends RecyclerView.Adapter<MyAdapater.MyViewHodler> {
    /**
     * Request code passed to the image selector so the activity can tell its result apart from the
     * viewer's 120.
     */
    private static final int        REQUEST_CODE = 0x11;
    private              ArrayList<String> mData;
    private              AskQuestionActivity mContext;

    public MyAdapater(AskQuestionActivity context, ArrayList<String> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.iteam_photo, null);
        MyViewHodler myViewHodler = new MyViewHodler(rootView);
        return myViewHodler;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setData(ArrayList<String> mData) {
        this.mData = mData;

    }

    @Override
    public void onBindViewHolder(MyViewHodler myViewHodler, int i) {
        if (mData != null) {
            // A position equal to the list size is the trailing add tile; with three photos that
            // is position 3.
            if (i == mData.size()
            ) {

                myViewHodler.acivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dazengjia));
            } else {
                Glide.with(mContext).load(mData.get(i)).into(myViewHodler.acivImg);
            }
        }

        myViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null list has one item, the add tile, so any tap opens the selector.
                if (mData == null) {
                    ImageSelector.builder()
                            //使用相机
                            .useCamera(true)
                            // 设置单选
                            .setSingle(false)
                            // 图片列表是否可以预览
                            .setViewImage(true)
                            // 设置最多选择几张图
                            .setMaxSelectCount(9)
                            .start(mContext, REQUEST_CODE);
                } else if (i == mData.size() ) {
                    ImageSelector.builder()
                            //使用相机
                            .useCamera(true)
                            // 设置单选
                            .setSingle(false)
                            // 图片列表是否可以预览
                            .setViewImage(true)
                            // 设置最多选择几张图
                            .setMaxSelectCount(9)
                            .start(mContext, REQUEST_CODE);

                } else {

                    Intent intent = new Intent(mContext, ShowImgActivity.class);
                    // The whole list and the tapped index are passed so the viewer can page
                    // through all photos starting at this one.
                    intent.putStringArrayListExtra("files", mData);
                    intent.putExtra("current", i);
                    mContext.startActivityForResult(intent, 120);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list gives the lone add tile, nine photos fill every slot with no add tile, and
        // otherwise there is one slot per photo plus the add tile, so four photos give five.
        if (mData == null) {
            return 1;
        }
        if (mData.size() == 9) {
            return 9;
        } else {
            return mData.size() + 1;
        }


    }


    public class MyViewHodler extends RecyclerView.ViewHolder {

        private AppCompatImageView acivImg;

        public MyViewHodler(@NonNull View itemView) {
            super(itemView);
            acivImg = itemView.findViewById(R.id.aciv_iteam_img);


        }
    }
}
