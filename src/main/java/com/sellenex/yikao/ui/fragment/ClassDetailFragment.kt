/*
 * Shows a course's detail page and lets a signed-in user pick a class tier. inintView must run
 * before inintData, because inintData dereferences tvTitle, which inintView looks up. inintData
 * reads token and meid from SPUtils and asks ClassDetailsPresenter for the course; the presenter
 * calls back into the Call* methods of this ClassDetailsView. The details callback fills the view
 * count, price and HTML intro, and wires the three tier buttons. Each tier click records type,
 * re-highlights the buttons and requests that tier's data. CallSuccessSetClassTypeInfo then
 * replaces the price, title and cover image.
 */
package com.sellenex.yikao.ui.fragment

import android.support.annotation.RequiresApi
import android.support.constraint.Group
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ClassDetailsInfoBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.SetclassTypeBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.ClassDetailsPresenter
import com.sellenex.yikao.ui.activity.ClassDetailsActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.ClassDetailsView

class ClassDetailFragment : BaseFragment(), ClassDetailsView {
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {

    }

    override fun CallFaillShoppingInfo(throwable: Throwable?) {

    }

    override fun onFail(message: String?) {

    }

    /**
     * The two-argument getColor that takes a theme, used in the click handlers, needs API 23.
     */
    @RequiresApi(23)
    override fun CallSucessClassDetailsInfo(classDetailsInfoBean: ClassDetailsInfoBean?) {
        if (classDetailsInfoBean != null) {
            // hits is shown as the people count in tvNum.
            tvNum!!.text = classDetailsInfoBean.hits
            // This base price stays until a tier response overwrites it in
            // CallSuccessSetClassTypeInfo.
            tvPrice!!.text = "￥"+classDetailsInfoBean.price
            // Without a stored token, the tier buttons get no listeners and groups keeps its
            // layout visibility. TextUtils.isEmpty treats null and "" alike.
            if (!TextUtils.isEmpty(token)) {
                // "Y": the course is split into class tiers (1 ordinary, 2 upgrade, 3 VIP)
                if (classDetailsInfoBean.is_fenban.equals("Y")) {
                    groups?.visibility=View.VISIBLE
                    // Each listener captures this response's classDetailsInfoBean. A later details
                    // callback replaces all three listeners, so clicks use the newest course_id.
                    btnOrdinary!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            type = 1
                            // Every button is reset to the unchecked look before the clicked one
                            // is highlighted, so exactly one appears selected.
                            inintDefult()
                            btnOrdinary?.background = MyApplication.getInstance().resources.getDrawable(R.drawable.btn_bg_check,null)
                            btnOrdinary?.setTextColor(resources.getColor(R.color.white,null))
                            // The presenter receives the type just set: 1, 2 or 3, depending on
                            // the button.
                            classDetailsPresenter?.getCheckClassTypeData(classDetailsInfoBean.course_id, type, token, meid)
                        }

                    })
                    btnUpgrade?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            type = 2
                            inintDefult()
                            btnUpgrade?.background = MyApplication.getInstance().resources.getDrawable(R.drawable.btn_bg_check,null)
                            btnUpgrade?.setTextColor(resources.getColor(R.color.white,null))
                            classDetailsPresenter?.getCheckClassTypeData(classDetailsInfoBean.course_id, type, token, meid)
                        }

                    })
                    btnVIP?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            type = 3
                            inintDefult()
                            btnVIP?.background = MyApplication.getInstance().resources.getDrawable(R.drawable.btn_bg_check,null)
                            btnVIP?.setTextColor(resources.getColor(R.color.white,null))
                            classDetailsPresenter?.getCheckClassTypeData(classDetailsInfoBean.course_id, type, token, meid)
                        }

                    })
                } else if (classDetailsInfoBean.is_fenban.equals("N")) {
                    groups?.visibility=View.GONE
                }
            }
            // The intro is loaded whether or not the user is signed in. The base URL gives
            // relative links and images in the HTML something to resolve against.
            webContent!!.loadDataWithBaseURL("http://www.course-host.example", classDetailsInfoBean.intro, "text/html", "utf-8", null)
        }
    }

    override fun CallFaillCollectionInfo(throwable: Throwable?) {

    }

    override fun CallSucessColltionInfo(jiuCuoBean: JiuCuoBean?) {
    }

    override fun CallFaillClassDetailsInfo(throwable: Throwable?) {
    }

    override fun CallSuccessSetClassTypeInfo(setclassTypeBean: SetclassTypeBean?) {
        if (setclassTypeBean != null) {
            // The selected tier's course_id is persisted under "courseIds" in SharedPreferences,
            // overwriting any earlier selection.
            SPUtils.getInstance().put("courseIds", setclassTypeBean.course_id)
            tvPrice!!.text = "￥" + setclassTypeBean.price
            tvTitle!!.setText(setclassTypeBean.course_name)
            // The cover goes into acivImg, a view owned by the hosting ClassDetailsActivity, not
            // this fragment. This line needs the fragment to still be attached, since activity is
            // dereferenced with !!.
            Glide.with(activity!!.baseContext).load(setclassTypeBean?.cover_image).into(myActivity?.acivImg as ImageView)
        }
    }

    override fun CallFaillSetClassTypeInfo(throwable: Throwable?) {

        if (throwable != null) {
            ToastUtils.showShort(throwable.message)
        }
    }

    override fun CallSuccessAddShooppingTypeInfo(jiuCuoBean: JiuCuoBean?) {
       // A short toast appears only when the bean is non-null and its state equals 1; other states
       // stay silent.
       if (jiuCuoBean!=null&&jiuCuoBean.state==1){
           ToastUtils.showShort("加入购物车成功")
       }
    }

    override fun CallFaillAddShooppingTypeInfo(e: Throwable?) {

    }


    var myActivity: ClassDetailsActivity? = null
    var tvNum: TextView? = null
    var tvPrice: TextView? = null
    var webContent: WebView? = null
    var token: String? = null
    var meid: String? = null
    var tvTitle: TextView? = null

    var classDetailsPresenter: ClassDetailsPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.activitiy_classdetail
    }

    override fun inintData() {
        // The host is cast to ClassDetailsActivity, which supplies courseName and courseId. Any
        // other host fails this cast.
        myActivity = activity as ClassDetailsActivity?
        tvTitle!!.setText(myActivity?.courseName)
        val spUtils = SPUtils.getInstance()
        token = spUtils.getString("token")
        meid = spUtils.getString("meid")
        // meid comes from the same preferences as token. The first argument "c" is passed to the
        // presenter unchanged.
        classDetailsPresenter?.getClaaDetailsData("c", myActivity!!.courseId, meid)
    }

    override fun inintView(view: View) {
        btnOrdinary = view.findViewById(R.id.btn_classdetail_ordinary)
        btnUpgrade = view.findViewById(R.id.btn_classdetail_upgrade)
        groups = view.findViewById(R.id.groups)
        btnVIP = view.findViewById(R.id.btn_classdetail_vip)
        tvTitle = view.findViewById(R.id.tv_classdetail_title)
        // Upgrade starts highlighted to match the default type of 2 before any click.
        btnUpgrade?.setBackgroundDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.btn_bg_check))
        btnUpgrade?.setTextColor(resources.getColor(R.color.white))
        tvNum = view.findViewById(R.id.tv_classdetails_people_num)
        tvPrice = view.findViewById(R.id.tv_classdetails_price)
        webContent = view.findViewById(R.id.web_classtype_content)
        // The argument is a percentage, so the intro renders at 90% zoom at first.
        webContent!!.setInitialScale(90)
    }

    override fun inintListener() {

    }

    var btnOrdinary: TextView? = null
    var btnUpgrade: TextView? = null
    var groups: Group? = null
    var btnVIP: TextView? = null
    /**
     * This is the currently selected tier. It starts at 2 (upgrade), matching the initial
     * highlight.
     */
    var type = 2
    /**
     * Every tier button gets the unchecked background and the gray check_bottom_color text. The
     * click handlers depend on this reset before they highlight one button.
     */
    fun inintDefult() {
        val drawable = MyApplication.getInstance().resources.getDrawable(R.drawable.btn_bg_nocheck)
        val colorGray = resources.getColor(R.color.check_bottom_color)
        btnOrdinary!!.setBackgroundDrawable(drawable)
        btnOrdinary!!.setTextColor(colorGray)
        btnUpgrade?.setBackgroundDrawable(drawable)
        btnUpgrade?.setTextColor(colorGray)
        btnVIP?.setBackgroundDrawable(drawable)
        btnVIP?.setTextColor(colorGray)
    }

    override fun createPresenter() {
        // The presenter is built with the host activity, and this fragment is attached to receive
        // its callbacks. inintData calls it through ?., so the request is skipped if this method
        // has not run first.
        classDetailsPresenter = ClassDetailsPresenter(activity)
        classDetailsPresenter?.attachView(this)
    }
}
