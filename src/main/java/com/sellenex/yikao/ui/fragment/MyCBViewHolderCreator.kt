/*
 * Gives the banner library a holder creator that inflates R.layout.item_image for each page and
 * binds it through a LocalImageHolderView built on that view.
 */
package com.sellenex.yikao.ui.fragment

import android.view.View
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.sellenex.yikao.R
import com.sellenex.yikao.utils.LocalImageHolderView

class MyCBViewHolderCreator : CBViewHolderCreator {
    override fun createHolder(itemView: View?): Holder<*> {
        return LocalImageHolderView(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image
    }

}
