/*
 * Runs the stock SeekBar on swapped axes. Measuring and size changes pass width and height
 * reversed, drawing turns the canvas a quarter turn, and touches are turned into progress by hand
 * from the y coordinate.
 */
package com.sellenex.yikao.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

/**
 * SeekBar drawn and dragged vertically, with its minimum at the bottom.
 */
class VerticalSeekBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(c: Canvas) {
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The top of the bar is max and the bottom is 0. With max 100 and height 400, a
                // touch at y 100 gives 100 - 25 = 75. The clamp catches touches past either end.
                val value = max - (max * event.y / height).toInt()
                progress = value.coerceIn(0, max)
                onSizeChanged(width, height, 0, 0)
            }
        }
        return true
    }
}
