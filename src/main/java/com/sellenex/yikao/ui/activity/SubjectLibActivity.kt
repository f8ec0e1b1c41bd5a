/*
 * Builds a subject-library screen with two views. The first is a horizontal list of practice
 * entries from SubjectLibBean.mData, shown with the button group. The second is a vertical list of
 * SeconedBean groups, each holding a tag flow of subject names. Tapping tvSelector flips the
 * shared flage flag, slides the second list in or out and swaps the arrow image. Choosing a tag
 * saves that subject under the "subjectName" preference key, shows it in tvName and returns to the
 * first view. inintData and inintListener dereference views with !!, so inintView must run before
 * either of them.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.SeconedBean
import com.sellenex.yikao.bean.SubjectLibBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.utils.SpUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/*
*科目列表展示的类
 */
class SubjectLibActivity : BaseActivity<MainPresenter>() {
    /*
    * 这是返回按钮
     */
    var acivBack: AppCompatImageView? = null
    /*
    * 这是科目选择的文本
     */
    var tvSelector: TextView? = null
    /*
    *这是用来显示当前选择科目的选项
     */
    var tvName: TextView? = null
    /*
    *这是第一页切换页面，选择自由练习的按钮
     */
    var acivFree: AppCompatImageView? = null
    /*
    *这是第一页切换页面，选择考试的按钮
     */
    var acivTest: AppCompatImageView? = null
    /*
    *这是第一页切换页面，选择按照章节做练习的按钮
     */
    var acivChapter: AppCompatImageView? = null
    /*
    * 这是第一页里面显示练习数目的文本
     */
    var tvNum:TextView?=null
    /*
    * 这些是第一页里面显示练习单位的文本
     */
    var tvUnit:TextView?=null
    /*
    *这是练习模块里面的标题
     */
    var tvMsg: TextView? = null
    /*
    * 这是第一页里面加载标题列表的布局
     */
    var recyRecycler: RecyclerView? = null
    /*
    * 这是点击切换科目，隐藏按钮的父组件
     */
    var groupShow: Group? = null

    var acivYati: AppCompatImageView? = null
    /*
    * 这是点击切换科目，显示第二页的布局，也就是第一页的下级页面
     */
    var rvSeconed: RecyclerView? = null
    /*
    * 这是点击切换科目的时候，显示的那个小图片标识
     */
    var acivDown: AppCompatImageView? = null
    /*
    * 这是标志位，用来标识点击切换科目的时候，页面的切换
     */
    private var flage: Boolean = false
    /*
    *页面切换的时候的隐藏动画管理对象
     */
    var mHiddenAction: TranslateAnimation?=null
    /*
   *页面切换的时候的显示动画管理对象
    */
    var mShowAction: TranslateAnimation? = null
    /*
    *  这是一个存储当前选择科目的字符串
    */
    var subjectName: String? = null
    /*
   *  这是第一页练习列表的适配器
    */
    var myAdapater: CommonAdapter<SubjectLibBean>? = null
    /*
   *  这是流式布局的适配器管理器
    */
    var tfAdapater:TagAdapter<String>?=null
    /*
    * 这是流式布局的容器
     */
    var tflMsg:TagFlowLayout?=null

    /**
     * Holds the title view of whichever second-page row was bound last, because every convert call
     * reassigns it.
     */
    var tvTitle:TextView?=null
    /*
    * 这是第一页练习的标题列表
     */
    private val subjectData= ArrayList<SubjectLibBean>()
    /*
    * 这是第二页所有的数据的集合
     */
    private val seconedData= ArrayList<SeconedBean>()
    override fun createPresenter() {
    }

    override fun onFail(message: String?) {
    }

    override fun getLayout(): Int = R.layout.activitiy_subjectlib

