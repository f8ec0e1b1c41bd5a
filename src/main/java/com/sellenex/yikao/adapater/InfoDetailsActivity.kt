/*
 * Shows the detail page for one subject. It reads the subject id and name from the launching
 * intent, asks the presenter for the "big" info list, and fills a banner, a countdown line and two
 * lists from the InfoBean passed to CallSucessListInfo. inintView looks up the views and
 * configures both lists, inintListener wires clicks, and inintData loads data. These steps reach
 * views only through ?. calls, so anything run before inintView silently does nothing. Category
 * entries open InfoListActivity with the current subject id, the sms icon opens a subject picker
 * whose result swaps the subject and reloads, and pull-to-refresh reruns inintData.
 */
package com.sellenex.yikao.adapater

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ArtinfoBean
import com.sellenex.yikao.bean.BaseResponse
import com.sellenex.yikao.bean.InfoBean
import com.sellenex.yikao.bean.SmallInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.InfoDetailsPresenter
import com.sellenex.yikao.ui.activity.CheckSubjectActivity
import com.sellenex.yikao.ui.activity.InfoDetailActivity
import com.sellenex.yikao.ui.activity.VideoDetailActivity
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.InfoDetailsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Acts as the InfoDetailsView for its own presenter, so the presenter's results come back through
 * the Call* methods below.
 */
class InfoDetailsActivity(): BaseActivity<InfoDetailsPresenter>(),InfoDetailsView {


    /**
     * Set only in createPresenter. Every data load goes through this field, so while it is null
     * the getInfoList calls are skipped.
     */
    private var infoDetailsPresenter: InfoDetailsPresenter? = null
    private var ivBack: ImageView?=null
    private var comBanner: ConvenientBanner<Int>?=null
    private var rvInfo: RecyclerView?=null
    private var rvInfoAdapater:CommonAdapter<InfoBean.OnesortBean.ArtinfoBean>?=null
    private var rvRecommened: RecyclerView?=null
    private var recommenedAdapater:CommonAdapter<InfoBean.NewcourseBean>?=null
    private var ivIcons: ImageView?=null
    /**
     * Six article thumbnails, assigned to rows in a cycle by row position in CallSucessListInfo.
     */
    var mPictier = intArrayOf(R.drawable.tu1, R.drawable.tu2,R.drawable.tu3, R.drawable.tu4,R.drawable.tu5, R.drawable.tu6)
    /**
     * Shared by the category click handlers, and each click overwrites it with a new Intent before
     * starting it.
     */
    var intents: Intent?=null
    private var acivRegistration: AppCompatImageView?=null
    private var acivSms:AppCompatImageView?=null
    private var tvTitle:TextView?=null
    private var acivGuide:AppCompatImageView?=null
    private var acivMaterial:AppCompatImageView?=null
    private var acivDynamic:AppCompatImageView?=null
    private var acivMores:AppCompatImageView?=null
    var ivIcon:ImageView?=null
    private var tvTime:TextView?=null
    /**
     * Current subject name shown in the title. It comes from the launch intent or the picker
     * result and is passed to the picker as currentCheck.
     */
    private var namess:String?=null
    /**
     * Current subject id. It is sent as shor_id to every InfoListActivity launch and as the
     * argument to getInfoList, so it must follow the latest picker result.
     */
    private var artsortid:String?=null
    private var smartrefreshlayout:SmartRefreshLayout?=null
    private var tvRegistration:TextView?=null
    private var tvGuid:TextView?=null
    private var tvMaterial:TextView?=null
    private var tvDynamic:TextView?=null
    private var tvMore:TextView?=null
    /**
     * Banner pages. inintData clears the list before adding, so a refresh still shows two pages,
     * not four.
     */
    private val imgs = ArrayList<Int>()

    constructor(parcel: Parcel) : this()

    override fun getLayout(): Int =R.layout.activity_info_details

    /**
     * Builds the presenter with this activity and attaches it as the view that receives the
     * results.
     */
    override fun createPresenter() {
        infoDetailsPresenter= InfoDetailsPresenter(this)
        infoDetailsPresenter?.attachView(this)
    }

