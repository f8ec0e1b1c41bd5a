/*
 * Shows a list of chapters or papers for a course and lets the user open AnswerActivity in one of
 * several modes for each entry. During data setup it reads retime, type and courseIds from the
 * launching Intent and token and meid from SPUtils, then asks TestPresenter for the list. Replies
 * arrive through the TestView callbacks. A non-empty list becomes a CommonAdapter bound to the
 * RecyclerView, while an empty list, a null list or a failure shows the StateLayout empty view.
 * Each row's three buttons build an Intent carrying a "types" code, retime and that row's paper
 * and course ids.
 */
package com.sellenex.yikao.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.fingdo.statelayout.StateLayout
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.ChapterListBean
import com.sellenex.yikao.presenter.TestPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.TestView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class TestActivity : BaseActivity<TestPresenter>(), TestView {
    var stateLayout: StateLayout? = null
    var ivBack: ImageView? = null
    /**
     * Created in createPresenter; inintData reaches it through a ?. call, so no request is made if
     * createPresenter has not run first.
     */
    var testPresenter:TestPresenter?=null
    /**
     * Read from the Intent extra "type"; "y" and "z" choose both the title and the "types" code
     * that the row button sends.
     */
    var type: String? = null
    /**
     * Passed unchanged from the incoming Intent to every AnswerActivity launch.
     */
    var retime: String? = null
    var tvTitle: TextView? = null
    var adapater: CommonAdapter<ChapterListBean>? = null
    override fun getLayout(): Int {
        return R.layout.activitiy_test
    }

    override fun createPresenter() {
        testPresenter = TestPresenter(this)
    }

    override fun inintListener() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    var recyRecycler: RecyclerView? = null
    override fun inintData() {
        retime = intent?.getStringExtra("retime")
        type = intent?.getStringExtra("type")
        var cids = intent?.getStringExtra("courseIds")
        // Any type other than "y" or "z" leaves the title as the layout sets it.
        if ("y" == type) {
            tvTitle?.setText("押题列表")
        } else if ("z" == type) {
            tvTitle?.setText("章节列表")
        }
        val spuTil = SPUtils.getInstance()

        var token = spuTil.getString("token")

        var meid = spuTil.getString("meid")
        // The first argument is the fixed string "c"; this activity handles the reply in
        // CallSucessGetChapterListInfo or CallFaillGetChapterListInfo.
        testPresenter?.getchapterlist("c", cids,type!!,token,meid);

    }

    override fun inintView() {
        ivBack = findViewById(R.id.iv_test_left)
        recyRecycler = findViewById(R.id.recy_test_recycler)
        // The RecyclerView needs a layout manager to place rows, and this one stacks them
        // vertically.
        recyRecycler?.layoutManager = LinearLayoutManager(this)
        stateLayout = findViewById(R.id.state_layout)
        tvTitle = findViewById(R.id.tv_test_title)
    }

    override fun onFail(message: String?) {

    }

    override fun CallSucessGetChapterListInfo(chapterListBeans: List<ChapterListBean>?) {

        // A null list and an empty list both lead to the empty view.
        if (chapterListBeans != null) {
            if (chapterListBeans.size > 0) {
                // The adapter holds chapterListBeans, and the click handlers below index that list
                // by position to get paper_id and course_id.
                adapater = object : CommonAdapter<ChapterListBean>(this@TestActivity, R.layout.iteam_test, chapterListBeans) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(holder: ViewHolder?, t: ChapterListBean?, position: Int) {
                        if (t != null) {
                            holder?.setText(R.id.tv_test_title, t.paper_name)
                            var tvTestNum = holder?.getView<TextView>(R.id.tv_test_num)
                            // Puts the count inside the label, so an errorNum of "5" shows 错题（5）.
                            tvTestNum?.setText("错题（" + t.errorNum + "）")
                            tvTestNum?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var errorNum = t.errorNum;
                                    // errorNum is a string and is parsed on each click, so "0"
                                    // shows a toast instead of opening AnswerActivity, while "3"
                                    // launches it with types "3".
                                    if (Integer.parseInt(errorNum) <= 0) {
                                        ToastUtils.showShort("不好意思,没有发现错题!")
                                    } else {

                                        var intent = Intent(this@TestActivity, AnswerActivity::class.java)
                                        intent.putExtra("types", "3");
                                        intent.putExtra("retime", retime);
                                        intent.putExtra("paperIds", chapterListBeans[position].paper_id);
                                        intent.putExtra("courseIds", chapterListBeans[position].course_id);
                                        startActivity(intent);
                                    }
                                }
                            })
                            var tvTestLab = holder?.getView<TextView>(R.id.tv_tag_num)
                            tvTestLab?.setText("标记（" + t.tagNum+ "）")
                            tvTestLab?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var tagNum = t.tagNum;
                                    // Same rule for tagNum, launching with types "2" when the
                                    // count is above zero.
                                    if (Integer.parseInt(tagNum) <= 0) {
                                        ToastUtils.showShort("不好意思,没有发现标记的题目!")
                                    } else {
                                        var intent = Intent(this@TestActivity, AnswerActivity::class.java)
                                        intent.putExtra("types", "2");
                                        intent.putExtra("retime", retime);
                                        intent.putExtra("paperIds", chapterListBeans[position].paper_id);
                                        intent.putExtra("courseIds", chapterListBeans[position].course_id);
                                        startActivity(intent);
                                    }
                                }
                            })
                            var tvTestBtn = holder?.getView<TextView>(R.id.tv_test_btn)
                            tvTestBtn?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var intent = Intent(this@TestActivity, AnswerActivity::class.java)
                                    // A type of "y" sends types "4" and "z" sends "1"; any other
                                    // type sends no "types" extra.
                                    if ("y" == type) {
                                        intent.putExtra("types", "4");
                                    } else if ("z" == type) {
                                        intent.putExtra("types", "1");
                                    }
                                    intent.putExtra("retime", retime);
                                    intent.putExtra("paperIds", chapterListBeans[position].paper_id);
                                    intent.putExtra("courseIds", chapterListBeans[position].course_id);
                                    startActivity(intent);
                                }
                            })
                        }
                    }

                }
                recyRecycler?.adapter = adapater
            } else {
                stateLayout?.showEmptyView()
            }
        } else {
            stateLayout?.showEmptyView()
        }

    }

    /**
     * A failed request shows the same empty view as an empty result.
     */
    override fun CallFaillGetChapterListInfo(e: Throwable?) {
        stateLayout?.showEmptyView();
    }
}
