/*
 * Loads a paper's questions and saves answer records for the attached answer view. Both requests
 * build params from parallel key and value arrays plus the stored decode value. The save call uses
 * the second schedulers transformer and routes the reply by whether its data is empty.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.bean.SaveTopicBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.AnswerActivity;
import com.sellenex.yikao.view.AnswerView;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 答题: 获取试题, 保存答题记录
 */
public class AnswerPresenter extends BasePresenter<AnswerView> {
    public AnswerPresenter(Context context) {
        super(context);
        // Throws ClassCastException unless the context is an AnswerActivity.
        attachView((AnswerActivity) context);
    }

    public void getIteamList(@Nullable String gettype, @Nullable String paperid,
                             @Nullable String courseid, @Nullable String memid,
                             @Nullable String token) {
        // Keys and values match by index. courseid and paperid sit in the same order in both
        // arrays, and reordering only one array would swap them.
        Map<String, Object> params = getParams(new String[]{"gettype", "courseid", "paperid", "memid", "token", "decode"},
                new Object[]{gettype, courseid, paperid, memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getIteamList(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<IteamListBean>(mContext) {
                    @Override
                    protected void onSuccess(IteamListBean data) {
                        mView.CallSucessIteamListInfo(data);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillIteamListInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 保存答题记录, data 不为空时返回成绩
     */
    public void saveexam(@Nullable String paperid, @Nullable String courseid, String gettype, @Nullable Integer remtime,
                         @Nullable ArrayList<SaveTopicBean> recdata, @Nullable String token, @Nullable String memid) {
        // recdata goes as one JSON string, so a null list is sent as the text "null"; a null
        // remtime is handed to getParams as null.
        Map<String, Object> params = getParams(new String[]{"paperid", "courseid", "gettype", "remtime", "token", "memid", "recdata", "decode"},
                new Object[]{paperid, courseid, gettype, remtime, token, memid, new Gson().toJson(recdata), SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().saveexam(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<DatikaBean>(mContext) {
                    @Override
                    protected void onSuccess(DatikaBean bean) {
                        // Empty or null data sends the whole bean, turned back into JSON, to the
                        // no-data callback; otherwise the bean itself goes to the record callback.
                        if (TextUtils.isEmpty(bean.getData())) {
                            mView.CallBackSimulationRecordAnswerisnullData(new Gson().toJson(bean));
                        } else {
                            mView.CallBackSimulationRecordAnswerData(bean);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The view receives e.toString(), which carries the exception class name
                        // before its message.
                        mView.onFail(e.toString());
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
