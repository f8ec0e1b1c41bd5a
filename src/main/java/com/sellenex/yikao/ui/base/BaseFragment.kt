/*
 * Inflates the subclass's layout and keeps it in views. Once that view exists, it runs the
 * subclass hooks in a fixed order: createPresenter, inintView, inintData, inintListener.
 */
package com.sellenex.yikao.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellenex.yikao.presenter.BaseView

abstract class BaseFragment :Fragment(),BaseView{
    var views:View?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views=inflater.inflate(getLayoutId(),container,false) as View
        return views
    }

    //为fragment绑定布局
    abstract fun getLayoutId():Int
    /**
     * The presenter is created first so that inintData can use it. The view passed in here is the
     * one onCreateView returned, so views holds the same object.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            createPresenter()
        inintView(views as View)

       inintData()

        inintListener()
    }

    open protected fun inintListener() {}


    open protected fun createPresenter() {

    }
    abstract fun inintData()

    abstract fun inintView(view: View)
}
