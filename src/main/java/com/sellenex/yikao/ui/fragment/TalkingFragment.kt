/*
 * Shows two child pages in a swipeable pager under a sliding tab strip, and offers an add icon
 * that opens the question-asking screen. inintData and inintListener work through the views that
 * inintView looks up; if any of those views are still null, their safe calls do nothing.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.view.View

import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.ui.activity.AskQuestionActivity
import com.sellenex.yikao.ui.base.BaseFragment

class TalkingFragment : BaseFragment() {

    private var tabTablayout: SlidingTabLayout? = null
    private var vpTabs: ViewPager? = null
    private var intintes: Intent? = null
    private var takingFragments: ArrayList<BaseFragment>? = null
    /**
     * Titles match pages by index, so this order must follow inintFragment: the first title is for
     * OngoingFragment and the second is for FinishFragment.
     */
    private var tabs = arrayOf("进行中", "已完成")
    private var acivAdd: AppCompatImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_talking
    }

    override fun onFail(message: String?) {

    }

    override fun inintData() {
        // Must run before the adapter is built, because takingFragments starts out null.
        inintFragment()
        vpTabs?.adapter = BaseViewpagerFragmentAdapater(childFragmentManager, takingFragments)
        // SlidingTabLayout expects one title per adapter page, which is two here.
        tabTablayout?.setViewPager(vpTabs, tabs)
    }

    private fun inintFragment() {
        takingFragments = ArrayList()
        takingFragments?.add(OngoingFragment())
        takingFragments?.add(FinishFragment())
    }

    override fun inintView(view: View) {
        tabTablayout = view.findViewById(R.id.tab_talking_tablayout)
        vpTabs = view.findViewById(R.id.vp_talking_tabs)
        acivAdd = view.findViewById(R.id.aciv_talking_add_icon)
    }

    override fun inintListener() {
        //跳转问询界面
        acivAdd?.setOnClickListener {
            intintes = Intent(MyApplication.getInstance(), AskQuestionActivity::class.java)

            intintes?.putExtra("type","T")
            startActivity(intintes)
        }

    }


}
