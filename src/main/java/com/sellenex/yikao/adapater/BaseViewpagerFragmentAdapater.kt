/*
 * Feeds a ViewPager from the given fragment list; the list must be non-null before the pager asks
 * for items or count.
 */
package com.sellenex.yikao.adapater

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.sellenex.yikao.ui.base.BaseFragment

class BaseViewpagerFragmentAdapater(fm: FragmentManager,var lists: ArrayList<BaseFragment>?) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment = lists!!.get(position)

    override fun getCount(): Int = lists!!.size


}
