/*
 * Hosts a ViewPager whose fragment pages are chosen by the Intent's "size" extra, and finishes
 * when the close icon is tapped. onCreate fills the fragment list, passes it to
 * BaseViewpagerFragmentAdapater and then wires the close button.
 */
package com.sellenex.yikao.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v4.view.ViewPager
import android.view.View

import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.PublicsFragment
import com.sellenex.yikao.ui.fragment.QQPublicsFragment
import com.sellenex.yikao.ui.fragment.SubscribeFragment

class TransparentActivity : AppCompatActivity() {
    var viewpagerBg: ViewPager? = null
    var acivClose: AppCompatImageView? = null
    var size: Int? = 0

    /**
     * Starts empty; both init methods replace it with a new list instead of appending to it.
     */
    var fragmetns: ArrayList<BaseFragment> = ArrayList();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iteam_wetach)
        viewpagerBg = findViewById(R.id.viewpaget_bg)
        acivClose = findViewById(R.id.aciv_wetach_close)
        size = intent.getIntExtra("size",0);

        // number of pages to show: 2 or 3
        when (size) {
            // Any other size, including the default 0 when the extra is absent, leaves fragmetns
            // empty when it reaches the adapter.
            2 -> inintFragment();
            3 -> inintFragments();
        }
        // The adapter receives whatever fragmetns holds at this point, so the list must be filled
        // first.
        viewpagerBg!!.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragmetns);
        acivClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

    }

    private fun inintFragment() {
        fragmetns = ArrayList();
        fragmetns.add(SubscribeFragment())
        fragmetns.add(PublicsFragment())
    }

    /**
     * Builds the same first two pages as inintFragment and adds QQPublicsFragment as the third.
     */
    private fun inintFragments() {
        fragmetns = ArrayList();
        fragmetns.add(SubscribeFragment())
        fragmetns.add(PublicsFragment())
        fragmetns.add(QQPublicsFragment())
    }
}
