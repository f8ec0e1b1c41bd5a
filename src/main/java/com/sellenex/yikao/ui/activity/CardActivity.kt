/*
 * Shows a grid answer card for a list of questions passed in the launching intent, and colours
 * each numbered cell by its flag and answer state. Tapping a cell returns its position to the
 * caller with result code 102 and closes the card. The exit icon sends the whole list to
 * CardPresenter.saveexam. The presenter then calls back either CallBackRecordAnswer, which opens
 * ResultActivity, or CallBackRecordAnswerString, which closes this card and the answering screens.
 * The fields filled by getData are read later by the adapter and by the submit listener.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.DatikaBean
import com.sellenex.yikao.bean.SaveTopicBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.CardPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.CardView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class CardActivity : BaseActivity<CardPresenter>(), CardView {
    var reTime: Int?=null
    var tvIteam: TextView? = null
    var recyRecycler: RecyclerView? = null
    var ivBack: ImageView? = null
    var acivEnter: AppCompatImageView? = null
    var acivExit: AppCompatImageView? = null
    var mDataList: ArrayList<SaveTopicBean>? = null
    var paper_id: String? = null
    var course_id: String? = null
    var gettype: String? = null
    var adapater: CommonAdapter<SaveTopicBean>? = null
    var cardPresenter: CardPresenter? = null
    private var arrayList: ArrayList<String>? = null


    /**
     * The cast needs data2 to be an actual ArrayList, since the list goes into the intent as a
     * Serializable extra.
     */
    override fun CallBackRecordAnswer(data2: DatikaBean) {
        val intent = Intent(this, ResultActivity::class.java)
        val data: ArrayList<DatikaBean.Data2Bean> = data2.data2 as ArrayList<DatikaBean.Data2Bean>
        intent.putExtra("data", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The result text is not read. gettype "1" closes AnswerActivity, and any other value,
     * including null, closes FreeAnswerActivity.
     */
    override fun CallBackRecordAnswerString(result: String?) {
        ActivityUtils.finishActivity(CardActivity::class.java)
        if ("1" == gettype) {
            ActivityUtils.finishActivity(AnswerActivity::class.java)
        }else{
            ActivityUtils.finishActivity(FreeAnswerActivity::class.java)
        }
        ActivityUtils.finishActivity(TestActivity::class.java)

    }

    override fun createPresenter() {
        cardPresenter = CardPresenter(this)
    }

    /**
     * Both icons finish without setting a result, so the caller gets no position. Each listener is
     * attached only if inintView found the view.
     */
    override fun inintListener() {
        if (null != ivBack) {
            ivBack!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }
            })
        }
        if (null != acivEnter) {
            acivEnter!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }
            })
        }
    }

    /**
     * getData must run before setRv, because the adapter takes mDataList when it is built and does
     * not see a later reassignment.
     */
    override fun inintData() {
        getData()
        setRv()
        setSava()

    }

    /**
     * The token and meid are read from SPUtils on each click rather than once. gettype!! throws if
     * the intent had no "gettype" extra.
     */
    private fun setSava() {
        if (null!=acivExit){
            acivExit!!.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val sp = SPUtils.getInstance()
                    val stoken = sp.getString("token")
                    val meid = sp.getString("meid")
                    // For gettype "5", course_id fills both the first and second arguments, and
                    // paper_id is not sent.
                    if ("5"==gettype){
                        if (null!=cardPresenter){
                            cardPresenter!!.saveexam(course_id,course_id,gettype!!,
                                    reTime,
                                    mDataList,stoken,meid)
                        }
                    }else{
                        if (null!=cardPresenter){
                            cardPresenter!!.saveexam(paper_id,course_id,gettype!!,
                                    reTime,
                                    mDataList,stoken,meid)
                        }
                    }

                }
            })
        }
    }

    fun setRv() {
        // Cells are laid out from R.layout.iteams, one per SaveTopicBean, in list order.
        adapater = object : CommonAdapter<SaveTopicBean>(this@CardActivity, R.layout.iteams, mDataList) {
            @SuppressLint("SetTextI18n")
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun convert(holder: ViewHolder?, t: SaveTopicBean?, position: Int) {
                tvIteam = holder?.getView(R.id.tv_iteam)
                // A flagged question (bj "Y") always gets the flag shape, whatever its error
                // value. Otherwise error "" gives normal, "yes" gives right and "no" gives error.
                // Any other value sets no background, so the view keeps whatever background it
                // already had.
                if ("Y"==t?.bj){
                    // This two-argument getDrawable overload exists only from API 21, which is why
                    // the method carries RequiresApi.
                    tvIteam?.background = MyApplication.getInstance().getResources().getDrawable(R.drawable.flage_shape,null)
                }else{
                    if (""==t?.error){
                        tvIteam?.background = MyApplication.getInstance().getResources().getDrawable(R.drawable.normal_shape)
                    }else if ("yes"==t?.error){
                        tvIteam?.background = MyApplication.getInstance().getResources().getDrawable(R.drawable.right_shape)
                    }else if("no" == t?.error){
                        tvIteam?.background = MyApplication.getInstance().getResources().getDrawable(R.drawable.error_shape)
                    }
                }
                // Labels are one-based: position 0 shows "1" and position 5 shows "6".
                tvIteam?.setText("" + (position.plus(1)))
            }
        }
        if (null!=recyRecycler){
            recyRecycler!!.adapter = adapater
        }
        // The zero-based position goes back in the "position" extra. A long press is consumed and
        // does nothing.
        adapater?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val intent = Intent()
                intent.putExtra("position", position)
                setResult(102, intent)
                finish()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }
        })
    }

    fun getData() {
        paper_id = intent.getStringExtra("paperid")
        course_id = intent.getStringExtra("courseid")
        gettype = intent.getStringExtra("gettype")
        // reTime is 0 when the extra is absent, and that value is passed on to saveexam.
        reTime = intent.getIntExtra("reTime",0)
        // The result is null when "recdata" is missing, and the adapter then receives a null list.
        mDataList = intent.getSerializableExtra("recdata") as ArrayList<SaveTopicBean>?
    }


    override fun inintView() {
        recyRecycler = findViewById(R.id.recy_card_recy)
        if (null!=recyRecycler){
            // Six columns, so questions 1 to 6 fill the first row and question 7 starts the
            // second.
            recyRecycler!!.setLayoutManager(GridLayoutManager(this, 6));
        }
        acivExit = findViewById(R.id.aciv_card_exit)
        ivBack = findViewById(R.id.iv_card_left)
        acivEnter = findViewById(R.id.aciv_card_enter)
    }

    override fun getLayout(): Int {
        return R.layout.activitiy_card
    }

    override fun onFail(message: String?) {

    }

}
