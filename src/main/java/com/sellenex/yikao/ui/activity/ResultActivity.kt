/*
 * Shows a score breakdown passed in as a serialized list, one row per question type. Each row
 * shows its 1-based position, the type with its per-question points, and the correct count with
 * the points earned. The back icon closes only this screen, while any key press also closes the
 * card, test and answer screens through ActivityUtils.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.DatikaBean
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ResultActivity : BaseActivity<MainPresenter>() {
    var tvTitle:TextView?=null
    //    回退
    var acivBack: AppCompatImageView?=null
    /**
     * Not read or written anywhere in this file.
     */
    var datass:String?=null
    var recyRecycler: RecyclerView?=null
    var tvNum: TextView?=null

    var tvMsg:TextView?=null
    /**
     * Comes straight from the "data" extra and is handed to the adapter, which reads it for its
     * rows.
     */
    var bean: ArrayList<DatikaBean.Data2Bean>?=null
    var adapaters: CommonAdapter<DatikaBean.Data2Bean>?=null


    override fun getLayout(): Int {
        return R.layout.activitiy_result
    }

    /**
     * Left empty, so this screen holds no presenter of its own.
     */
    override fun createPresenter() {

    }

    override fun onFail(message: String?) {
    }

    override fun inintView() {
        recyRecycler=findViewById(R.id.recy_result_recycler)
        // The non-null assertions here and in inintData require the layout to contain
        // recy_result_recycler, or the app throws.
        recyRecycler!!.layoutManager=LinearLayoutManager(this)
        recyRecycler!!.isNestedScrollingEnabled=false
        acivBack=findViewById(R.id.aciv_result_back)

    }

    override fun inintData() {

        // Unchecked cast: the extra must have been put as an ArrayList of Data2Bean, otherwise
        // this line throws ClassCastException.
        bean = intent.getSerializableExtra("data") as ArrayList<DatikaBean.Data2Bean>?
        adapaters= object : CommonAdapter<DatikaBean.Data2Bean>(this,R.layout.iteam_result,bean){
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ViewHolder?, t: DatikaBean.Data2Bean?, position: Int) {
                // A null holder or null item leaves that row unbound instead of failing.
                holder?.let {
                    if (t == null) {
                        return@convert
                    }
                    tvNum=holder.getView(R.id.tv_iteam_num)
                    // Numbering is position plus one, so the first row shows "1." and the third
                    // shows "3.".
                    tvNum!!.text=(position+1).toString()+"."
                    // For example, type "单选" with value 2 gives "单选题(每题2分)".
                    holder.setText(R.id.tv_iteam_title,t.type+"题(每题"+t.value+"分)")
                    tvMsg=holder.getView(R.id.tv_iteam_msg)
                    // For example, num 8 and score 16 give "答对：8题 共得：16分".
                    tvMsg!!.text="答对："+t.num+"题"+" 共得："+ t.score+"分"

                }

            }

        }
        recyRecycler!!.adapter=adapaters

    }

    override fun inintListener() {
        acivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    /**
     * Runs for every key, not just back: it finishes this screen and the listed activities, then
     * still hands the event to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        finish()
        ActivityUtils.finishActivity(CardActivity::class.java)
        ActivityUtils.finishActivity(TestActivity::class.java)
        ActivityUtils.finishActivity(AnswerActivity::class.java)
        ActivityUtils.finishActivity(TestActivity::class.java)
        return super.onKeyDown(keyCode, event)
    }
}
