/*
 * Renders TestBean rows whose isComMeg is false with the iteam_seconed_talking layout, putting
 * createDate into tv_seconed_content.
 */
package com.sellenex.yikao.utils

import com.sellenex.yikao.R
import com.sellenex.yikao.bean.TestBean
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class SeconedIteamViewDelegate : ItemViewDelegate<TestBean>{
    override fun getItemViewLayoutId(): Int {
        return R.layout.iteam_seconed_talking
    }

    override fun isForViewType(item: TestBean, position: Int): Boolean {
        // Negates FirstIteamViewDelegate's test, so every item is claimed by exactly one of the
        // two delegates.
        return !item.isComMeg
    }

    override fun convert(holder: ViewHolder, tstBean: TestBean, position: Int) {
        holder.setText(R.id.tv_seconed_content,tstBean.createDate)
    }

}
