/*
 * Shows one course's detail screen: a cover image, a pager with two tabbed fragments, a cart count
 * badge, and buttons to favourite the course, add it to the cart, try a free paper and share it.
 * Requests go out through ClassDetailsPresenter, and results come back through the
 * ClassDetailsView callbacks. inintData sends the cart and detail requests.
 * CallSucessClassDetailsInfo then fills the views and binds the button listeners from the returned
 * bean. inintView must run before details arrive, because the cover view is dereferenced with !!
 * there. The activity is also Parcelable, carrying only the tab titles and the course name.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.adapater.BaseViewpagerFragmentAdapater
import com.sellenex.yikao.bean.ClassDetailsInfoBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.SetclassTypeBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.ClassDetailsPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.ClassAboutFragment
import com.sellenex.yikao.ui.fragment.ClassDetailFragment
import com.sellenex.yikao.utils.WrapContentHeightViewPager
import com.sellenex.yikao.view.ClassDetailsView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.utils.ShareBoardlistener

import java.util.ArrayList

class ClassDetailsActivity() : BaseActivity<ClassDetailsPresenter>(), ClassDetailsView, Parcelable {

    /**
     * Tab titles, matched by index to the fragments built in inintFragment, so both lists need the
     * same length and order.
     */
    private var tabs = arrayOf("课程介绍", "相关课程")
    private lateinit var fragments: ArrayList<BaseFragment>
    private var slTab: SlidingTabLayout? = null
    private var vpTbas: WrapContentHeightViewPager? = null
    private var classDetailsPresenter: ClassDetailsPresenter? = null
    /**
     * Read from the "courseIds" intent extra on each inintData call and sent with the detail,
     * favourite and trial requests.
     */
    var courseId: String? = null
    /**
     * Member id taken from SPUtils; an empty value means no stored login, which leaves the
     * favourite button unchecked and skips the cart request.
     */
    var meid: String? = null
    private var ivBack: ImageView? = null
    private var ivShop: ImageView? = null
    private var rlAddshoucang: RelativeLayout? = null
    private var rbAddshoucang: RadioButton? = null
    /**
     * Mirrors whether the course is favourited; set from is_shoucang when details arrive and
     * flipped on each successful favourite reply.
     */
    private var flage = false
    var courseName: String? = null
    var acivImg: AppCompatImageView? = null
    private var rlAddShopping: RelativeLayout? = null
    private var rlAddusd: RelativeLayout? = null
    /**
     * Last detail bean received, kept so the share board can build a web link from htmlpath and
     * course_name.
     */
    var classDetailsInfoBeans: ClassDetailsInfoBean? = null
    private var ivShare: ImageView? = null
    /**
     * Reassigned on every non-mini-program share, so it holds the most recent link.
     */
    var web: UMWeb? = null
    private var tvNum: TextView? = null

    /**
     * Reads fields in the same order writeToParcel writes them: the tab array first, then the
     * course name.
     */
    constructor(parcel: Parcel) : this() {
        tabs = parcel.createStringArray()
        courseName = parcel.readString()
    }


    @SuppressLint("SetTextI18n")
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {
        if (shoppingInfoBeans != null) {
            if (shoppingInfoBeans.carinfo.size>0){
                tvNum?.visibility= View.VISIBLE
                tvNum?.text= ""+shoppingInfoBeans.carinfo.size
            }else{
                tvNum?.visibility= View.GONE
            }
        }else{
            tvNum?.visibility= View.GONE
        }
    }

    override fun CallFaillShoppingInfo(e: Throwable?) {
        // Throwable.toString starts with the class name, so this text test picks out
        // DataResultException before the cast; a null e becomes "null" and is skipped, leaving the
        // badge as it was.
        if (e.toString().contains("DataResultException")) {
            val e1 = e as DataResultException
            tvNum?.visibility= View.GONE
        }
    }



    /**
     * On state 1 shows a success toast and reruns inintData so the cart badge and details are
     * fetched again; any other state shows the server message.
     */
    override fun CallSuccessAddShooppingTypeInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            if (jiuCuoBean.state == 1) {
                ToastUtils.showShort("加入购物车成功")
                inintData()
            } else {
                ToastUtils.showShort(jiuCuoBean.msg)
            }
        }
    }

    override fun CallSuccessSetClassTypeInfo(setclassTypeBean: SetclassTypeBean?) {

    }

    override fun CallFaillSetClassTypeInfo(e: Throwable?) {

    }

    /**
     * Only a DataResultException has its message shown; other failures show nothing.
     */
    override fun CallFaillAddShooppingTypeInfo(e: Throwable?) {
        if (e.toString().contains("DataResultException")) {
            val e1 = e as DataResultException
            ToastUtils.showShort(e1.msg)
        }
    }

    /**
     * Any non-null reply flips flage and the radio button, then refetches details so the favourite
     * listener is rebound with the new is_shoucang value it sends on the next click.
     */
    override fun CallSucessColltionInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            if (flage == true) {
                flage = false
                rbAddshoucang?.isChecked = false
            } else {
                flage = true
                rbAddshoucang?.isChecked = true
            }
            ToastUtils.showShort(jiuCuoBean.msg)
            //重新加载数据
            classDetailsPresenter?.getClaaDetailsData("c", courseId, meid)
        }
    }

    override fun CallFaillCollectionInfo(e: Throwable?) {
    }


    override fun createPresenter() {
        classDetailsPresenter = ClassDetailsPresenter(this)
    }

    override fun onFail(message: String?) {
    }

    override fun getLayout(): Int {
        return R.layout.activity_classdetails
    }

    /**
     * The back icon closes the screen and the cart icon opens ShoppingActivity; the other buttons
     * get listeners only once details arrive.
     */
    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        ivShop?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@ClassDetailsActivity, ShoppingActivity::class.java))
            }
        })
    }

    /**
     * Runs again on resume and after a successful cart add, so each call refetches data and
     * replaces the fragment list and pager adapter with new instances.
     */
    override fun inintData() {
        courseName = intent.getStringExtra("courseName")
        courseId = intent.getStringExtra("courseIds")

        val instance = SPUtils.getInstance()
        meid = instance.getString("meid")
        val token = instance.getString("token")
        // The cart count is requested only when both a token and a member id are stored.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            classDetailsPresenter?.getShoppingInfo(token, meid)
        }

        // The detail request goes out even when meid is empty, so the course still loads without a
        // stored login.
        classDetailsPresenter?.getClaaDetailsData("c", courseId, meid)
        inintFragment()
        vpTbas?.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments)
        slTab?.setViewPager(vpTbas, tabs)
    }

    /**
     * Order here sets tab order: index 0 is the detail fragment and index 1 the related-courses
     * fragment, matching tabs.
     */
    private fun inintFragment() {
        fragments = ArrayList<BaseFragment>()
        fragments.add(ClassDetailFragment())
        fragments.add(ClassAboutFragment())
    }


    override fun inintView() {
        ivBack = findViewById(R.id.iv_classdetails_back)
        slTab = findViewById(R.id.tab_classdetails_tablayout)
        vpTbas = findViewById(R.id.vp_classdetails_tabs)
        ivShop = findViewById(R.id.iv_classdetails_shopping)
        acivImg = findViewById(R.id.aciv_classdetails_img)
        rbAddshoucang = findViewById(R.id.rb_checkclass_addshoucang)
        rlAddshoucang = findViewById(R.id.rl_classdetail_addshoucang)
        rlAddShopping = findViewById(R.id.rl_classdetail_addshopping)
        rlAddusd = findViewById(R.id.rl_classdetail_adduse)
        ivShare = findViewById(R.id.iv_classdetails_share)
        tvNum=findViewById(R.id.tv_title_num)
    }

    /**
     * Refreshes the screen each time it returns to the front, such as after the login screen, but
     * only when a token and a member id are both stored.
     */
    override fun onResume() {
        super.onResume()

        val instance = SPUtils.getInstance()
        val meid = instance.getString("meid")
        val token = instance.getString("token")
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(meid)) {
            inintData()
        }
    }

    override fun CallSucessClassDetailsInfo(classDetailsInfoBean: ClassDetailsInfoBean?) {
        if (classDetailsInfoBean != null) {
            classDetailsInfoBeans = classDetailsInfoBean
            // Stores the course id so the add-to-cart click can read it back from SPUtils.
            SPUtils.getInstance().put("courseIds", courseId)
            //加载课程封面图片
            var options = RequestOptions()
                    .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                    .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
            // Uses the same drawable as placeholder and error image, so a missing or failing cover
            // URL still shows a picture.
            Glide.with(this).load(classDetailsInfoBean.cover_image).apply(options).into(acivImg!!)

            // With no member id the button stays unchecked; an is_shoucang value other than "Y" or
            // "N" leaves both the button and flage untouched.
            if (!TextUtils.isEmpty(meid)) {
                if ("Y" == classDetailsInfoBean.is_shoucang) {
                    rbAddshoucang?.isChecked = true
                    flage = true
                } else if ("N" == classDetailsInfoBean.is_shoucang) {
                    rbAddshoucang?.isChecked = false
                    flage = false
                }
            } else {
                rbAddshoucang?.isChecked = false
            }

            // A click without a token sends the user to login and closes this screen; otherwise it
            // sends the is_shoucang value captured from this bean.
            rlAddshoucang?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val token = SPUtils.getInstance().getString("token")
                    if (TextUtils.isEmpty(token)) {
                        startActivity(Intent(this@ClassDetailsActivity, LogionActivity::class.java))
                        finish()
                    } else {
                        classDetailsPresenter?.getClaaIsCollectionData("c", courseId, meid, classDetailsInfoBean.is_shoucang, token)
                    }
                }
            })

            rlAddShopping?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val token = SPUtils.getInstance().getString("token")
                    if (TextUtils.isEmpty(token)) {
                        startActivity(Intent(this@ClassDetailsActivity, LogionActivity::class.java))
                        finish()
                    } else {
                        // The course id comes from the value saved above rather than from
                        // courseId, so it reflects the last detail response.
                        val string = SPUtils.getInstance().getString("courseIds")
                        classDetailsPresenter?.addShopping("C", string, meid, token)
                    }
                }
            })

            // Unlike the other buttons, this one checks both token and member id, and keeps this
            // screen open when sending the user to login.
            rlAddusd?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val instance = SPUtils.getInstance()
                    val meid = instance.getString("meid")
                    val token = instance.getString("token")

                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(meid)) {
                        startActivity(Intent(this@ClassDetailsActivity, LogionActivity::class.java))
                    } else {
                        // A trial opens FreeAnswerActivity with the paper id and course id; an
                        // empty paper_id shows a toast instead.
                        if (!TextUtils.isEmpty(classDetailsInfoBean.paper_id)) {
                            val intent = Intent(this@ClassDetailsActivity, FreeAnswerActivity::class.java)
                            intent.putExtra("paperIds", classDetailsInfoBean?.paper_id)
                            intent.putExtra("courseIds", courseId)
                            startActivity(intent)
                        } else {
                            ToastUtils.showShort("暂无试学内容")
                        }
                    }


                }
            })

            ivShare?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var shareListener: UMShareListener? = null
                    // One listener reports the outcome of both the board and the chosen platform
                    // share as toasts.
                    shareListener = object : UMShareListener {
                        override fun onResult(p0: SHARE_MEDIA?) {
                            ToastUtils.showShort("分享成功")
                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {
                            ToastUtils.showShort("取消分享")
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                            ToastUtils.showShort("分享失败")
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {

                        }
                    }

                    // The board offers the two WeChat targets; the "wechat" keyword shares a
                    // mini-program card whose path joins share and course_id, e.g. "a/" and "7"
                    // give "a/7", and any other choice shares a web link.
                    ShareAction(this@ClassDetailsActivity).withText("hello")
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(ShareBoardlistener { snsPlatform, share_media ->
                                if (snsPlatform.mKeyword.equals("wechat")) {
                                    val miniProgram = UMMin("http://www.app.example/")
                                    miniProgram.setThumb(UMImage(this@ClassDetailsActivity, R.mipmap.applocal)) //小程序消息封面图片

                                    miniProgram.setTitle(classDetailsInfoBean.course_name) //小程序消息title
                                    miniProgram.setDescription(classDetailsInfoBean.course_name) //小程序消息描述
                                    miniProgram.setPath(classDetailsInfoBean.share + classDetailsInfoBean.course_id) //小程序页面路径
                                    miniProgram.setUserName("YOUR_MINI_PROGRAM_ID") //小程序原始id

                                    ShareAction(this@ClassDetailsActivity).withMedia(miniProgram)
                                            .setPlatform(share_media)
                                            .setCallback(shareListener)//回调监听器
                                            .share()
                                } else {
                                    // Falls back to a fixed company page and app title when no
                                    // detail bean has been stored.
                                    if (classDetailsInfoBeans != null) {
                                        web = UMWeb(classDetailsInfoBeans?.htmlpath)
                                        web?.setTitle(classDetailsInfoBeans?.course_name)
                                        web?.setDescription("")
                                    } else {
                                        web = UMWeb("http://www.app.example/Home/Company/index/type/lxwm")
                                        web?.setTitle("示例应用")
                                        web?.setDescription("")
                                    }
                                    web?.setThumb(UMImage(this@ClassDetailsActivity, R.mipmap.applocal))
                                    ShareAction(this@ClassDetailsActivity).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(shareListener)//回调监听器
                                            .share()
                                }
                            })
                            .setCallback(shareListener)
                            .open()
                }
            })
        }
    }
    override fun CallFaillClassDetailsInfo(e: Throwable?) {

    }

    /**
     * Forwards results so the share SDK can learn the share outcome after the platform app
     * returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Only the tab titles and the course name are written; the Parcel constructor must read them
     * back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(tabs)
        parcel.writeString(courseName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as a static field; it rebuilds the
     * activity through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ClassDetailsActivity> {
        override fun createFromParcel(parcel: Parcel): ClassDetailsActivity {
            return ClassDetailsActivity(parcel)
        }

        override fun newArray(size: Int): Array<ClassDetailsActivity?> {
            return arrayOfNulls(size)
        }
    }

}
