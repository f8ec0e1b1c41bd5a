/*
 * Lists the pre-exam papers for one course and routes the user to answering, error review or
 * marked questions. initView binds the list and two buttons and installs the row adapter.
 * initDatas reads the Intent extras and stored login, then either redirects to login or asks
 * ChapterListPresenter for the papers. CallBackChapterListData passes the result to the adapter.
 * Every route out of this screen also finishes it, including the login redirect.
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

public class YatiListActivity extends BaseActivity<ChapterListPresenter> implements ChapterListView {
    private ListView listview_chapterlist;
    private CommonAdapter<ChapterListBean> listAdapter;
    private String TAG = "YatiListActivity";
    private String courseid,paperid;
    private Button simulation,chapter_chapterlist;

    @Override
    protected int getLayout() {
        return R.layout.activity_yati;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChapterListPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("考前押题");
        iv_titleRight.setVisibility(View.GONE);
        listview_chapterlist = (ListView) findById(R.id.listview_chapterlist);
        // onClick below switches on the ids of these two buttons.
        simulation = (Button) findById(R.id.simulation_chapterlist,true);
        chapter_chapterlist = (Button) findById(R.id.chapter_chapterlist,true);
        initAdapter();
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        courseid = intent.getStringExtra("courseid");
        paperid = intent.getStringExtra("paperid");
        // Token and member id are read from SPUtil with "" as the default, so a user who never
        // logged in yields an empty token.
        String token = (String)SPUtil.get(mContext,"sp_key_token","");
        String memid = (String)SPUtil.get(mContext,"sp_key_memid","");
        Log.e("log","courseid ==  " + courseid);
        // courseid must be a decimal string. Integer.parseInt throws NumberFormatException on null
        // or other text, and this runs before the login check.
        int i = Integer.parseInt(courseid);
        // With no stored token the user is sent to LoginActivity and this screen closes, so no
        // request is made.
        if(TextUtils.isEmpty(token)){
            startActivity(new Intent(mContext,LoginActivity.class));
            finish();
        }else{
            // The presenter receives the parsed course id along with the fixed arguments "c" and
            // "y" and the stored credentials, and it answers through CallBackChapterListData.
            mPresenter.getchapterlistdata("c",i,"y",token,memid);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.simulation_chapterlist:
                // The simulation test receives only the course id, passed on as the original
                // string extra.
                Intent intent = new Intent(mContext,SimulationTestActivity.class);
                intent.putExtra("courseid",courseid);
                startActivity(intent);
                finish();
                break;
            case R.id.chapter_chapterlist:
                // This button only closes the screen, returning to whatever launched it.
                finish();
                break;
        }
    }

    @Override
    public void onFail(String message) {

    }

    private void initAdapter() {
        // Each row shows a paper's name with its error and marked counts. Its three TextViews lead
        // to SubjectActivity, ErrorActivity and SignActivity.
        listAdapter = new CommonAdapter<ChapterListBean>(mContext, R.layout.listitem_chapterlist) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, final ChapterListBean bean) {
                final TextView chaptername = (TextView) viewHolder.getView(R.id.chaptername);
                final TextView answer = (TextView) viewHolder.getView(R.id.answer);
                final TextView error = (TextView) viewHolder.getView(R.id.error);
                final TextView sign = (TextView) viewHolder.getView(R.id.sign);

                String errorNum = bean.getErrorNum();
                String tagNum = bean.getTagNum();

                Log.e(TAG, "errorNum==" + errorNum + "--tagnum==" + tagNum);
                chaptername.setText(bean.getPaper_name());
                error.setText("错题 （" + errorNum + "）");
                sign.setText("标记 （" + tagNum + "）");

                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SubjectActivity.class);
                        // SubjectActivity receives topictype "4" together with this row's own
                        // paper and course ids, not the ones read from this activity's Intent.
                        intent.putExtra("topictype", "4");
                        intent.putExtra("paperid", bean.getPaper_id());
                        intent.putExtra("courseid", bean.getCourse_id());
                        startActivity(intent);
                        finish();
                        Log.e(TAG, "onClick: courseid==" + bean.getCourse_id());
                    }
                });
                // The counts are compared as strings, so only the exact text "0" disables the
                // link. A null count throws NullPointerException here.
                if (errorNum.equals("0")) {
                    Log.e(TAG, "initAdapter: errorNum==0");
                    error.setClickable(false);
                } else {
                    error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ErrorActivity and SignActivity are started without extras, so they
                            // get nothing from the row that was tapped.
                            Intent intent = new Intent(mContext,ErrorActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                if (tagNum.equals("0")) {
                    Log.e(TAG, "initAdapter: errorNum==0");
                    sign.setClickable(false);
                } else {
                    sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, SignActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        };
        listview_chapterlist.setAdapter(listAdapter);
    }

    @Override
    public void CallBackChapterListData(List<ChapterListBean> chapterListBean) {
        // Called by the presenter with the papers requested in initDatas. The list goes to the
        // adapter as received.
        listAdapter.setDatas(chapterListBean,true);

    }
}
