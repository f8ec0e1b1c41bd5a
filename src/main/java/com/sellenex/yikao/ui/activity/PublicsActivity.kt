/*
 * Shows a course list under an auto-turning banner, and lets the user pull down to reload both.
 * createPresenter makes a PublicsPresenter bound to this view. inintData fills the banner with
 * three local images and asks the presenter for data. The data comes back through
 * CallSucessPublicsInfo, which builds a new adapter over the received list and sets it on the
 * RecyclerView. Tapping a row opens VideoClassActivity with that course's details when the stored
 * "is_logon" flag is true, and the login screen otherwise; CallFaillPublicsInfo and onFail have
 * empty bodies.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.PublicsBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.presenter.PublicsPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.fragment.MyCBViewHolderCreator
import com.sellenex.yikao.view.PublicsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class PublicsActivity : BaseActivity<MainPresenter>(), PublicsView {
    var ivBack: ImageView? = null
    /**
     * Set only in createPresenter; inintData dereferences it with !!, so createPresenter must run
     * before inintData.
     */
    var publicsPresenter: PublicsPresenter? = null
    /**
     * Drawable resource ids for the banner pages, kept in one field so each refresh can clear and
     * refill the same list.
     */
    val imgs = ArrayList<Int>()
    var mBanner: ConvenientBanner<Int>? = null
    var rvRecycler: RecyclerView? = null
    var publicsAdapater: CommonAdapter<PublicsBean>? = null
    var smartrefreshlayout: SmartRefreshLayout? = null

    override fun onFail(message: String?) {

    }

    override fun createPresenter() {
        publicsPresenter = PublicsPresenter(this)
    }

    override fun inintListener() {
        ivBack!!.setOnClickListener { finish() }
    }

    override fun inintData() {
        // inintData runs again on every refresh, so start the banner list afresh
        imgs.clear()
        imgs.add(R.drawable.talk_banner1)
        imgs.add(R.drawable.talk_banner2)
        imgs.add(R.drawable.talk_banner3)
        publicsPresenter!!.getPublic()
        // startTurning(4000) moves the banner to the next page every 4000 ms.
        mBanner!!.setPages(MyCBViewHolderCreator(), imgs).startTurning(4000)
        // The listener calls inintData again, which repeats the data request and the banner setup
        // and registers this same listener once more.
        smartrefreshlayout?.setOnRefreshListener {
            inintData()
            if (smartrefreshlayout != null) {
                // The refresh header closes after a fixed 2000 ms delay, not when the presenter's
                // answer arrives.
                smartrefreshlayout!!.finishRefresh(2000)
            }
        }
    }

    override fun inintView() {
        rvRecycler = findViewById(R.id.rv_publics_recycler);
        rvRecycler?.layoutManager = LinearLayoutManager(this)
        // Tells RecyclerView that changes to the items do not change the list's own size.
        rvRecycler?.setHasFixedSize(true);
        rvRecycler?.isNestedScrollingEnabled = false;
        ivBack = findViewById(R.id.iv_publics_back)
        mBanner = findViewById(R.id.conbanner_publics_banner)
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout)

    }

    override fun getLayout() = R.layout.activity_publics

    /**
     * Each successful response builds a new adapter over the received list instead of updating the
     * old one. A null list leaves the current adapter in place.
     */
    override fun CallSucessPublicsInfo(publicsBean: List<PublicsBean>?) {
        if (publicsBean != null) {
            publicsAdapater = object : CommonAdapter<PublicsBean>(this, R.layout.iteam_publics, publicsBean) {
                override fun convert(holder: ViewHolder?, t: PublicsBean?, position: Int) {
                    if (holder != null && t != null) {
                        holder.setText(R.id.tv_publics_name, t.zj_name)
                        holder.setText(R.id.tv_publics_title, t.course_name)
                        // The teacher image shows the same course drawable while it loads and when
                        // it fails; the cover image below has no such fallback.
                        Glide.with(this@PublicsActivity).load(t.zj_img).apply(
                                RequestOptions().error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu)).placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                        ).into(holder.getView(R.id.aciv_iteam_icon) as ImageView);
                        Glide.with(this@PublicsActivity).load(t.cover_image).into(holder.getView(R.id.iv_publics_img) as ImageView);
                    }
                }
            }
            rvRecycler?.adapter = publicsAdapater
            publicsAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    // A missing "is_logon" key reads as false, so the user is sent to
                    // LogionActivity.
                    if (SPUtils.getInstance().getBoolean("is_logon")) {
                        val intent = Intent(this@PublicsActivity, VideoClassActivity::class.java)
                        // position indexes the same list the adapter was built from, so the name,
                        // id, cover and page address all belong to the tapped row.
                        intent.putExtra("course_names", publicsBean[position].course_name)
                        intent.putExtra("courseIds", publicsBean[position].course_id)
                        intent.putExtra("image", publicsBean[position].cover_image)
                        intent.putExtra("url", "http://m.course.example/Home/Course/videoinfo/vid/" + publicsBean[position].course_id + ".html")
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this@PublicsActivity, LogionActivity::class.java))
                    }
                }

                // Returning true marks the long press as consumed, so it triggers nothing else.
                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return true
                }
            })
        }
    }

    override fun CallFaillPublicsInfo(throwable: Throwable?) {

    }
}
