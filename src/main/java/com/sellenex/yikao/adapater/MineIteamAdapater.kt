/*
 * Binds a fixed list of icon and title pairs into rows for a RecyclerView. Row count comes from
 * the icon array, and each row reads the same index from the name array. The divider is hidden on
 * the last row only, and a click forwards the holder and position to a listener registered
 * beforehand.
 */
package com.sellenex.yikao.adapater

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sellenex.yikao.R
import com.sellenex.yikao.utils.OnItemClickListener

/**
 * nameList must hold at least as many entries as iconList, because getItemCount is based on
 * iconList and binding reads nameList at the same index.
 */
class MineIteamAdapater(var context: Context, var iconList: Array<Int>, var nameList: Array<String>) : RecyclerView.Adapter<MineIteamAdapater.MyViewHodler>() {
    /**
     * These three fields hold only the views of the row bound most recently, since each bind
     * overwrites them.
     */
    var acivIcon: AppCompatImageView? = null
    var tvTitle: android.widget.TextView? = null
    var view: android.view.View? = null
    protected var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return iconList.size
    }

    override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
        acivIcon = holder.findById(R.id.aciv_mine_icon)
        tvTitle = holder.findById(R.id.tv_mine_title)
        view = holder.findById(R.id.view)
        // With 4 icons, rows 0 to 2 keep their divider and row 3 hides it; VISIBLE is set again on
        // the else branch because holders are reused.
        if (position == iconList.size - 1) {
            view?.setVisibility(android.view.View.GONE)
        } else {
            view?.setVisibility(android.view.View.VISIBLE)
        }
        acivIcon?.setImageResource(iconList.get(position))
        tvTitle?.setText(nameList.get(position))
        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(android.view.View.OnClickListener { v -> mOnItemClickListener!!.onItemClick(holder, position) })
        }

    }


    class MyViewHodler(var view: android.view.View) : RecyclerView.ViewHolder(view) {
        /**
         * T is taken from the type the caller expects, and the cast is not checked here.
         */
        fun <T : android.view.View> findById(viewId: Int): T {
            return view.findViewById<View>(viewId) as T
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHodler {
        val view = LayoutInflater.from(context).inflate(R.layout.iteam_mine, parent, false)
        return MyViewHodler(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

}
