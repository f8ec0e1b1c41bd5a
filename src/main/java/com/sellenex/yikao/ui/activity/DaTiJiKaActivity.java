/*
 * Shows an exam answer sheet as a grid, with one numbered cell per SaveTopicBean from the "list"
 * extra, colored by that entry's answer state. Tapping a cell sends its position back to the
 * calling activity with result code 999 and closes this screen. The save button asks for
 * confirmation. It then passes the paper, course, type and time extras to the presenter's
 * Saveexam, together with the decode, memid and token values stored in SPUtil and the whole list.
 * Both view callbacks ask AppManager to close this screen and the exam activities, and the one
 * that carries a DatikaBean first opens MyQuestionsActivity with its data.
 */
package com.sellenex.yikao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.application.AppManager;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.modle.beans.SaveTopicBean;
import com.sellenex.yikao.presenter.DaTiJiKaPresenter;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.DaTiJiKavView;
import com.sellenex.yikao.util.SPUtil;

import java.util.ArrayList;

public class DaTiJiKaActivity extends BaseActivity<DaTiJiKaPresenter> implements DaTiJiKavView {

    private GridView gv_datika;
    private TextView tv_finish;
    private TextView tv_save;
    private ArrayList<SaveTopicBean> gridviewlist;
    private CommonAdapter<SaveTopicBean> gridadapter;
    /**
     * The list read from the "list" extra. It is handed to the adapter and later sent whole to
     * Saveexam, and grid positions index into it.
     */
    private ArrayList<SaveTopicBean> mDatas;
    private int teamId = 0;
    private String topictype;
    /**
     * These string extras are read in initDatas. courseid and paperid are parsed to int only when
     * the save is confirmed, while topictype and time are passed on as they are.
     */
    private String courseid;
    private String time;
    private String paperid;
    private String TAG = "DaTiJiKaActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_datika;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new DaTiJiKaPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("答题卡");
        iv_titleRight.setVisibility(View.GONE);
        gv_datika = (GridView) findById(R.id.gv_datika);
        tv_finish = (TextView) findById(R.id.tv_finish, true);
        tv_save = (TextView) findById(R.id.tv_save, true);

        initAdapter();
        initItemClick();
    }

    private void initItemClick() {
        gv_datika.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position goes back in the "position" extra with result code 999, so
                // the caller has to check for that code to read it.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(999, intent);
                finish();
            }
        });

    }

    private void initAdapter() {
        gridadapter = new CommonAdapter<SaveTopicBean>(mContext, R.layout.griditem_datika) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, final int position, SaveTopicBean bean) {
                TextView tv_teamId = (TextView) viewHolder.getView(R.id.tv_teamId);
                tv_teamId.setText((position + 1) + "");

                // The background checks run in order, and each later match overrides the earlier
                // one. Error "N" gives shpe_rectangle_green and anything else shpe_rectangle_red;
                // then bj "Y" replaces it with yellow, and an empty myanswer replaces all of them
                // with backgroud_datika. Example: error "Y", bj "Y", myanswer "B" ends yellow,
                // while the same entry with myanswer "" ends as backgroud_datika. equals is called
                // on each getter's result, so every entry needs non-null values for these three.
                if (getItem(position).getError().equals("N")) {
                    tv_teamId.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shpe_rectangle_green));
                } else {
                    tv_teamId.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shpe_rectangle_red));
                }

                if (getItem(position).getBj().equals("Y")) {
                    tv_teamId.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shpe_rectangle_yellow));
                }

                if (getItem(position).getMyanswer().equals("")) {
                    tv_teamId.setBackgroundResource(R.drawable.backgroud_datika);
                }
            }
        };
        gv_datika.setAdapter(gridadapter);
    }

    @Override
    protected void initDatas() {
        // gridadapter is created in initView, so initView has to run before this method.
        mDatas = (ArrayList<SaveTopicBean>) getIntent().getSerializableExtra("list");
        gridadapter.setDatas(mDatas, true);
        Intent intent = getIntent();
        courseid = intent.getStringExtra("courseid");
        paperid = intent.getStringExtra("paperid");
        time = intent.getStringExtra("time");
        topictype = intent.getStringExtra("topictype");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_finish:

                finish();
                break;
            case R.id.tv_save:
                // All three session values come from SPUtil with an empty-string default. memid is
                // later run through Integer.parseInt, so it must hold digits by the time the save
                // is confirmed.
                final String decode = (String)SPUtil.get(mContext,"sp_key_decode","");
                final String memid = (String) SPUtil.get(mContext,"sp_key_memid","");
                final String token = (String) SPUtil.get(mContext,"sp_key_token","");

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确定要退出吗？");
                // Nothing is saved until the positive button is pressed. The negative button's
                // empty listener only lets the dialog close.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mPresenter.Saveexam(Integer.parseInt(paperid), Integer.parseInt(courseid),topictype , time, token, Integer.parseInt(memid),
                                mDatas, decode);
                        Log.e(TAG, "onClick: topictype=="+topictype);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CallBackRecordAnswer(DatikaBean datikaBean) {
        String data = datikaBean.getData();
        Log.e(TAG, "CallBackRecordAnswer: data=="+data);
        // The DatikaBean's data string is forwarded unchanged under "data". MyQuestionsActivity is
        // started first, and only then is AppManager asked to finish this screen and the exam-flow
        // activities by class.
        Intent intent = new Intent(mContext,MyQuestionsActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);

        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);

        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }

    @Override
    public void CallBackRecordAnswerString(String result) {
        // Finishes the same set of activities as CallBackRecordAnswer but opens no new screen. The
        // string result is only logged.
        Log.e(TAG, "CallBackRecordAnswerString: result=="+result );
        AppManager.getAppManager().finishActivity(DaTiJiKaActivity.class);
        AppManager.getAppManager().finishActivity(SubjectActivity.class);
        AppManager.getAppManager().finishActivity(SimulationTestActivity.class);

        AppManager.getAppManager().finishActivity(ErrorActivity.class);
        AppManager.getAppManager().finishActivity(SignActivity.class);
    }
}
