/*
 * Base activity whose onCreate sets the layout from getLayout, then creates the presenter, then
 * sets up views, listeners and data, in that order so each later step can rely on the views.
 */
package com.sellenex.yikao.ui.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.sellenex.yikao.presenter.BaseView

abstract class BaseActivity<P> : AppCompatActivity(), BaseView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        createPresenter()
        inintView()
        inintListener()
        inintData()
    }

    //为activity绑定布局
    protected abstract fun getLayout(): Int

    protected abstract fun createPresenter()

    protected abstract fun inintView()

    protected open fun inintListener() {}

    protected abstract fun inintData()
}
