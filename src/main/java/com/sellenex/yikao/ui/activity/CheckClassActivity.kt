/*
 * Shows a course category as swipeable tabs and keeps a cart-count badge in its title bar. The
 * launching intent supplies a title and a sort_id. inintData shows the title and asks
 * CheckClassPresenter for the category's sub-sorts. When a token and meid are stored, it also asks
 * for the cart contents. The presenter answers through the CheckClassView callbacks: the sort list
 * becomes one PrimaryFragment and one tab per sub-sort, and the cart list sets the badge. onResume
 * repeats inintData when both stored values are present, so both requests run again each time the
 * screen comes back to the front.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.bean.ClasssListBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.presenter.CheckClassPresenter
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.PrimaryFragment
import com.sellenex.yikao.view.CheckClassView

class CheckClassActivity : BaseActivity<MainPresenter>(), CheckClassView {
    var fragments: ArrayList<BaseFragment>? = null
    var tabs: Array<String>? = null
    var currentCheck: String? = null
    var sort_id: String? = null
    var shopping: AppCompatImageView? = null
    var tvNum: TextView? = null
    private lateinit var ivLeft: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var stlTab: SlidingTabLayout
    var vpTabs: ViewPager? = null
    var checkClassPresenter: CheckClassPresenter? = null
    var name: String? = null
    var classsListBeans: ClasssListBean? = null
    /**
     * Ignores a null bean and an empty next_array, leaving any existing tabs in place. For a
     * next_array of three entries it builds three PrimaryFragment pages and three titles, each
     * taken from an entry's sort_name in list order.
     */
    override fun CallSucessClassListIInfo(classsListBean: ClasssListBean?) {
        if (null != classsListBean) {
            if (classsListBean.getNext_array().size > 0) {
                classsListBeans = classsListBean
                fragments = ArrayList()
                val num = classsListBean.getNext_array().size
                for (i in 0 until num) {
                    tabs = Array(classsListBean.getNext_array().size, { p -> classsListBean.getNext_array().get(p).getSort_name() })
                    fragments!!.add(PrimaryFragment())
                }
                // The adapter is set before the tab strip is bound, because
                // SlidingTabLayout.setViewPager needs a ViewPager that already has an adapter and
                // as many titles as pages.
                vpTabs?.setAdapter(BaseViewpagerFragmentAdapater(supportFragmentManager, fragments))

                stlTab.setViewPager(vpTabs, tabs)
            }
        }

    }

    override fun CallFaillClassListIInfo(e: Throwable?) {

    }

    override fun onFail(message: String?) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_checkclass
    }

    override fun createPresenter() {
        checkClassPresenter = CheckClassPresenter(this)
    }

    override fun inintListener() {

        ivLeft.setOnClickListener({ finish() })
        shopping?.setOnClickListener({ startActivity(Intent(this, ShoppingActivity::class.java)) })
    }

    override fun inintData() {
        currentCheck = intent.getStringExtra("currentCheck")
        sort_id = intent.getStringExtra("sort_id")
        tvTitle.setText(currentCheck)
        // Requests the sub-sorts of the chosen category; the reply arrives in
        // CallSucessClassListIInfo or CallFaillClassListIInfo.
        checkClassPresenter?.getsort("c", sort_id)
        val sp = SPUtils.getInstance()
        val meid = sp.getString("meid")
        var token = sp.getString("token")
        // The cart is only queried when a session is stored; without one no cart request is made
        // and the badge is left as it is.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            checkClassPresenter!!.getShoppingInfo(token,meid)
        }
    }

    override fun inintView() {
        ivLeft = findViewById(R.id.iv_checkclass_left)
        tvTitle = findViewById(R.id.tv_checkclass_title)
        stlTab = findViewById(R.id.tab_checkclass_tablayout)
        shopping = findViewById(R.id.aciv_checkclass_sms)
        vpTabs = findViewById(R.id.vp_checkclassg_tabs)
        tvNum = findViewById(R.id.tv_title_num)
    }

    /**
     * The badge shows the number of cart entries, so two entries show "2". An empty list, a null
     * bean or a failed request hides it.
     */
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {
        if (shoppingInfoBeans!=null){
                if (shoppingInfoBeans.getCarinfo().size>0) {
                    tvNum?.setVisibility(View.VISIBLE)
                    tvNum?.setText(shoppingInfoBeans.getCarinfo().size.toString()+"")
                }else{
                    tvNum?.setVisibility(View.GONE)
                }
        }else{
            tvNum?.setVisibility(View.GONE)
        }
    }

    override fun CallFaillShoppingInfo(e: Throwable?) {
        tvNum?.setVisibility(View.GONE)
    }

    /**
     * Re-runs inintData only when a session is stored, which sets the title again and reloads both
     * the tabs and the badge.
     */
    override fun onResume() {
        super.onResume()
        val sp = SPUtils.getInstance()
        val meid = sp.getString("meid")
        var token = sp.getString("token")
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            inintData()
        }
    }


}
