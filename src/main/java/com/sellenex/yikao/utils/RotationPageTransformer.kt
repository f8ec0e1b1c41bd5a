package com.sellenex.yikao.utils

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Pages beside the current one are turned a little about their bottom edge and shrunk.
 */
class RotationPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = Math.max(-1f, Math.min(1f, position))
        page.pivotX = page.width / 2f
        page.pivotY = page.height.toFloat()
        page.rotation = MAX_ROTATION * offset
        val scale = 1f - (1f - MIN_SCALE) * Math.abs(offset)
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MAX_ROTATION = 10f
        private const val MIN_SCALE = 0.85f
    }
}
