/*
 * Loads the user's agreement list and shows each entry's details in a popup when it is tapped.
 * inintData reads meid and token from SPUtils and passes them to AgreementPresenter, which is
 * built with this activity as its AgreementView. Results come back through
 * CallSucessAgreementListInfo or CallFaillAgreementListInfo, which switch the StateLayout between
 * content and empty. The view lookups in inintView must run before inintListener and the result
 * callbacks, because those dereference the views with !!. While the popup is open,
 * setBackgroundAlpha dims the window, and the popup's dismiss listener restores it.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.SimpleRvAdapater
import com.sellenex.yikao.bean.AgreementListDataInfo
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.AgreementPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.AgreementView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class AgreementActivity : BaseActivity<AgreementPresenter>(), AgreementView {

    //集合适配器
    private var agreementAdapater : CommonAdapter<AgreementListDataInfo.XyinfoBean>? = null

    /**
     * Set in createPresenter; inintData dereferences it with !!, so createPresenter has to run
     * before it.
     */
    private var agreementPresenter: AgreementPresenter? = null
    var adapater : SimpleRvAdapater? = null
    //报名协议集合
    var recyRecycler : RecyclerView? = null
    //报名协议标题
    var  ivBack : ImageView? = null
    /**
     * Icon that opens TsalkingActivity; bound null-safely in inintListener.
     */
    private var  acivSmss : AppCompatImageView? = null
    //协议名称
    var tvContent : TextView? = null
    //协议名称数字
    var tvNumContent : TextView? = null
    //协议课程名称
    var tvContentsType : TextView? = null
    //协议的用途
    var tvUseContent : TextView? = null
    //协议的课时名称和数量
    var tvContentContent : TextView? = null
    //用户的名字
    var tvParytyContent : TextView? = null
    /**
     * These popup text fields are reassigned on every item click from a newly inflated view, so
     * they always point at the latest popup.
     */
    var tvPhoneContent : TextView? = null
    var tvcordContent : TextView? = null
    var tvContents : TextView? = null
    //协议popuwindows
    var mPopuWindows : PopupWindow? = null
    //关闭popuwindows
    var acivCloase : AppCompatImageView? = null

    /**
     * Shows the content view when the list has entries, and the empty view when the list is empty
     * or a DataResultException arrives.
     */
    private var stateLayout  : StateLayout? = null
    var rootview : View? = null
    //封装的popuwindows的View
    var views : View? = null

    /**
     * Pull-to-refresh container; its listener is attached in inintData.
     */
    private var refreshLayout : SmartRefreshLayout? = null

    /**
     * A non-null result with at least one entry shows content and binds a new adapter; an empty
     * list shows the empty view; a null result leaves the current state unchanged.
     */
    override fun CallSucessAgreementListInfo(agreementListDataInfo: AgreementListDataInfo?) {
        if (agreementListDataInfo != null) {
            if (agreementListDataInfo.xyinfo.size > 0) {
                stateLayout?.showContentView()
                // Rebuilt on every successful load, so a refresh replaces both the list and its
                // click listener; each row shows course_name.
                agreementAdapater = object : CommonAdapter<AgreementListDataInfo.XyinfoBean>(
                    this@AgreementActivity,
                    R.layout.iteam_aggreement,
                    agreementListDataInfo.xyinfo
                ) {
                    override fun convert(
                        holder: ViewHolder?,
                        t: AgreementListDataInfo.XyinfoBean?,
                        position: Int
                    ) {
                        if (holder != null && t != null) {
                            holder.setText(R.id.tv_aggreement_title, t.course_name)
                            holder.setText(R.id.tv_aggreement_title, t.course_name)
                        }
                    }
                }
                recyRecycler!!.adapter = agreementAdapater
                // The click handler reads from the captured agreementListDataInfo, using the
                // clicked position as the index into xyinfo.
                agreementAdapater!!.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    @SuppressLint("SetTextI18n", "InflateParams")
                    override fun onItemClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ) {
                        // Inflated with no parent on each click, so every popup gets its own view
                        // tree.
                        views = LayoutInflater.from(this@AgreementActivity)
                            .inflate(R.layout.activitiy_agreementcontent, null, false)
                        // Focusable through the constructor; outside touches are disabled next, so
                        // tapping outside does not close it and the close icon is the shown way
                        // out.
                        mPopuWindows = PopupWindow(views, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
                        mPopuWindows?.setFocusable(true)
                        mPopuWindows?.setOutsideTouchable(false)
                        tvContent = views!!.findViewById(R.id.tv_content_name_content)
                        tvContent!!.text = agreementListDataInfo.xyinfo[position].course_name
                        tvNumContent = views!!.findViewById(R.id.tv_content_num_content)
                        tvNumContent!!.text = agreementListDataInfo.xyinfo[position].postalcode
                        tvContentsType = views!!.findViewById(R.id.tv_content_type_content)
                        tvUseContent = views!!.findViewById(R.id.tv_content_use_content)
                        tvUseContent!!.text = agreementListDataInfo.xyinfo[position].price
                        tvContentContent =
                            views!!.findViewById(R.id.tv_content_contents_content)
                        // Builds the text by plain concatenation: course_name "Math" and
                        // class_hour 40 give "Math40小时 (实际以订单价格为准)".
                        if (tvContentContent != null) {
                            tvContentContent!!.text =
                                (agreementListDataInfo
                                    .xyinfo[position]
                                    .course_name
                                        + agreementListDataInfo
                                    .xyinfo[position]
                                    .class_hour
                                        + "小时 (实际以订单价格为准)")
                        }
                        tvParytyContent = views!!.findViewById(R.id.et_content_party_content)
                        tvContentsType!!.text = "示例平台针对当期考试最新考试资料"
                        // A null or empty kyname is shown as an empty string; phone and corde
                        // below follow the same rule.
                        if (TextUtils.isEmpty(agreementListDataInfo.xyinfo[position].kyname)) {
                            tvParytyContent!!.text = ""
                        } else {
                            tvParytyContent!!.text =
                                agreementListDataInfo.xyinfo[position].kyname
                        }
                        tvPhoneContent = views!!.findViewById(R.id.et_content_phone_content)
                        if (TextUtils.isEmpty(agreementListDataInfo.xyinfo[position].phone)) {
                            tvPhoneContent!!.text = ""
                        } else {
                            tvPhoneContent!!.text =
                                agreementListDataInfo.xyinfo[position].phone
                        }
                        tvcordContent = views!!.findViewById(R.id.tv_content_card_content)
                        if (TextUtils.isEmpty(agreementListDataInfo.xyinfo[position].corde)) {
                            tvcordContent!!.text = ""
                        } else {
                            tvcordContent!!.text =
                                agreementListDataInfo.xyinfo[position].corde
                        }
                        // The agreement body comes from the list-level xieyi, so it is the same
                        // for every item.
                        tvContents = views!!.findViewById(R.id.tv_content_mmine_content) as TextView?
                        tvContents!!.text = agreementListDataInfo.xieyi
                        // Dims the whole activity window to half opacity while the popup is
                        // visible.
                        setBackgroundAlpha(0.5f)
                        acivCloase = views!!.findViewById(R.id.aciv_conetn_close) as AppCompatImageView?
                        acivCloase?.let {
                            it.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Dismisses only a popup that exists and is showing.
                                    if (mPopuWindows != null && mPopuWindows!!.isShowing) {
                                        mPopuWindows?.dismiss()
                                    }
                                }
                            })
                        }
                        // Restores full opacity however the popup closes.
                        mPopuWindows?.setOnDismissListener {
                            setBackgroundAlpha(1f)
                        }
                        // The decor view serves as the anchor, so the popup is centred on the
                        // whole window with no offset.
                        rootview = getWindow().decorView
                        mPopuWindows?.showAtLocation(rootview!!, Gravity.CENTER, 0, 0)
                    }
                    override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                    ): Boolean {
                        // Returning true consumes the long press, so a long press does nothing
                        // else.
                        return true
                    }
                })
            } else {
                stateLayout?.showEmptyView()
            }
        }
    }

    /**
     * Only exceptions whose string form contains "DataResultException" switch to the empty view;
     * other errors leave the screen as it was.
     */
    override fun CallFaillAgreementListInfo(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val e: DataResultException = e as DataResultException
                stateLayout?.showEmptyView()
        }
    }

    override fun createPresenter() {
        agreementPresenter = AgreementPresenter(this)
    }

    /**
     * acivSmss is bound null-safely, but ivBack uses !!, so the layout must contain
     * iv_aggreement_left.
     */
    override fun inintListener() {
        acivSmss?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The intent is built with the application instance as its context.
                    val intent : Intent = Intent(MyApplication.getInstance(),TsalkingActivity::class.java)
                    startActivity(intent)
                }
            })
        }
        ivBack!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
    }

    /**
     * Sends the stored meid and token with the request; the result arrives asynchronously through
     * the callbacks above.
     */
    override fun inintData() {
        val spUtils = SPUtils.getInstance()
        val meid = spUtils.getString("meid")
        val token = spUtils.getString("token")
        agreementPresenter!!.getAgreementData(meid, token)

        refreshLayout?.let {
            // onRefresh re-runs inintData, which issues the same request again and attaches a
            // listener once more.
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshlayout: RefreshLayout?) {
                    inintData()
                    // Ends the refresh animation after a 2000 ms delay, whether or not the new
                    // data has arrived by then.
                    refreshlayout?.finishRefresh(2000)
                }
            })
        }
    }

    /**
     * Changes the alpha in the window's layout attributes: 0.5 dims the window, 1 restores it.
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = getWindow().getAttributes()
        lp.alpha = bgAlpha
        getWindow().setAttributes(lp)
    }

    override fun inintView() {
        //报名信息展示集合
        recyRecycler = findViewById(R.id.recy_aggreement_recycler)
        // Gives the list a default vertical LinearLayoutManager.
        recyRecycler!!.layoutManager = LinearLayoutManager(this)

        //报名协议标题
        ivBack = findViewById(R.id.iv_aggreement_left)
        acivSmss =  findViewById(R.id.aciv_aggreement_sms)
        stateLayout = findViewById(R.id.state_layout)
        refreshLayout = findViewById(R.id.refreshLayout)
    }

    /**
     * Content layout the base activity inflates for this screen.
     */
    override fun getLayout(): Int {
        return R.layout.activity_aggreement
    }

    /**
     * Failures reported through this callback leave the screen unchanged.
     */
    override fun onFail(message: String?) {

    }
}
