/*
 * Lets the user ask a question: type a text, pick a category tag, and send both through
 * AskQuestionPresenter. Setup creates the views and the presenter, reads the course type from the
 * intent, requests the category list, and sets up an empty image grid. When the categories arrive,
 * their names are shortened into tag labels, and only then is the commit button wired. On commit,
 * the tapped label is turned back into its full name before it is sent with the token, meid and
 * type. A success with a result shows a toast and closes the screen, and image-picker results
 * refill the grid.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapater.MyAdapater;
import com.sellenex.yikao.bean.AskQuestion;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.net.DataResultException;
import com.sellenex.yikao.net.MyApplication;
import com.sellenex.yikao.presenter.AskQuestionPresenter;
import com.sellenex.yikao.ui.base.BaseActivity;
import com.sellenex.yikao.view.AskQuestionView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  提问 页面
 */
public class AskQuestionActivity extends BaseActivity<AskQuestionPresenter> implements AskQuestionView {
    /**
     * Request code whose result carries a "select_result" list of paths; a different code, 120, is
     * handled separately in onActivityResult.
     */
    private static final int REQUEST_CODE = 17;
    private MyAdapater myAdapater;
    private RecyclerView recyclerView;
    private ArrayList<String> images;
    private LayoutInflater mInflater;
    private ImageView ivBack;
    private EditText askQuestion;
    private TextView tvCommit;
    private TagFlowLayout tflCheckclass;
    /**
     * Holds the tapped tag label until commit, when it is overwritten with the full category name;
     * it stays null until a tag is tapped.
     */
    private String checkCurrent;
    /**
     * Index of the tapped tag; -1 means none has been tapped yet.
     */
    private int checkIndex = -1;
    /**
     * Created in createPresenter and used in inintData and on commit, so createPresenter must run
     * before both.
     */
    private AskQuestionPresenter askQuestionPresenter;
    private String type;
    AppCompatImageView ivSms;


    @Override
    public void inintListener() {

        /**
         * 点击返回键
         */
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 点击了查看我的咨询消息
         * */
        ivSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getInstance(), TsalkingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void inintData() {
        //获取详情页传递过来的课程类型
        type = getIntent().getStringExtra("type");

        //获取分类 调用分类借口
        askQuestionPresenter.getListData("c", "0");
        //初始化适配器
        myAdapater = new MyAdapater(this, null);
        // The adapter starts with null data and is filled only by onActivityResult. recyclerView
        // must already be set by inintView.
        recyclerView.setAdapter(myAdapater);


    }

    @Override
    public void inintView() {
        tflCheckclass = (TagFlowLayout) findViewById(R.id.tfl_checkclass);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ask_recy);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ivBack = (ImageView) findViewById(R.id.iv_ask_left);
        askQuestion = (EditText) findViewById(R.id.et_ask_question);
        tvCommit = (TextView) findViewById(R.id.tv_ask_commit);

        ivSms = (AppCompatImageView) findViewById(R.id.aciv_ask_sms);
    }