    /*
    * 这是点击事件的监听方法集合
     */
    override protected fun inintListener(){
        // The listeners below dereference tvSelector and acivChapter with !!, so a
        // NullPointerException follows if inintView has not assigned them yet.
        acivBack?.setOnClickListener(object :View.OnClickListener{ override fun onClick(p0: View?) {
            finish()
        }  })
        /*
        *  这是点击切换科目时候的监听
         */
        tvSelector!!.setOnClickListener(object :View.OnClickListener{override fun onClick(p0: View?) {
            // A true flage means the second list is showing, so this branch hides it. Starting
            // from false, the first tap shows the list and sets true, and the second tap hides it
            // and sets false.
            if (flage==true){//根据标识判断页面并执行相关移动动画
                flage=false
                // With RELATIVE_TO_SELF, a Y delta from 0 to -1.0 moves the list up by its own
                // full height over the 500 ms set next, so it slides out upward.
                mHiddenAction= TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f)
                mHiddenAction!!.duration=500
                groupShow!!.visibility=View.VISIBLE
                rvSeconed!!.visibility=View.GONE
                rvSeconed!!.animation=mHiddenAction
                // This restores the collapsed arrow image, the same one onSelected sets when a
                // subject is chosen.
                acivDown!!.setImageDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.s))
            }else if (flage==false){
                flage=true
                // The list starts one full height above its place (-1.0) and slides down to rest
                // at 0.
                mShowAction= TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f)
                mShowAction!!.duration=500
                // The first-page group is hidden so the second list takes its place on screen.
                groupShow!!.visibility=View.GONE
                rvSeconed!!.animation=mShowAction
                rvSeconed!!.visibility= View.VISIBLE
                acivDown!!.setImageDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.sl))
            }
        }  })
        acivChapter!!.setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the chapter button gets a click listener in this method, and it opens
                // TestActivity.
                startActivity(Intent(this@SubjectLibActivity,TestActivity::class.java))
            }
        })
    }

    override protected fun inintData() {
        //这是获取存储的数据
        subjectName= SpUtils.getInstace(this).getString("subjectName","")
        if (!TextUtils.isEmpty(subjectName)){
            tvName!!.text=subjectName
        }
        //这是初始化第一页练习列表的数据
        subjectData.addAll(SubjectLibBean.mData)
        myAdapater= object : CommonAdapter<SubjectLibBean>(this,R.layout.iteam_title,subjectData){
            override fun convert(holder: ViewHolder, subject: SubjectLibBean, position: Int) {
                // tvNum, tvUnit and tvMsg are fields reassigned on each bind, so they always point
                // at the views of the row bound last.
                tvNum=holder.getView(R.id.tv_iteam_num)
                tvNum!!.text=subject.getNumber()
                tvUnit=holder.getView(R.id.tv_iteam_unit)
                tvUnit!!.text=subject.getUnit()
                tvMsg=holder.getView(R.id.tv_iteam_msg)
                tvMsg!!.text=subject.getMsg()
                // Only positions 0 to 3 get a number color here. From position 4 on, no color is
                // set by this code.
                when {
                    position==0-> tvNum!!.setTextColor(resources.getColor(R.color.money_coloe))
                    position==1-> tvNum!!.setTextColor(resources.getColor(R.color.iteam_color))
                    position==2-> tvNum!!.setTextColor(resources.getColor(R.color.iteam_seconed_coloe))
                    position==3-> tvNum!!.setTextColor(resources.getColor(R.color.bofang_color))
                }
            }

        }
        recyRecycler!!.adapter=myAdapater
        //这是第二页列表的初始化数据
        seconedData.addAll(SeconedBean.mData)
        // Each row shows a title and a TagFlowLayout whose tags are the strings from that row's
        // getMsg().
        rvSeconed!!.adapter=object :CommonAdapter<SeconedBean>(this,R.layout.iteam_seconed,seconedData){
            override fun convert(holder: ViewHolder?, t: SeconedBean?, position: Int) {
                tvTitle=holder?.getView<TextView>(R.id.tv_seconed_title)
                tvTitle!!.text=t!!.getTitle()
                tflMsg=holder?.getView<TagFlowLayout>(R.id.tfl_seconed_msg)
                // A new TagAdapter is made on every bind, so the tfAdapater field keeps only the
                // latest one.
                tfAdapater=object :TagAdapter<String>(t.getMsg()){
                    override fun getView(parent: FlowLayout, position: Int, message: String): View {
                        // The cast below needs the root of R.layout.iteam to be a TextView, or it
                        // throws ClassCastException. attachToRoot is false because the flow layout
                        // adds the view itself.
                        var view=mInflater.inflate(R.layout.iteam,tflMsg,false)
                        (view as TextView).text=message
                        return view
                    }
                    override fun onSelected(position: Int, view: View?) {
                        // position indexes this row's getMsg() list, so picking the third tag of a
                        // row stores getMsg()[2].
                        super.onSelected(position, view)//选中标签后保存科目并切回第一页
                        var editor=SpUtils.getInstace(this@SubjectLibActivity).edit()
                        // commit writes synchronously under the same key that inintData reads, so
                        // the choice is shown the next time the screen loads.
                        editor.putString("subjectName", t!!.getMsg().get(position)).commit()
                        tvName!!.text=t!!.getMsg().get(position)
                        // Resetting flage keeps the toggle in step: the next tvSelector tap takes
                        // the "show" branch again. This path switches views without an animation.
                        flage=false
                        groupShow!!.visibility=View.VISIBLE
                        rvSeconed!!.visibility= View.GONE
                        acivDown!!.setImageDrawable(MyApplication.getInstance().resources.getDrawable(R.drawable.s))
                    }
                }
                tflMsg!!.adapter=tfAdapater
                tflMsg!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                    }
                })
            }
        }
    }

    override protected fun inintView() {
        acivBack=findViewById(R.id.aciv_subjectlib_back)
        tvSelector=findViewById(R.id.tv_subjectlib_showselect)
        recyRecycler=findViewById(R.id.recy_subjectlib_recycler)
        // The first-page practice list scrolls horizontally.
        recyRecycler!!.layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        acivFree=findViewById(R.id.aciv_subjectlib_free)
        acivTest=findViewById(R.id.aciv_subjectlib_test)
        acivChapter=findViewById(R.id.aciv_subjectlib_chapter)
        acivYati=findViewById(R.id.aciv_subjectlib_YaTi)
        groupShow=findViewById(R.id.group_show)
        rvSeconed=findViewById(R.id.rv_subject_seconed)
        // The second list uses the default vertical orientation. Both layout managers are set
        // here, before inintData attaches the adapters.
        rvSeconed!!.layoutManager=LinearLayoutManager(this)
        acivDown=findViewById(R.id.aciv_subjectlib_down)
        tvName=findViewById(R.id.tv_subjectlib_name)
    }

}
