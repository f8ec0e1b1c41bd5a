/*
 * Holds one RecyclerView item view and finds its child views by id, typed by the caller.
 */
package com.sellenex.yikao.hodler

import android.support.v7.widget.RecyclerView
import android.view.View

class ViewHolder(val itemViews: View) : RecyclerView.ViewHolder(itemViews) {
    fun <T:View> findById(viewId:Int):T{
        return  itemViews.findViewById(viewId)
    }
}