    @Override
    public int getLayout() {
        // mInflater is created here because the tag views in CallSucessListInfo inflate with it.
        mInflater = LayoutInflater.from(this);
        return R.layout.activity_ask_question;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择返回
        if (requestCode == 120 && data != null) {
            if (resultCode == 110) {
                images = data.getStringArrayListExtra("files");
                myAdapater.setData(images);
                myAdapater.notifyDataSetChanged();
            }
        } else {
            if (requestCode == REQUEST_CODE && data != null) {
                // In this branch the grid is updated only when the list has at least one path, so
                // an empty or missing result keeps the current images.
                images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {
                    myAdapater.setData(images);
                    myAdapater.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void createPresenter() {
        askQuestionPresenter = new AskQuestionPresenter(this);
    }

    @Override
    public void onFail(String error) {

    }


    /**
     * 分类列表回调
     * @param list
     */
    @Override
    public void CallSucessListInfo(ClasssListBean list) {
        //获取二级分类
        final List<ClasssListBean.NextArrayBeanX> next_array = list.getNext_array();
        // One label is made per category, at the same index. For example, "经济师考试" becomes " 经济师"
        // and "CMA" becomes " CMA", both with a leading space. Any other name longer than 4
        // characters keeps only its first 4 characters, and shorter names are kept whole.
        final String[] demoData = new String[next_array.size()];
        for (int i = 0; i < next_array.size(); i++) {
            if ("经济师考试".equals(next_array.get(i).getSort_name())) {
                demoData[i]=" 经济师";
            } else {
                if ("CMA".equals(next_array.get(i).getSort_name())) {
                    demoData[i]=" CMA";
                }else{
                    String sortName = next_array.get(i).getSort_name();
                    demoData[i]=sortName.length() > 4 ? sortName.substring(0,4) : sortName;
                }
            }
        }

        //设置数据适配器
        tflCheckclass.setAdapter(new TagAdapter<String>(demoData) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates a fresh TextView from R.layout.tv without attaching it, so
                // that layout's root must be a TextView.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        tflCheckclass, false);
                tv.setText(s);
                return tv;
            }
        });

        //设置TagAdapter点击事件
        tflCheckclass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The shown label and its index are stored. They are turned back into the full
                // sort name on commit.
                checkCurrent = demoData[position];
                checkIndex = position;
                return true;
            }
        });

        // The commit listener is set only after the categories load, so tapping commit before then
        // does nothing. Each later load replaces the listener with one bound to the new labels.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否都已经填写
                String ask = askQuestion.getText().toString().trim();

                // The text is trimmed first, so input of only spaces counts as empty.
                if (TextUtils.isEmpty(ask)) {
                    ToastUtils.showShort("请填写您的问题");
                } else {
                    if (TextUtils.isEmpty(checkCurrent)) {
                        ToastUtils.showShort("请选择您是要的分类");
                    }else{
                        // Cut labels can repeat, for example two names with the same first 4
                        // chars, so only the tapped index is matched. checkCurrent is then
                        // overwritten with that full name.
                        for (int i = 0; i < demoData.length; i++) {
                            // After a first commit, checkCurrent already holds the full name. For
                            // example, after a tap on " 经济师" it becomes "经济师考试". If commit is
                            // tapped again, the equals test fails, so the full name is kept rather
                            // than replaced.
                            if (i == checkIndex && checkCurrent.equals(demoData[i])) {
                                checkCurrent = next_array.get(i).getSort_name();
                            }

                        }
                        SPUtils spUtils = SPUtils.getInstance();
                        // Both values are read from SPUtils at tap time, so they are the values
                        // stored when the question is sent.
                        String token = spUtils.getString("token");
                        String meid = spUtils.getString("meid");
                        askQuestionPresenter.commitAskQuestion(token, checkCurrent, type, ask, meid);
                    }
                }

            }
        });


    }

    /**
     * 分类出错回调
     * @param e
     */
    @Override
    public void CallFaillListInfo(Throwable e) {
        // Throwable.toString starts with the class name, so a DataResultException shows its
        // message. Any other error is ignored without a toast.
        if (e.toString().contains("DataResultException")) {
            ToastUtils.showShort(((DataResultException) e).getMsg());
        }
    }

    /**
     * 提问提交成功
     * @param askQuestion
     */
    @Override
    public void CallSucessCommitQuestionInfo(AskQuestion askQuestion) {
        // A null result leaves the screen open and shows nothing.
        if(askQuestion!=null){
            ToastUtils.showShort("您的提问已提交，请耐心等待审核！");
            finish();
        }
    }

    /**
     * 提问提交失败--回调方法
     * @param e
     */
    @Override
    public void CallFaillCommitQuestionInfo(Throwable e) {
        if (e.toString().contains("DataResultException")) {
            ToastUtils.showShort(((DataResultException) e).getMsg());
        }
    }

    /**
     * 提问提交出错 统一调用
     * @param baseResponse
     */
    @Override
    public void CallFaillsCommitQuestionInfo(BaseResponse<AskQuestion> baseResponse) {
        // The server's message is shown as it is; the screen stays open so the question can be
        // sent again.
        ToastUtils.showShort(baseResponse.getMsg());
    }


}