    /**
     * Registration, guide, material, dynamic and more each have an image and a text view, and both
     * views of a pair open InfoListActivity with the same label and subject id. Only the
     * registration image also sends currentpostion 0.
     */
    override fun inintListener() {
        ivBack?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        acivRegistration?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("currentpostion",0)
                intents?.putExtra("cuurentname","考试报名")
                startActivity(intents)
            }

        })
        acivGuide?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","报考指南")
                startActivity(intents)
            }

        })
        acivMaterial?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","考试教材")
                startActivity(intents)
            }

        })
        acivDynamic?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","行业动态")
                startActivity(intents)
            }

        })
        acivMores?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","查看更多")
                startActivity(intents)
            }

        })
        tvGuid?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","报考指南")
                startActivity(intents)
            }

        })
        tvMaterial?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","考试教材")
                startActivity(intents)
            }

        })
        tvDynamic?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","行业动态")
                startActivity(intents)
            }

        })
        tvMore?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","查看更多")
                startActivity(intents)
            }

        })
        tvRegistration?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                intents=Intent(this@InfoDetailsActivity, InfoListActivity::class.java)
                intents?.putExtra("shor_id",artsortid)
                intents?.putExtra("cuurentname","考试报名")
                startActivity(intents)
            }

        })
        acivSms?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(this@InfoDetailsActivity, CheckSubjectActivity::class.java)
                intent.putExtra("currentCheck",namess)
                // Request code 101 is the one onActivityResult checks for before accepting the
                // picked subject.
                startActivityForResult(intent,101)
            }

        })
    }
    /**
     * Accepts only the picker's result code 102 for request 101. Any other pair, such as the
     * picker closed with a different code, leaves the subject unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the subject picker request, 102 its result for a chosen subject
        if (requestCode==101&&resultCode==102){
            namess= data?.getStringExtra("name")
            tvTitle?.text =namess
            artsortid=data?.getStringExtra("artsortid")
            // Writing the pick back into the activity's own intent has to happen here, because
            // inintData reads only the intent. Without it a pull refresh would reload the subject
            // the page was first opened with.
            intent.putExtra("name",namess)
            intent.putExtra("artsortid",artsortid)
            // Reloads right away with the new id instead of waiting for a refresh, and the reply
            // rebuilds both lists through CallSucessListInfo.
            infoDetailsPresenter?.getInfoList("big",artsortid)
        }
    }
    /**
     * Runs once at setup and again on every pull refresh. Each run rereads the subject, rebuilds
     * the banner, requests data and installs a fresh refresh listener.
     */
    override fun inintData() {
        artsortid=intent.getStringExtra("artsortid")
        namess=intent.getStringExtra("name")
        tvTitle?.text =namess
        imgs.clear()
        imgs.add(R.drawable.info_banner1)
        imgs.add(R.drawable.info_banner2)
        // The banner gets the two drawables in imgs and turns pages every 4000 ms. setPages is
        // chained with ?. so a missing banner view skips both calls.
        comBanner?.setPages(NewMyCBViewHolderCreator(), imgs)
            ?.startTurning(4000)
        infoDetailsPresenter?.getInfoList("big",artsortid)
        smartrefreshlayout?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh re-runs the whole setup, so the id and title are read again from the
                // intent, which holds the picked subject, the banner is rebuilt, and a new refresh
                // listener replaces this one.
                inintData()
                // SmartRefreshLayout closes the refresh header after a fixed 2000 ms delay,
                // whether or not the reloaded data has arrived by then.
                smartrefreshlayout?.finishRefresh(2000)
            }

        })
    }
    /**
     * Called with the presenter's result. It rebuilds both adapters from scratch on every load, so
     * old adapters and their click listeners are replaced rather than updated.
     */
    @SuppressLint("SetTextI18n")
    override fun CallSucessListInfo(infoBean: InfoBean?) {
        // The countdown text joins dainfo.sort_name and dainfo.djtime. With a null bean or field,
        // the Kotlin template inserts the word null.
        tvTime?.text="距离${infoBean?.dainfo?.sort_name}还有${infoBean?.dainfo?.djtime}天"
        var context=this
        // The article list is handed straight to the adapter, and row order matches
        // infoBean.onesort.artinfo.
        rvInfoAdapater=object :CommonAdapter<InfoBean.OnesortBean.ArtinfoBean>(context,R.layout.iteam_fragment_info,infoBean?.onesort?.artinfo){
            override fun convert(holder: ViewHolder?, t: InfoBean.OnesortBean.ArtinfoBean?, position: Int) {
                holder?.setText(R.id.tv_info_title,t?.article_title)
                holder?.setText(R.id.tv_iteam_person,t?.hits)
                holder?.setText(R.id.tv_iteam_time,t?.uptime)
                // The field is overwritten on every bind, so after binding it holds only the icon
                // of the row bound last.
                ivIcons=holder?.getView(R.id.iv_iteam_icons)
                // Both branches pick the same picture, because position % 6 equals position when
                // position is under 6. For example, row 2 gets index 2 and row 7 gets index 7 % 6
                // = 1, the second picture.
                if (position<mPictier.size){
                    ivIcons?.setImageResource(mPictier[position])
                }else{
                    ivIcons?.setImageResource(mPictier[position%mPictier.size])
                }
            }
        }
        rvInfo?.adapter=rvInfoAdapater
        recommenedAdapater=object :CommonAdapter<InfoBean.NewcourseBean>(context,R.layout.iteam_recommended,infoBean?.newcourse){
            override fun convert(holder: ViewHolder?, t: InfoBean.NewcourseBean?, position: Int) {
                if (holder != null && t != null) {
                    ivIcon=holder.getView(R.id.iv_iteam_icon)
                    // The same drawable serves as placeholder while loading and as the fallback
                    // when loading cover_image fails.
                    var options = RequestOptions()
                        .error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                        .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                    Glide.with(this@InfoDetailsActivity).load(t.cover_image).apply(options).into(ivIcon!!)
                    holder.setText(R.id.tv_iteam_title,t.course_name)
                    // Hits are shown as a decimal string built from the bean's hits value.
                    holder.setText(R.id.tv_iteam_person_num, t.hits.toString()+"")
                }
            }
        }
        rvRecommened?.adapter=recommenedAdapater
        recommenedAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                var intent= Intent(this@InfoDetailsActivity, VideoDetailActivity::class.java)
                // The position indexes the same newcourse list the adapter was built from, so the
                // clicked row and the course id sent to VideoDetailActivity match.
                intent.putExtra("courseName",infoBean?.newcourse?.get(position)?.course_name)
                intent.putExtra("courseIds",infoBean?.newcourse?.get(position)?.course_id)
                startActivity(intent)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
               // Returning true consumes the long press, so it triggers nothing else.
               return true
            }

        })
        rvInfoAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                var intent= Intent(this@InfoDetailsActivity, InfoDetailActivity::class.java)
                // Opens InfoDetailActivity with the article_id of the clicked row, looked up by
                // position in the same artinfo list that feeds rvInfoAdapater.
                intent.putExtra("article_id",infoBean?.onesort?.artinfo?.get(position)?.article_id)
                startActivity(intent)
            }
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
               return true
            }

        })
    }

    override fun CallExceptionGetMoreInfo(e: Throwable?) {
    }

    override fun CallSucessGetMoreInfo(data: ArrayList<ArtinfoBean>?) {
    }

    override fun CallFaillSmallListInfo(e: Throwable?) {
    }

    override fun CallFaillGetMoreInfo(baseResponse: BaseResponse<ArrayList<ArtinfoBean>>?) {
    }
    override fun CallSucessSmallListInfo(smallInfoBean: SmallInfoBean?) {
    }

    /**
     * Must run before inintListener and inintData, since both use these fields only through ?.
     * calls and skip anything still null.
     */
    override fun inintView() {
        ivBack=findViewById(R.id.iv_details_left)
        comBanner=findViewById(R.id.conbanner_info_banner)
        rvInfo=findViewById(R.id.rv_details_info)
        // Both lists lay out vertically, with fixed size and nested scrolling turned off, so they
        // take no part in nested scroll dispatch.
        rvInfo?.layoutManager=LinearLayoutManager(this)
        rvInfo?.setHasFixedSize(true)
        rvInfo?.isNestedScrollingEnabled=false
        rvRecommened=findViewById(R.id.rv_details_recommended)
        rvRecommened?.layoutManager=LinearLayoutManager(this)
        rvRecommened?.setHasFixedSize(true)
        rvRecommened?.isNestedScrollingEnabled=false
        acivRegistration=findViewById(R.id.aciv_info_registration)
        acivSms= findViewById(R.id.aciv_details_sms)
        tvTitle=findViewById(R.id.tv_details_title)
        acivGuide=findViewById(R.id.aciv_info_guide)
        acivMaterial=findViewById(R.id.aciv_info_material)
        acivDynamic=findViewById(R.id.aciv_info_dynamic)
        acivMores=findViewById(R.id.aciv_info_more)
        tvTime=findViewById(R.id.tv_info_times)
        smartrefreshlayout= findViewById(R.id.smartrefreshlayout)
        tvRegistration=findViewById(R.id.tv_info_registration)
        tvGuid=findViewById(R.id.tv_info_guide)
        tvMaterial=findViewById(R.id.tv_info_material)
        tvDynamic=findViewById(R.id.tv_info_dynamic)
        tvMore=findViewById(R.id.tv_info_more)
    }

    override fun CallFaillListInfo(e: Throwable?) {
    }

    override fun onFail(message: String?) {
    }

    companion object CREATOR : Parcelable.Creator<InfoDetailsActivity> {
        override fun createFromParcel(parcel: Parcel): InfoDetailsActivity {
            return InfoDetailsActivity(parcel)
        }

        override fun newArray(size: Int): Array<InfoDetailsActivity?> {
            return arrayOfNulls(size)
        }
    }


}
