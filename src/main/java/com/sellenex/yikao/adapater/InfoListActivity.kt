/*
 * Shows categories of info as tabs over a ViewPager. inintData reads the "shor_id" and
 * "cuurentname" extras and asks the presenter for the "big" list. CallSucessListInfo builds one
 * tab and one InfoFragment for each category whose is_direct is "N". It then wires the tabs and
 * fragments to the pager and selects the tab named cuurentname. inintView must run before
 * inintListener and before the result arrives, because both use the views it looks up.
 */
package com.sellenex.yikao.adapater

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import com.flyco.tablayout.SlidingTabLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ArtinfoBean
import com.sellenex.yikao.bean.BaseResponse
import com.sellenex.yikao.bean.InfoBean
import com.sellenex.yikao.bean.SmallInfoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.InfoDetailsPresenter
import com.sellenex.yikao.ui.activity.TsalkingActivity
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.ui.base.BaseFragment
import com.sellenex.yikao.ui.fragment.InfoFragment
import com.sellenex.yikao.view.InfoDetailsView

class InfoListActivity : BaseActivity<InfoDetailsPresenter>(), InfoDetailsView {
    override fun createPresenter() {
        // The presenter is attached to this activity so that it calls back into the
        // InfoDetailsView methods below.
        infoDetailsPresenter = InfoDetailsPresenter(this)
        infoDetailsPresenter?.attachView(this)
    }

    override fun inintListener() {
        smss?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                var intent = Intent(MyApplication.getInstance(),TsalkingActivity::class.java)
                startActivity(intent)
            }

        })
        ivBack?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })
    }
    var shorId:String?=null
    private var cuurentname:String?=null

    override fun inintData() {
        shorId=intent.getStringExtra("shor_id")
        cuurentname=intent.getStringExtra("cuurentname")
        // The result arrives later through CallSucessListInfo, or through CallFaillListInfo on
        // error.
        infoDetailsPresenter?.getInfoList("big",shorId)
    }

    override fun inintView() {
        ivBack=findViewById(R.id.iv_list_left)
        slTabs=findViewById(R.id.sl_list_tabs)
        vpContent=findViewById(R.id.vp_infolist_content)
        smss=findViewById(R.id.aciv_list_sms)


    }

    override fun getLayout(): Int {
        return R.layout.activity_infolist
    }
    private var slTabs: SlidingTabLayout?=null
    private var ivBack: ImageView?=null
    /**
     * lateinit: reading it before inintView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vpContent: ViewPager
    private var infoDetailsPresenter: InfoDetailsPresenter?=null
    private var smss: AppCompatImageView?=null

    private var tab: Array<String?>? = null
    var fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * Index of the last category whose is_direct is not "N"; stays null when every category is
     * "N".
     */
    var ints: Int?=null
 private lateinit    var arrays :ArrayList<String>
    override fun CallSucessListInfo(infoBean: InfoBean?) {
       if (infoBean!=null){
           sortlist=infoBean.sortlist
           tabs= ArrayList<String>()
           arrays= ArrayList()
           // For example, categories A(N), B(Y), C(N) give tabs [A, C] and ints = 1, so B gets no
           // page.
           for (i in 0 until  sortlist!!.size){
             if ("N"==infoBean.sortlist[i].is_direct.toString()){
                 tabs?.add(infoBean.sortlist[i].sort_name)
             }else{
                 ints=i
             }
           }
           // The title array has one slot per tab, so titles and fragments line up by index.
           tab= Array(tabs!!.size){""}
           for (i in 0 until tabs!!.size) {
               fragments.add(InfoFragment())
               tab!![i] = tabs?.get(i).toString()
           }
           // The pager adapter is set before setViewPager, which needs an adapter to build the tab
           // strip.
           vpContent?.adapter = BaseViewpagerFragmentAdapater(supportFragmentManager, fragments)
        slTabs?.setViewPager(vpContent, tab)
           for (j in 0 until tabs!!.size) {
               // An exact, case-sensitive match. If no name matches, the pager stays on page 0; if
               // several match, the last one wins.
               if (tabs?.get(j).equals(cuurentname,false)) {
                   vpContent?.setCurrentItem(j)
               }
           }
       }
    }


    var sortlist: List<InfoBean.SortlistBean>?=null
    var tabs: ArrayList<String>?=null
    /**
     * This and the other callbacks below are empty, so failures and the other results leave the
     * screen unchanged.
     */
    override fun onFail(message: String?) {

    }

    override fun CallSucessSmallListInfo(smallInfoBean: SmallInfoBean?) {

    }

    override fun CallSucessGetMoreInfo(data: ArrayList<ArtinfoBean>?) {
    }

    override fun CallFaillSmallListInfo(e: Throwable?) {
    }

    override fun CallFaillGetMoreInfo(baseResponse: BaseResponse<ArrayList<ArtinfoBean>>?) {
    }

    override fun CallExceptionGetMoreInfo(e: Throwable?) {
    }

    override fun CallFaillListInfo(e: Throwable?) {
    }
}
