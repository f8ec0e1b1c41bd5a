/*
 * Shows string groups in an expandable list, each with child strings looked up in a map by the
 * group's title. Group and child rows are inflated once and then reused through a holder stored in
 * the view's tag. In group 0, children 0 and 1 show the extra text and hide the lock, and later
 * children do the reverse. In every other group, all children show the lock and hide the extra
 * text.
 */
package com.sellenex.yikao.adapater

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.sellenex.yikao.R

import java.util.ArrayList
import java.util.HashMap

/**
 * parentList sets the group order, and each title is a key into dataset; a title with no entry
 * gives zero children.
 */
class MyExpandListAdapater(var context: Context, var parentList: ArrayList<String>, var dataset: HashMap<String, List<String>>) : BaseExpandableListAdapter() {
    private var view: View? = null
    private var views: View? = null
    var groupHodler: GrupViewHodler? = null
    var childViewHodler: ChildViewHodler? = null

    /**
     * Returns the child list and not the title, and gives null when the title has no map entry.
     */
    override fun getGroup(groupPosition: Int): List<String>? {
        return dataset.get(parentList.get(groupPosition))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        // A null convertView means a new row, whose holder is built and stored as the tag;
        // otherwise the tag set here earlier is read back.
        if (convertView == null) {
            views = LayoutInflater.from(context).inflate(R.layout.parent_item, null)
            groupHodler = GrupViewHodler()
            groupHodler!!.text = views!!.findViewById(R.id.tv_parent_title)
            groupHodler!!.acivUp = views!!.findViewById(R.id.aciv_parent_up)
            views!!.setTag(groupHodler)
        } else {
            views = convertView!!
            groupHodler = views!!.getTag() as GrupViewHodler?;
        }
        groupHodler!!.text!!.text = parentList.get(groupPosition)
        // The arrow drawable is set on every bind, so a reused row never keeps the state of
        // another group.
        if (isExpanded) {
            groupHodler!!.acivUp!!.setImageDrawable(ContextCompat.getDrawable(context.applicationContext, R.drawable.sl))
        } else
            groupHodler!!.acivUp!!.setImageDrawable(ContextCompat.getDrawable(context.applicationContext, R.drawable.xl))
        return views!!;
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A missing key returns 0, so getChild and getChildView are not asked for rows of that
        // group.
        if (dataset[parentList.get(groupPosition)] == null)
            return 0
        else
            return dataset.get(parentList.get(groupPosition))!!.size;
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return dataset[parentList.get(groupPosition)]!!.get(childPosition);
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.child_item, null)
            childViewHodler = ChildViewHodler()
            childViewHodler!!.text = view!!.findViewById(R.id.tv_child_title)
            childViewHodler!!.textsee = view!!.findViewById(R.id.tv_child_see)
            childViewHodler!!.acivLock = view!!.findViewById(R.id.aciv_child_lock)
            view!!.setTag(childViewHodler)
        } else {
            view = convertView!!
            childViewHodler = view!!.getTag() as ChildViewHodler
        }
        // For example, child 1 of group 0 shows the extra text and no lock, while child 2 hides
        // the text and shows the lock.
        if (groupPosition == 0) {
            if (childPosition > 1) {
                childViewHodler!!.textsee!!.visibility = View.GONE
            } else {
                childViewHodler!!.textsee!!.visibility = View.VISIBLE
            }
            if (childPosition > 1) {
                LogUtils.e("acivLock childPosition" + childPosition + "    VISIBLE")
                childViewHodler!!.acivLock!!.visibility = View.VISIBLE
            } else {
                childViewHodler!!.acivLock!!.visibility = View.GONE
            }
        } else {
            // Both visibilities are set on every branch because a recycled row may carry the other
            // state.
            childViewHodler!!.textsee!!.visibility = View.GONE
            childViewHodler!!.acivLock!!.visibility = View.VISIBLE
        }
        childViewHodler!!.text!!.text = dataset[parentList.get(groupPosition)]!!.get(childPosition);
        return view!!;
    }

    override fun getGroupCount(): Int {
        return parentList.size
    }

    /**
     * The id is unique only within a group, which goes with hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong();
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong();
    }

    override fun hasStableIds(): Boolean {
        return false
    }


    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true;
    }

    class GrupViewHodler {
        var text: TextView? = null
        var acivUp: AppCompatImageView? = null
    }

    class ChildViewHodler {
        var text: TextView? = null
        var acivLock: AppCompatImageView? = null
        var textsee: TextView? = null
    }


}
