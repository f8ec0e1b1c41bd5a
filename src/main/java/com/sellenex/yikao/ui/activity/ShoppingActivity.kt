/*
 * Shows the user's cart from ShoppingPresenter, lets the user tick items while a running total
 * follows the ticks, and sends the ticked ids either for deletion or for an order. inintView must
 * run first, because inintListener and the load callbacks use the views it finds. inintData reads
 * meid and token from SPUtils and requests the cart. CallSucessShoppingInfo then seeds the shared
 * selection (chedkIdsArray and price), builds the list, and wires the delete and commit buttons.
 * The Call* callbacks react to the presenter's results, and a successful delete reloads the cart.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.CommitOrderBean
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.bean.ShoppingInfoBean
import com.sellenex.yikao.net.DataResultException
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.presenter.ShoppingPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.ShoppingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * ShoppingPresenter is given this activity as its ShoppingView, so its results come back through
 * the Call* methods below.
 */
class ShoppingActivity : BaseActivity<MainPresenter>(),ShoppingView{
    //recyclerview
    var revRecycler:RecyclerView ?= null
    //提交按钮
    var tvCommit:TextView ?= null
    //返回
    var ivLeft:ImageView ?= null
    //总价
    var tvPricce:TextView ?= null
    var checked=true
    /**
     * Ids of the ticked cart items. It is set only in the non-empty branch of
     * CallSucessShoppingInfo, which is also where the checkbox and button listeners that use it
     * with !! are created.
     */
    var chedkIdsArray:ArrayList<String> ?= null
    /**
     * Comma-joined form of chedkIdsArray, rebuilt on each delete or commit click. It is kept as a
     * field so that CallSucessCommitOrderInfo can delete exactly the ids that were ordered; for
     * example, ["3","7"] becomes "3,7".
     */
    var chedk_ids:String?=null
    //删除
    var tvDels:TextView?=null
    var shoppingPresenter: ShoppingPresenter? = null
    var shoppingAdapater: CommonAdapter<ShoppingInfoBean.CarinfoBean>? = null
    var ivIcon: ImageView? = null
    var  rbCheck: CheckBox?=null
    /**
     * Stays null until a cart with items is loaded; the check listeners read it with !!.
     */
    var price:Double?=null
   //groupData
    var groupNodata: StateLayout?=null
    //刷新控件
    var refreshLayout:SmartRefreshLayout ?= null
    var intents: Intent? =null
    override fun getLayout(): Int {
        return  R.layout.activity_shopping
    }


    /**
     * The getShoppingInfo, deleteData and commitOrder calls below all go through
     * shoppingPresenter, so this must run before inintData.
     */
    override fun createPresenter() {
        this.shoppingPresenter = ShoppingPresenter(this)
    }

    override fun inintListener() {
      // ivLeft is found in inintView, so that must have run before this, or the !! throws.
      ivLeft!!.setOnClickListener(object :View.OnClickListener{
          override fun onClick(v: View?) {
              finish()
          }
      })
    }

    override fun onFail(message: String?) {

    }

