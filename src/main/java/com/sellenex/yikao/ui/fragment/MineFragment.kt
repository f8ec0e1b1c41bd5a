/*
 * Builds the account page: a header showing avatar, nickname, signature and balance, plus a
 * nine-entry menu list, all inside a pull-to-refresh scroll view. User data is requested through
 * MinePresenter on every resume and on each pull-to-refresh, and the presenter reports back
 * through the MineView callbacks below, which fill the header and cache each non-empty value in
 * SPUtils. A DataResultException on that request clears the stored token and resets the header to
 * its logged-out look. Most click handlers read the "token" preference at click time and send the
 * user to LogionActivity when it is empty. inintView must run before inintData and inintListener,
 * because those use the view fields it assigns; until then the safe calls silently do nothing.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.MineIteamAdapater
import com.sellenex.yikao.bean.GetUsernewsBean
import com.sellenex.yikao.bean.UpLoadAvatarBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MinePresenter
import com.sellenex.yikao.ui.activity.AgreementActivity
import com.sellenex.yikao.ui.activity.ApplyLearnActivity
import com.sellenex.yikao.ui.activity.ClassActivity
import com.sellenex.yikao.ui.activity.CouponActivity
import com.sellenex.yikao.ui.activity.DownLoadVideoActivity
import com.sellenex.yikao.ui.activity.InvoiceActivity
import com.sellenex.yikao.ui.activity.LiveVideoActivity
import com.sellenex.yikao.ui.activity.LogionActivity
import com.sellenex.yikao.ui.activity.MyCollectionActivity
import com.sellenex.yikao.ui.activity.OrderActivity
import com.sellenex.yikao.ui.activity.PayMoneyActivity
import com.sellenex.yikao.ui.activity.SetActivity
import com.sellenex.yikao.ui.activity.SetDataActivity
import com.sellenex.yikao.ui.activity.SettingActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.utils.OnItemClickListener
import com.sellenex.yikao.view.MineView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MineFragment : BaseFragment(), MineView {
    var tvClick :TextView? =null
    var smartrefreshlayout : SmartRefreshLayout? =null
    private var minePresenter: MinePresenter? = null
    private var recyIteam: RecyclerView? = null
    private var acivPay: AppCompatImageView? = null
    private var tvPay: TextView? = null
    private var acivSms: AppCompatImageView? = null
    private var acivIcon: AppCompatImageView? = null
    private var tvName: TextView? = null
    private var tvGexing: TextView? = null
    private var tvMoney: TextView? = null
    private var scrollviews: NestedScrollView? = null
    private var adapater: MineIteamAdapater? = null
    /**
     * phones, name, icon and moneys hold the values from the most recent successful user-info
     * response.
     */
    private var phones: String? = null
    private var name: String? = null
    private var icon: String? = null
    private var moneys: String? = null
    var signature: String? = null
    /**
     * Parallel to nameList and to the positions handled in inintData's click listener: index 0 is
     * the first drawable, the first name and the OrderActivity branch. Adding or reordering an
     * entry means changing all three together.
     */
    private val iconList = arrayOf(
            R.drawable.wodetiku,
            R.drawable.wodeshipin,
            R.drawable.shipinzhibo,
            R.drawable.xiazai,
            R.drawable.wodeshoucang,
            R.drawable.wodeyouhuiquan,
            R.drawable.wodexieyi,R.drawable.shenqingchongxue,R.drawable.kaijufapiao)
    private val nameList = arrayOf("我的订单", "我的课程", "视频直播", "视频下载", "我的收藏", "优惠券", "我的协议","申请重学","开具发票" )
    /**
     * Shared by both header click handlers; each click builds a new Intent and overwrites this
     * field before starting it.
     */
    private var intnet: Intent? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun CallSucessUploadAvatarData(upLoadAvatarBean: UpLoadAvatarBean?) {

    }

    /**
     * The match uses the text of e.toString(), which for a Throwable begins with its class name. A
     * null e gives "null", so nothing happens.
     */
    override fun CallFaillUploadAvatarData(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val dataResultException = e as DataResultException
        }
    }

    /**
     * Each field is cached in SPUtils only when it is non-empty, so an empty value from the server
     * leaves the earlier cached value in place while the view shows a default. For example, a
     * blank balance shows "****" but keeps the old "money" preference.
     */
    override fun CallSuccessMineInfo(bean: GetUsernewsBean?) {
        if (bean != null) {
            phones = bean.mobile_phone
            if (!TextUtils.isEmpty(phones) && phones != null && phones != "") {
                SPUtils.getInstance().put("phone", phones)
            }

            icon = bean.avatar
            // Only a null avatar takes the else branch. Any other value goes to Glide, which shows
            // the same drawable while loading and on error, cropped to a circle.
            if (icon != null) {
                val options = RequestOptions()
                        .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
                        .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
                        .circleCrop()
                // acivIcon!! throws if inintView has not assigned the head image view yet.
                Glide.with(this)
                        .load(icon)
                        .apply(options)
                        .into(acivIcon!!)
                SPUtils.getInstance().put("avatar", icon)
            } else {
                acivIcon?.setImageDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.pingfanshijie))
            }
            name = bean.nick_name
            if (!TextUtils.isEmpty(name)) {
                tvName?.text = name
                SPUtils.getInstance().put("name", name)
            } else
            {
                tvName?.text = "登录"
            }
            moneys = bean.balance
            if (!TextUtils.isEmpty(moneys)) {
                tvMoney?.text = moneys
                SPUtils.getInstance().put("money", moneys)
            } else {
                tvMoney?.text = "****"
            }
            signature = bean.signature
            if (!TextUtils.isEmpty(signature)) {
                tvGexing?.text = signature
                SPUtils.getInstance().put("signature", signature)
            } else {
                tvGexing?.text = "生活不止眼前的苟且，还有诗和远方"
            }
            // These listeners are installed again on every successful response and replace the
            // previous ones. The captured bean therefore makes SetActivity receive the nickname
            // and signature from the latest response.
            tvGexing?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The token is read when the view is clicked, not when the listener is
                    // created, so logging in or out in between is taken into account.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(Intent(getActivity()?.baseContext, LogionActivity::class.java))
                    } else {
                        // The signature and nickname handlers differ only in the title extra, the
                        // "current" value (5 here, 1 below) and which bean field is passed as
                        // "data".
                        intnet = Intent(activity, SetActivity::class.java)
                        intnet?.putExtra("name", "个性签名")
                        intnet?.putExtra("nicheng", bean.nick_name)
                        intnet?.putExtra("current", 5)
                        intnet?.putExtra("isset", true)
                        intnet?.putExtra("data", bean.signature)
                        startActivity(intnet)
                    }
                }

            })
            tvName?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(Intent(getActivity()?.baseContext, LogionActivity::class.java))
                    } else {
                        intnet = Intent(activity, SetActivity::class.java)
                        intnet?.putExtra("name", "我的昵称")
                        intnet?.putExtra("isset", true)
                        intnet?.putExtra("nicheng", bean.nick_name)
                        intnet?.putExtra("current", 1)
                        intnet?.putExtra("data", bean.nick_name)
                        startActivity(intnet)
                    }
                }
            })
        }
    }

    /**
     * Resources.getDrawable(id, theme) with a theme argument needs API 21, which is why the
     * annotation is present.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun CallFailMineInfo(e: Throwable?) {
        // Only this exception type resets the session. Other failures leave the header and stored
        // token untouched.
        if (e.toString().contains("DataResultException")) {
            val dataResultException = e as DataResultException
            // The server rejected the session: log out and show the logged-out state
            val spUtils = SPUtils.getInstance()
            // With an empty token, every token check in this fragment then routes to
            // LogionActivity until the user logs in again.
            spUtils.put("token", "")
            spUtils.put("is_logon", false)
            tvName?.text = "登录"
            acivIcon?.setImageDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.pingfanshijie,null))
            tvMoney?.text = "****"
            tvGexing?.text = "登录后获取您炫酷的签名"
        }
    }

    override fun onFail(message: String?) {

    }

    /**
     * The presenter is built with the host activity, and attaching this fragment as its view makes
     * the CallSuccess and CallFail methods the receivers of its results.
     */
    override fun createPresenter() {
        minePresenter = MinePresenter(activity)
        minePresenter?.attachView(this)
    }

    /**
     * baseContext!! throws if the fragment is no longer attached to an activity. A new adapter
     * replaces the old one each time this runs, including on every refresh.
     */
    override fun inintData() {
        adapater = MineIteamAdapater(activity?.baseContext!!, iconList, nameList)
        recyIteam?.adapter = adapater
        adapater?.setOnItemClickListener(object : OnItemClickListener {
            // When no token is stored, every position opens the login screen. Otherwise each
            // position opens the screen for the name at the same index in nameList; a position
            // outside 0..8 does nothing.
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                val token = SPUtils.getInstance().getString("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(Intent(activity?.baseContext ?: null, LogionActivity::class.java))
                } else {
                    when (position) {
                        0 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, OrderActivity::class.java))
                        }
                        1 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, ClassActivity::class.java))
                        }
                        2 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, LiveVideoActivity::class.java))
                        }
                        3 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, DownLoadVideoActivity::class.java))
                        }
                        4 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, MyCollectionActivity::class.java))
                        }
                        5 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, CouponActivity::class.java))
                        }
                        6 -> {
                            activity?.startActivity(Intent(activity?.baseContext ?: null, AgreementActivity::class.java))
                        }
                        7->{
                            activity?.startActivity(Intent(activity?.baseContext ?: null,ApplyLearnActivity::class.java))
                        }
                        8->{
                            activity?.startActivity(Intent(activity?.baseContext ?: null,InvoiceActivity::class.java))
                        }
                    }
                }
            }

        })
        // Refreshing calls inintData again, which rebuilds the adapter and registers this same
        // listener again.
        smartrefreshlayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                inintData()
                val token = SPUtils.getInstance().getString("token")
                val meid = SPUtils.getInstance().getString("meid")
                // The request is sent when either token or meid is non-empty. This matches
                // onResume but is looser than the pay handlers, which require both.
                if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(meid)) {
                    minePresenter?.getMineInfo(token, meid)
                }
                // The refresh animation stops after a 2000 ms delay whether or not the user-info
                // response has arrived.
                smartrefreshlayout?.finishRefresh(2000)
            }

        })
    }

    /**
     * Coming back from SetActivity, SetDataActivity or the login screen lands here, so the header
     * is reloaded each time the fragment becomes visible, and the scroll position returns to the
     * top.
     */
    override fun onResume() {
        super.onResume()
        scrollviews?.scrollTo(0,0)
        val spUtils = SPUtils.getInstance()
        val token = spUtils.getString("token")
        val meid = spUtils.getString("meid")
        if(!TextUtils.isEmpty(token)||!TextUtils.isEmpty(meid)) {
            minePresenter?.getMineInfo(token, meid)
        }
    }

    override fun inintListener() {
        // tvClick opens the profile-data screen for a logged-in user and the login screen
        // otherwise.
        tvClick?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(Intent(getActivity()?.baseContext ?: null, LogionActivity::class.java))
                } else {
                    activity?.startActivity(Intent(activity?.baseContext ?: null, SetDataActivity::class.java))
                }
            }

        })
        // The pay handlers check both token and meid. If either is empty, the user goes to login,
        // even when the token alone would pass the other checks.
        acivPay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val spUtils1 = SPUtils.getInstance()
                val token1 = spUtils1.getString("token")
                val meid1 = spUtils1.getString("meid")
                if (TextUtils.isEmpty(token1) || TextUtils.isEmpty(meid1)) {
                    activity?.startActivity(Intent(activity?.baseContext ?: null, LogionActivity::class.java))
                } else {
                    activity?.startActivity(Intent(activity?.baseContext ?: null, PayMoneyActivity::class.java))
                }
            }

        })
        // This handler behaves the same as the pay icon handler above, so the balance label and
        // the icon open the same screen.
        tvPay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val spUtils2 = SPUtils.getInstance()
                val token2 = spUtils2.getString("token")
                val meid = spUtils2.getString("meid")
                if (TextUtils.isEmpty(token2) || TextUtils.isEmpty(meid)) {
                    startActivity(Intent(getActivity()?.baseContext ?: null, LogionActivity::class.java))
                } else {
                    activity?.startActivity(Intent(activity?.baseContext ?: null, PayMoneyActivity::class.java))
                }
            }

        })
        // The settings entry is the only handler here with no login check.
        acivSms?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.startActivity(Intent(getActivity()?.baseContext, SettingActivity::class.java))
            }

        })
    }

    /**
     * Runs before data and listener setup; it assigns every view field that the other methods
     * reach through safe calls.
     */
    override fun inintView(view: View) {
        recyIteam = view.findViewById<RecyclerView>(R.id.recy_mine_iteam)
        recyIteam?.layoutManager = LinearLayoutManager(activity?.baseContext)
        // The list size does not depend on its contents, since the menu always has the same nine
        // entries.
        recyIteam?.setHasFixedSize(true)
        // With nested scrolling off, the list does not scroll by itself and moves with the
        // enclosing NestedScrollView that onResume scrolls back to the top.
        recyIteam?.isNestedScrollingEnabled = false
        acivPay = view.findViewById<AppCompatImageView>(R.id.aciv_mine_pay_icon)
        tvPay = view.findViewById<TextView>(R.id.tv_mine_pay)
        acivSms = view.findViewById<AppCompatImageView>(R.id.aciv_mine_sms)
        tvName = view.findViewById<TextView>(R.id.tv_mine_name)
        acivIcon = view.findViewById<AppCompatImageView>(R.id.aciv_mine_head)
        tvGexing = view.findViewById<TextView>(R.id.tv_mine_gexing)
        tvMoney = view.findViewById<TextView>(R.id.tv_mine_money)
        scrollviews = view.findViewById<NestedScrollView>(R.id.scrollview)
        smartrefreshlayout = view.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
        tvClick = view.findViewById<TextView>(R.id.tv_mine_click)
    }

}
