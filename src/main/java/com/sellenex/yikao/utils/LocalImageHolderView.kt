package com.sellenex.yikao.utils

import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.sellenex.yikao.R

/**
 * One banner page: shows the drawable whose id it is given.
 */
class LocalImageHolderView(itemView: View?) : Holder<Int>(itemView) {
    // initView runs from the super constructor, so this field must have no initializer.
    private lateinit var imageView: ImageView

    override fun initView(itemView: View) {
        imageView = itemView.findViewById(R.id.iv_banner_image)
    }

    override fun updateUI(data: Int) {
        imageView.setImageResource(data)
    }
}
