package com.sellenex.yikao.utils

import android.support.v7.widget.RecyclerView

/**
 * Reports a click on a RecyclerView row with its holder and position.
 */
interface OnItemClickListener {
    /** Called when the view is clicked. */
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
}
