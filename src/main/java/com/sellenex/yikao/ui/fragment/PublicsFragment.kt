/*
 * Gives BaseFragment the fragment_publics layout and leaves view setup, data loading and failure
 * handling empty.
 */
package com.sellenex.yikao.ui.fragment

import android.view.View

import com.sellenex.yikao.R
import com.sellenex.yikao.ui.base.BaseFragment

class PublicsFragment : BaseFragment(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_publics
    }

    override fun onFail(message: String?) {
    }

    override fun inintView(view: View) {
    }

    override fun inintData() {
    }
}
