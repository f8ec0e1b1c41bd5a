/*
 * Lets ProgressBar draw its bar first, then paints the current percentage over it as black text.
 * One paint and one bounds rect are reused on every draw.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal download bar of the update popup; the percentage is drawn in its middle.
 */
class UpdataAPPProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()

    init {
        paint.color = Color.BLACK
        // The text is 12 scaled pixels, converted through scaledDensity so that it follows the
        // user's font size.
        paint.textSize = 12 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer percentage of max: progress 37 of max 200 gives 3700 / 200 = 18. A max of 0
        // shows 0% instead of dividing by zero.
        val percent = if (max > 0) progress * 100 / max else 0
        val text = "$percent%"
        paint.getTextBounds(text, 0, text.length, bounds)
        val x = (width - bounds.width()) / 2f
        // Adding the text height before halving moves the baseline below the centre, so the glyphs
        // sit vertically centred.
        val y = (height + bounds.height()) / 2f
        canvas.drawText(text, x, y, paint)
    }
}
