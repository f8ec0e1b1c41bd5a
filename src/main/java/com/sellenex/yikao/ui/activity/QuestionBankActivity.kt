/*
 * Shows one course's question-bank screen: the course name, a horizontal strip of stat cards, and
 * image buttons that open the practice screens. Course name, paper id, course id and retime come
 * from the launching intent in inintData and are forwarded as extras when a button is tapped.
 * inintData relies on the views that inintView looks up, because it sets the title, attaches the
 * card adapter and wires the click listeners onto them. The QuestionBankView callbacks have empty
 * bodies, so nothing reported through them changes the screen.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.IteamListBean
import com.sellenex.yikao.bean.SubjectLibBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MinePresenter
import com.sellenex.yikao.presenter.QuestionBankPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.QuestionBankView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class QuestionBankActivity : BaseActivity<MinePresenter>(),QuestionBankView {
    override fun onFail(message: String?) {

    }


    override fun CallSucessIteamListInfo(iteamListBeans: MutableList<IteamListBean>?) {

    }

    override fun CallFaillIteamListInfo(throwable: Throwable?) {

    }

    /**
     * Built in createPresenter with this activity as its view; nothing else in this file calls it.
     */
    var questionBankPresenter: QuestionBankPresenter?=null
    var tvNames: TextView?=null
    var acivTest: AppCompatImageView?=null
    var acivChapter: AppCompatImageView?=null
    var acivYati: AppCompatImageView?=null
    //    返回
    var acivBack: AppCompatImageView?=null
    //    免费下载
    var acivFree: AppCompatImageView?=null
    var acivDown: AppCompatImageView?=null

    var tvNum: TextView?=null
    var tvUnit: TextView?=null
    var tvMsg:TextView?=null

    var recyRecycler: RecyclerView?=null
    /**
     * Backs the card adapter; inintTest appends SubjectLibBean.mData to it, so a second call would
     * show every card twice.
     */
    private val subjectData= arrayListOf<SubjectLibBean>()
    var myAdapater: CommonAdapter<SubjectLibBean>?=null

    override fun getLayout(): Int {
        return R.layout.activitiy_subjectlib
    }

    override fun createPresenter() {
        questionBankPresenter= QuestionBankPresenter(this)
    }

    /**
     * Only looks up views and sets up the list; each field stays null until this runs, and the
     * safe calls elsewhere then do nothing.
     */
    override fun inintView() {
        acivDown=findViewById(R.id.aciv_subjectlib_down)
        tvNames=findViewById(R.id.tv_subjectlib_name)
        // The download icon is hidden on this screen, and no listener is ever attached to it.
        acivDown?.setVisibility(View.GONE)
        recyRecycler=findViewById(R.id.recy_subjectlib_recycler)
        // Cards scroll sideways rather than stacking.
        recyRecycler?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        //   免费下载
        acivFree=findViewById(R.id.aciv_subjectlib_free)
        //    压题卷
        acivTest=findViewById(R.id.aciv_subjectlib_test)
        //    章节练
        acivChapter=findViewById(R.id.aciv_subjectlib_chapter)
        //    压题练
        acivYati=findViewById(R.id.aciv_subjectlib_YaTi)
        //返回
        acivBack=findViewById(R.id.aciv_subjectlib_back)
    }
    var course_name:String?=null
    var paper_id:String?=null
    var course_id:String?=null
    var retime:String?=null
    var instance: SPUtils? = null
    var meid: String? = null
    var token: String? = null
    /**
     * Any missing extra reads as null; a null course name leaves the title empty, and null ids are
     * forwarded unchanged by the buttons.
     */
    override fun inintData() {
        course_name=intent.getStringExtra("courseName")
        paper_id   =intent.getStringExtra("paperIds")
        course_id  =intent.getStringExtra("courseIds")
        retime  =intent.getStringExtra("retime")
        instance = SPUtils.getInstance()
        meid = instance?.getString("meid")
        // meid and token are stored but not read anywhere in this file.
        token = instance?.getString("token")
        tvNames?.text=course_name
        inintTest()
        inintListeners()


    }

    /**
     * Free download sends paper and course ids; the test button adds retime and a types value to
     * AnswerActivity; chapter and YaTi both open TestActivity with course id and retime and differ
     * only in the type extra.
     */
    fun inintListeners() {
        acivFree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent= Intent(this@QuestionBankActivity, FreeAnswerActivity::class.java)
                intent.putExtra("paperIds",paper_id)
                intent.putExtra("courseIds",course_id)

                startActivity(intent)
            }
        })
        acivTest?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent= Intent(this@QuestionBankActivity, AnswerActivity::class.java)
                intent.putExtra("paperIds",paper_id)
                intent.putExtra("courseIds",course_id)
                intent.putExtra("retime",retime)
                intent.putExtra("types","5")
                startActivity(intent)
            }
        })
        acivChapter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent= Intent(this@QuestionBankActivity, TestActivity::class.java)
                intent.putExtra("courseIds",course_id)
                intent.putExtra("retime",retime)
                intent.putExtra("type","z")
                startActivity(intent)
            }
        })
        acivYati?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent= Intent(this@QuestionBankActivity, TestActivity::class.java)
                intent.putExtra("courseIds",course_id)
                intent.putExtra("retime",retime)
                intent.putExtra("type","y")
                startActivity(intent)
            }
        })
        acivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Fills the strip from the shared static list; each row sets number, unit and message from one
     * SubjectLibBean.
     */
    fun inintTest() {
        subjectData?.addAll(SubjectLibBean.mData)
        myAdapater= object : CommonAdapter<SubjectLibBean>(this,R.layout.iteam_title,subjectData){
            override fun convert(holder: ViewHolder, t: SubjectLibBean, position: Int) {
                // These fields are reassigned on every bind, so afterwards they point at the views
                // of whichever row was bound last.
                tvNum=holder.getView(R.id.tv_iteam_num)
                tvNum?.text=t.number
                tvUnit=holder.getView(R.id.tv_iteam_unit)
                tvUnit?.text=t.unit
                tvMsg=holder.getView(R.id.tv_iteam_msg)
                tvMsg?.text=t.msg
                // Only positions 0 to 3 get a colour here, one different resource each; a fifth
                // card or later gets no setTextColor call in this method.
                if (position==0){
                    tvNum?.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.money_coloe))
                }else if (position==1){
                    tvNum?.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.iteam_color))
                }else if (position==2){
                    tvNum?.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.iteam_seconed_coloe))

                }else if (position==3){
                    tvNum?.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.bofang_color))
                }
            }

        }
        recyRecycler?.adapter=myAdapater

    }

}
