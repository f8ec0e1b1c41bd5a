/*
 * Shows courses related to the course open in ClassDetailsActivity, loading them in two chained
 * requests. inintData asks the presenter for the current course's details, and the details
 * callback passes its parent_id to a second request. That request's list callback builds an
 * adapter that binds cover, name and hit count for each row. Tapping a row opens another
 * ClassDetailsActivity for that course.
 */
package com.sellenex.yikao.ui.fragment

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ClassAboutBean
import com.sellenex.yikao.bean.ClassDetailsInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.ClassAboutPresenter
import com.sellenex.yikao.ui.activity.ClassDetailsActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.view.ClassAboutView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ClassAboutFragment:BaseFragment(),ClassAboutView{

    var ClassAboutAdapater: CommonAdapter<ClassAboutBean>?=null
    var rvRecycler:RecyclerView?=null
    var myActivity:ClassDetailsActivity?=null
    var classAboutPresenter:ClassAboutPresenter?=null
    var ivIcon:ImageView?=null
    var intents: Intent?=null
    /**
     * Attaching this fragment makes the presenter's results arrive through the Call... methods.
     */
    protected override fun createPresenter() {
        super.createPresenter()
        classAboutPresenter= ClassAboutPresenter(activity)
        classAboutPresenter!!.attachView(this)
    }




    override fun onFail(message: String?) {
    }

    override fun getLayoutId(): Int {
        return  R.layout.activitiy_classabout
    }

    override fun inintData() {
        // The hosting activity must be a ClassDetailsActivity whose courseId is non-null, since
        // the cast to String fails on null.
        myActivity= activity as ClassDetailsActivity?
        val spUtils = SPUtils.getInstance()
        val token = spUtils.getString("token")
        val meid = spUtils.getString("meid")

        // This is the first request. Its result reaches CallSucessClassDetailsInfo, which starts
        // the related-course request.
        classAboutPresenter!!.getClaaDetailsData("c",myActivity?.courseId as String,meid)
    }

    override fun inintView(view: View) {
        rvRecycler=view.findViewById<RecyclerView>(R.id.rv_classabout_recycler)
        rvRecycler?.layoutManager=LinearLayoutManager(MyApplication.getInstance())
        rvRecycler?.setHasFixedSize(true)
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        rvRecycler?.isNestedScrollingEnabled=false
    }

    override fun CallSucessClassInfo(classAboutBean: MutableList<ClassAboutBean>?) {
        // A new adapter is built on every successful response, so a later response replaces the
        // earlier list instead of adding to it.
        ClassAboutAdapater = object : CommonAdapter<ClassAboutBean>(MyApplication.getInstance(), R.layout.iteam_recommended,classAboutBean) {
            override fun convert(holder: ViewHolder?, t: ClassAboutBean?, position: Int) {
                if (null == holder || null == t) {
                    return
                }
                ivIcon=holder.getView<ImageView>(R.id.iv_iteam_icon)
                // The same course picture is shown while the cover loads and again if loading
                // fails.
                val options1 = RequestOptions()
                        .error(ContextCompat.getDrawable(MyApplication.getInstance(),R.drawable.kechengxiangqingtu))
                        .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(),R.drawable.kechengxiangqingtu))
                Glide.with(this@ClassAboutFragment).load(t.cover_image).apply(options1).into(ivIcon!!)
                holder.setText(R.id.tv_iteam_title,t.course_name)
                holder.setText(R.id.tv_iteam_person_num,""+t.hits+"")

            }
        }
        rvRecycler?.adapter=ClassAboutAdapater
        ClassAboutAdapater!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Indexes the list this callback received, which is the same data the adapter
                // shows, so position points at the tapped course.
                if(classAboutBean != null){
                    // Opens a fresh details screen for the tapped course, passing its name and id
                    // as courseName and courseIds.
                    intents = Intent(MyApplication.getInstance(), ClassDetailsActivity::class.java)
                    intents?.putExtra("courseName", classAboutBean[position].course_name)
                    intents?.putExtra("courseIds", classAboutBean[position].course_id)
                    activity?.startActivity(intents)
                }

            }
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }

        })
    }

    override fun CallFaillClassInfo(throwable: Throwable?) {
        if (throwable != null) {
            // A failed related-course request shows its message as a short toast. A null throwable
            // shows nothing.
            ToastUtils.showShort(throwable.message)
        }
    }

    override fun CallSucessClassDetailsInfo(classDetailsInfoBean: ClassDetailsInfoBean?) {
        if (classDetailsInfoBean != null) {
            // Related courses are looked up by the details' parent_id rather than this course's
            // id, with the fixed arguments "c" and "big".
            classAboutPresenter!!.getAboutClassInfo("c","big",classDetailsInfoBean.parent_id)
        }
    }

    override fun CallFaillClassDetailsInfo(throwable: Throwable?) {
    }
}
