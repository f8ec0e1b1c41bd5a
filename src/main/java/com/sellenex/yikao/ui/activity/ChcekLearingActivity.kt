/*
 * Loads the user's course list through TitleLibPresenter and shows it as a vertical list so one
 * course can be picked. The list is fetched with the stored token and meid. Choosing a row sends
 * that course's course_name back with result code 102 and closes the screen. Failures and onFail
 * are ignored, so the list simply stays empty.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton

import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.MyQuestionsBean
import com.sellenex.yikao.presenter.TitleLibPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.TitleLibView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ChcekLearingActivity : BaseActivity<TitleLibPresenter>(),TitleLibView {


    var intents: Intent? = null
    var rbCheck: RadioButton? = null
    var classInfoAdapater: CommonAdapter<MyQuestionsBean>? = null
    var recyRecycler: RecyclerView? = null
    var acivClose: AppCompatImageView? = null
    var titleLibPresenter: TitleLibPresenter? = null

    override fun CallFaillClassInfo(throwable: Throwable?) {

    }

    /**
     * A new adapter is built on every successful load and replaces the previous one. It shows each
     * course_name from R.layout.iteam_releaning.
     */
    override fun CallSucessClassInfo(myQuestionsBean: List<MyQuestionsBean>?) {
        classInfoAdapater = object : CommonAdapter<MyQuestionsBean>(this, R.layout.iteam_releaning, myQuestionsBean) {
            override fun convert(holder: ViewHolder?, t: MyQuestionsBean?, position: Int) {
                if (null != holder && null != t) {
                    holder.setText(R.id.tv_releaning_tiele, t.course_name)
                }
            }
        }
        if (null != recyRecycler) {
            recyRecycler!!.setAdapter(classInfoAdapater)
        }

        classInfoAdapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                if (null != myQuestionsBean && null != view) {
                    // The tapped row's radio button is ticked just before the screen finishes.
                    rbCheck = view.findViewById<RadioButton>(R.id.rb_iteam_releaning_check)
                    rbCheck!!.isChecked = true
                    intents=Intent()
                    if (null != intents) {
                        // position indexes the same myQuestionsBean list this callback received,
                        // so the name matches the tapped row.
                        intents!!.putExtra("name", myQuestionsBean.get(position).course_name)
                    }
                    setResult(102,intents)
                    finish()
                }

            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }

        })

    }

    override fun createPresenter() {
        titleLibPresenter = TitleLibPresenter(this)
        // The view is attached here so the presenter's results can reach CallSucessClassInfo.
        titleLibPresenter!!.attachView(this)
    }

    override fun inintListener() {
        // acivClose!! requires inintView to have found R.id.aciv_check_close first, or this
        // throws.
        acivClose!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun inintData() {
        val sp = SPUtils.getInstance()
        val stoken = sp.getString("token")
        val meid = sp.getString("meid")
        if (null!=titleLibPresenter){
            // "mc" is the request type passed to the presenter.
            titleLibPresenter!!.getTitleLibData("mc",stoken,meid);
        }
    }

    override fun inintView() {
        acivClose = findViewById(R.id.aciv_check_close)
        recyRecycler = findViewById(R.id.recy_check_recycler)
        // The !! throws if the layout has no R.id.recy_check_recycler.
        recyRecycler!!.setLayoutManager(LinearLayoutManager(this))

    }

    override fun getLayout(): Int {
        return R.layout.item_checck_learing
    }

    override fun onFail(message: String?) {

    }
}
