/*
 * Supplies a banner library with the layout for each page and with a LocalImageHolderView that
 * wraps the inflated page.
 */
package com.sellenex.yikao.adapater

import android.view.View

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.sellenex.yikao.R
import com.sellenex.yikao.utils.LocalImageHolderView

class NewMyCBViewHolderCreator  : CBViewHolderCreator {
    /**
     * itemView is the view inflated from the layout returned by getLayoutId.
     */
    override fun createHolder(itemView: android.view.View?): Holder<*> {
        return LocalImageHolderView(itemView)
    }
    override fun getLayoutId(): Int {
        return R.layout.item_images
    }
}