    /**
     * The result arrives in CallSucessShoppingInfo or CallFaillShoppingInfo.
     */
    override fun inintData() {
        val sp = SPUtils.getInstance()
        val meid = sp.getString("meid")
        val token = sp.getString("token")
        shoppingPresenter!!.getShoppingInfo(meid,token)
        // A pull-to-refresh calls inintData again, which re-requests the cart and sets this same
        // listener again. finishRefresh(2000) closes the refresh header after a 2000 ms delay,
        // whether or not the reload has finished.
        refreshLayout?.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inintData()
                refreshLayout.finishRefresh(2000)
            }
        })
    }

    /**
     * Every view field stays null until these lookups run.
     */
    override fun inintView() {
        revRecycler=findViewById(R.id.rv_shopping_recyclerview)
        revRecycler?.layoutManager= LinearLayoutManager(this)
        tvCommit=findViewById(R.id.tv_shopping_commit)
        ivLeft=findViewById(R.id.iv_shopping_left)
        tvPricce=findViewById(R.id.tv_shopping_price)
        tvDels=findViewById(R.id.aciv_shopping_dels)
        groupNodata=findViewById(R.id.state_layout)
        refreshLayout=findViewById(R.id.refreshLayout)
    }

    /**
     * A null bean or an empty carinfo shows the empty state. Otherwise the adapter and both button
     * listeners are rebuilt on every load, so each reload or refresh starts again with all items
     * ticked.
     */
    override fun CallSucessShoppingInfo(shoppingInfoBeans: ShoppingInfoBean?) {
        //要判断有无数据
       if (shoppingInfoBeans != null){
            if (shoppingInfoBeans.carinfo.size>0){
                groupNodata?.showContentView()
                // Every item of a fresh load starts selected, at the full cart price, whether or not
                // its row is ever bound.
                chedkIdsArray= shoppingInfoBeans.carinfo.mapTo(ArrayList()) { it.id }
                this@ShoppingActivity.price=shoppingInfoBeans.total_price.toDouble()
                // This label has a space after ￥, while the checkbox listeners write the Double
                // without one, e.g. "￥ 100.5" then "￥70.5".
                tvPricce?.text="￥ ${shoppingInfoBeans.total_price}"
                // CommonAdapter calls convert for each carinfo entry as its row is bound, and
                // recycled rows are bound again.
                shoppingAdapater=object:CommonAdapter<ShoppingInfoBean.CarinfoBean>(this@ShoppingActivity, R.layout.iteam_shopping, shoppingInfoBeans.carinfo){
                    override fun convert(holder: ViewHolder?, t: ShoppingInfoBean.CarinfoBean?, position: Int) {
                       holder?.apply {
                         t?.apply {
                             // ivIcon and rbCheck are activity fields that are overwritten on each
                             // bind, so they only hold the last bound row's views; each listener
                             // instead uses the t of its own bind.
                             ivIcon=holder?.getView(R.id.iv_iteam_icon)
                             // The same drawable serves as both the loading placeholder and the
                             // error image.
                             var options= RequestOptions().error(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                                     .placeholder(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.kechengxiangqingtu))
                             Glide.with(this@ShoppingActivity).load(t.cover_image).apply(options).into(ivIcon!!)
                             holder.setText(R.id.tv_iteam_title,t.course_name)
                             holder.setText(R.id.tv_iteam_person_num,"${t.hits}")
                         }
                           rbCheck=holder?.getView(R.id.rb_shopping_check)
                           // The listener is attached before isChecked is set below. If a recycled
                           // checkbox shows another state, setting it fires this listener; the
                           // contains checks then leave the list and the price as they are.
                           rbCheck?.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                               override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                   // Worked example: price is 100.0 and a 30 item is unticked,
                                   // giving 70.0 and "￥70.0"; ticking it again adds the item back
                                   // and gives 100.0. The contains checks keep a repeated event
                                   // from counting an item twice.
                                   if (isChecked){
                                       t?.apply {
                                           if (!chedkIdsArray!!.contains(t.id)){
                                               chedkIdsArray?.add(t.id)
                                               this@ShoppingActivity.price=this@ShoppingActivity.price!!+t.price.toDouble()
                                               tvPricce!!.text="￥${this@ShoppingActivity.price}"
                                           }
                                       }
                                   }else{
                                       t?.apply {
                                           if (chedkIdsArray!!.contains(t.id)){
                                               chedkIdsArray?.remove(t.id)
                                               this@ShoppingActivity.price=this@ShoppingActivity.price!!-t.price.toDouble()
                                               tvPricce!!.text="￥${this@ShoppingActivity.price}"
                                           }
                                       }
                                   }
                               }

                           })
                           // A rebound row shows whether its item is still selected.
                           rbCheck?.isChecked=chedkIdsArray!!.contains(t?.id)
                       }
                    }
                }
                revRecycler?.adapter=shoppingAdapater
                // Joins the ticked ids with commas, so ["3","7","9"] becomes "3,7,9", and no ticks
                // gives "". Without a token the user is sent to LogionActivity instead of
                // deleting.
                tvDels?.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        chedk_ids=""
                        for ( i in 0 until chedkIdsArray!!.size){
                            if (i!=chedkIdsArray!!.size-1){
                                chedk_ids+=chedkIdsArray!![i]+","
                            }else{
                                chedk_ids+=chedkIdsArray!![i]
                            }
                        }
                        val sp = SPUtils.getInstance()
                        val token = sp.getString("token")
                        val meid = sp.getString("meid")
                        if (TextUtils.isEmpty(token)){
                            startActivity(Intent(this@ShoppingActivity,LogionActivity::class.java))
                        }else{
                            shoppingPresenter?.deleteData(chedk_ids,token,meid)
                        }
                    }

                })
                // The token is checked before the ids are joined, so without a login chedk_ids
                // keeps its last value.
                tvCommit?.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        val sp = SPUtils.getInstance()
                        val token = sp.getString("token")
                        val meid = sp.getString("meid")
                        if (TextUtils.isEmpty(token)){
                            startActivity(Intent(this@ShoppingActivity,LogionActivity::class.java))
                        }else{
                            chedk_ids=""
                            for ( i in 0 until chedkIdsArray!!.size){
                                if (i!=chedkIdsArray!!.size-1){
                                    chedk_ids+=chedkIdsArray!![i]+","
                                }else{
                                    chedk_ids+=chedkIdsArray!![i]
                                }
                            }
                            // order_no comes from the cart bean of the load that created this
                            // listener.
                            shoppingPresenter?.commitOrder(chedk_ids,shoppingInfoBeans.order_no,token,meid)
                        }

                    }

                })

            }else{
                groupNodata?.showEmptyView()
            }
       }else{
           groupNodata?.showEmptyView()
       }

    }

    /**
     * Only a DataResultException, found by its name in toString before the cast, gets a toast and
     * the empty state; any other error leaves the screen unchanged.
     */
    override fun CallFaillShoppingInfo(e: Throwable?) {
            if(e.toString().contains("DataResultException")) {
                e as DataResultException
                //显示错误信息
                ToastUtils.showShort(e.msg)
                groupNodata?.showEmptyView()
            }


    }

    /**
     * After a delete, the cart is requested again, which rebuilds the list and ticks every
     * remaining item.
     */
    override fun CallSucessDelShoppingInfo(jiuCuoBean: JiuCuoBean?) {
        //删除成功重新加载数据
        if (jiuCuoBean != null){
            ToastUtils.showShort(jiuCuoBean.msg)
            val sp = SPUtils.getInstance()
            val meid = sp.getString("meid")
            val token = sp.getString("token")
            shoppingPresenter!!.getShoppingInfo(meid,token)
        }
    }

    override fun CallFaillDelShoppingInfo(e: Throwable?) {
        if(e.toString().contains("DataResultException")) {
            e as DataResultException
            //显示错误信息
            ToastUtils.showShort(e.msg)

        }

    }

    /**
     * After an order is committed, the ordered ids in chedk_ids are deleted from the cart, and the
     * pay screen opens with the order_no and total_price returned by the server. The delete result
     * arrives later in CallSucessDelShoppingInfo, which reloads the cart.
     */
    override fun CallSucessCommitOrderInfo(commitOrderBean: CommitOrderBean?) {
      if (commitOrderBean != null){
          val sp = SPUtils.getInstance()
          val token = sp.getString("token")
          val meid = sp.getString("meid")
          shoppingPresenter?.deleteData(chedk_ids,token,meid)
          intents =Intent(this@ShoppingActivity,PayOrederActivity::class.java)
          intents?.putExtra("order_no",commitOrderBean?.order_no)
          intents?.putExtra("total_price",commitOrderBean?.total_price)
          startActivity(intents)
      }
    }

    /**
     * As with a failed delete, a failed commit shows only DataResultException messages and changes
     * no state, so the selection and chedk_ids stay as they were.
     */
    override fun CallFaillCommitOrderInfo(e: Throwable?) {
        if(e.toString().contains("DataResultException")) {
            e as DataResultException
            //显示错误信息
            ToastUtils.showShort(e.msg)
        }
    }

}
