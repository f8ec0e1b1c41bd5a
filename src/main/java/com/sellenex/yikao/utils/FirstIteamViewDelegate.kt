/*
 * Renders TestBean rows whose isComMeg is true with the iteam_first_talking layout, putting
 * createDate into tv_showData.
 */
package com.sellenex.yikao.utils

import com.sellenex.yikao.R
import com.sellenex.yikao.bean.TestBean
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class FirstIteamViewDelegate : ItemViewDelegate<TestBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.iteam_first_talking
    }

    override fun isForViewType(item: TestBean, position: Int): Boolean {
        // SeconedIteamViewDelegate tests the negation, so each item matches exactly one delegate.
        return item.isComMeg
    }

    override fun convert(holder: ViewHolder, tstBean: TestBean, position: Int) {
        holder.setText(R.id.tv_showData,tstBean.createDate)

    }
}
