/*
 * Callbacks that tell a view to show an empty page, a network failure, a finished request or a
 * loading state.
 */
package com.sellenex.yikao.view

interface BaseMVPView {
    /**
     * 没有数据时页面展示
     */
    fun noData()

    /**
     * 网络请求失败
     */
    fun netError()

    /**
     * 网络请求完成
     */
    fun netFinished()

    fun loading()
}
