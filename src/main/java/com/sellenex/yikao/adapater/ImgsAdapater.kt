/*
 * Shows a fixed nine cells, each inflated from iteam_ans_photo with the same drawable put into
 * aciv_iteam_img; no data list backs it.
 */
package com.sellenex.yikao.adapater

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sellenex.yikao.R
import com.sellenex.yikao.net.MyApplication
import com.zhy.adapter.recyclerview.base.ViewHolder

class ImgsAdapater(var context: Context) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(context, LayoutInflater.from(context).inflate(R.layout.iteam_ans_photo, null))

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(hodler: ViewHolder, postion: Int) {
        // This getDrawable overload with a theme argument exists from API 21, hence the
        // RequiresApi mark.
        var drawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.tupian, null);
        hodler.setImageDrawable(R.id.aciv_iteam_img, drawable);
    }

    /**
     * Fixed, not taken from any data.
     */
    override fun getItemCount(): Int=9
    }
