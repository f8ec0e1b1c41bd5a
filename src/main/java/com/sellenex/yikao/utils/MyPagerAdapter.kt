/*
 * Builds a fresh full-bleed ImageView for each pager position and adds it to the container. That
 * view is itself the page key, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Endless pager of pictures: page n shows drawableIds[n % drawableIds.size].
 */
class MyPagerAdapter(private val drawableIds: IntArray, private val context: Context) : PagerAdapter() {

    /**
     * Int.MAX_VALUE pages let the user swipe on almost without end. An empty array gives zero
     * pages, which also keeps the modulo in instantiateItem from dividing by zero.
     */
    override fun getCount(): Int = if (drawableIds.isEmpty()) 0 else Int.MAX_VALUE

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(drawableIds[position % drawableIds.size])
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
