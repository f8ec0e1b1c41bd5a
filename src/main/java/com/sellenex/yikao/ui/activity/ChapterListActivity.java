/*
 * Shows a course's chapter list, with each chapter's error and tag counts, and opens a per-chapter
 * screen from each row. initDatas reads the course id, paper id and class type from the launching
 * Intent and hides the two extra buttons for class type "1". If a token is stored it asks the
 * presenter for the chapter list; if not, it opens LoginActivity and finishes. The presenter hands
 * the rows back through CallBackChapterListData to the adapter built in initView, and binding each
 * row may show or hide the shared yati button. Every screen opened from here is started first, and
 * then this activity finishes.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.modle.beans.ChapterListBean;
import com.sellenex.yikao.presenter.ChapterListPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.ChapterListView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;

public class ChapterListActivity extends BaseActivity<ChapterListPresenter> implements ChapterListView {

    private ListView listview_chapterlist;
    private String courseid;
    private Button simulation;
    /**
     * Created in initAdapter, which runs from initView, so it exists before
     * CallBackChapterListData can deliver rows.
     */
    private CommonAdapter<ChapterListBean> listAdapter;
    @Override
    public void onFail(String message) {

    }

    private Button yati;
    /**
     * Read again during row binding, so the yati button stays hidden for class type "1" even when
     * a row's cyati is "Y".
     */
    private String classtype;
    /**
     * Passed unchanged to the simulation and yati screens; chapter rows send their own paper ids
     * instead.
     */
    private String paperid;
    private String TAG = "ChapterListActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_chapterlist;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChapterListPresenter(mContext);
    }

    @Override
    protected void initView() {

        tv_titleName.setText("章节练习");
        iv_titleRight.setVisibility(View.GONE);

        listview_chapterlist = (ListView) findById(R.id.listview_chapterlist);

        // The buttons handled in onClick below are looked up with the two-argument form, unlike
        // the list view.
        simulation = (Button) findById(R.id.simulation_chapterlist,true);
        yati = (Button) findById(R.id.yati_chapterlist,true);

        // Must come after the list view lookup, because initAdapter calls setAdapter on it.
        initAdapter();
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        courseid = intent.getStringExtra("courseid");
        paperid = intent.getStringExtra("paperid");
        //1为中配版，中配版不显示俱瑞考题或者考前押题
        classtype = intent.getStringExtra("classtype");
        if(classtype.equals("1")){
            simulation.setVisibility(View.GONE);
            yati.setVisibility(View.GONE);
        }
        //sp_key_token   sp_key_memid
        String token = (String) SPUtil.get(mContext, "sp_key_token", "");
        String memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        
        // The course id string becomes the request's numeric argument, e.g. "12" gives 12. It is
        // parsed before the token check, so it must be numeric on both paths.
        int paperId = Integer.parseInt(courseid);
        // Only the token is checked; an empty memid is still sent with the request.
        if (TextUtils.isEmpty(token)){
            Intent login = new Intent(mContext, LoginActivity.class);
            startActivity(login);
            finish();
        }else {
            // The result comes back asynchronously through CallBackChapterListData.
            mPresenter.getchapterlistdata("c",paperId,"z ",token,memid);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.simulation_chapterlist:
                //跳转到模拟测试页面
                Intent simulation = new Intent(mContext, SimulationTestActivity.class);
                simulation.putExtra("courseid",courseid);
                simulation.putExtra("paperid",paperid);
                startActivity(simulation);
                // Finishing after the start takes the chapter list off the back stack, so back
                // from the new screen does not return here.
                finish();
                Log.e("章节列表页面","paperid"+paperid);
                break;
            case R.id.yati_chapterlist:
                //考前押题
                Intent yati = new Intent(mContext, YatiListActivity.class);
                yati.putExtra("courseid",courseid);
                yati.putExtra("paperid",paperid);
                startActivity(yati);
                finish();
        }
    }

    private void initAdapter() {
        // Each row shows the chapter name and its two counts, and wires three click targets to the
        // row bean's own paper and course ids.
        listAdapter = new CommonAdapter<ChapterListBean>(mContext,R.layout.listitem_chapterlist) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, final ChapterListBean bean) {

                TextView chaptername = ((TextView) viewHolder.getView(R.id.chaptername));
                TextView answer = ((TextView) viewHolder.getView(R.id.answer));
                TextView error = ((TextView) viewHolder.getView(R.id.error));
                TextView sign = ((TextView) viewHolder.getView(R.id.sign));

                String errorNum = bean.getErrorNum();
                String tagNum = bean.getTagNum();
                Log.e(ChapterListActivity.this.TAG, "initAdapter: errorNum");

                chaptername.setText(bean.getPaper_name());
                error.setText("错题 （"+errorNum+"）");
                sign.setText("标记 （"+tagNum+"）");

                // Answering is always available and opens SubjectActivity with topictype "1".
                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,SubjectActivity.class);
                        intent.putExtra("topictype","1");
                        intent.putExtra("paperid",bean.getPaper_id());
                        intent.putExtra("courseid",bean.getCourse_id());
                        startActivity(intent);
                        finish();
                    }
                });
                // A count of exactly "0" makes the error label not clickable; any other count
                // opens ErrorActivity with topictype "3".
                if (errorNum.equals("0")){
                    Log.e(ChapterListActivity.this.TAG, "initAdapter: errorNum==0" );
                    error.setClickable(false);
                }else {
                    error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(mContext,ErrorActivity.class);
                                intent.putExtra("topictype","3");
                                intent.putExtra("paperid",bean.getPaper_id());
                                intent.putExtra("courseid",bean.getCourse_id());
                                startActivity(intent);
                                finish();


                        }
                    });

                }

                // Same rule for tags: "0" makes the label not clickable, and any other count opens
                // SignActivity with topictype "2".
                if (tagNum.equals("0")){
                    Log.e(ChapterListActivity.this.TAG, "initAdapter: errorNum==0" );
                    sign.setClickable(false);
                }else {
                    sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(mContext,SignActivity.class);
                                intent.putExtra("topictype","2");
                                intent.putExtra("paperid",bean.getPaper_id());
                                intent.putExtra("courseid",bean.getCourse_id());
                                startActivity(intent);
                                finish();

                        }
                    });

                }


                String cyati = bean.getCyati();
                Log.e("log","是否有考前押题== "+cyati);
                // The button belongs to the whole activity but is set per row, so its final state
                // follows whichever row was bound last. Only "Y" shows it, never for classtype "1".
                if (cyati.equals("Y") && !"1".equals(classtype)){
                    yati.setVisibility(View.VISIBLE);
                    
                }else {
                    yati.setVisibility(View.GONE);

                }

            }
        };
        listview_chapterlist.setAdapter(listAdapter);
    }

    @Override
    public void CallBackChapterListData(List<ChapterListBean> chapterListBean) {
        // Passes the presenter's list to the adapter; each row the adapter binds then runs the
        // initAdapter callback above.
        listAdapter.setDatas(chapterListBean,true);
    }
}
