/*
 * Submits a finished answer sheet and passes the server's reply to the answer-card screen.
 * saveexam packs the paper and course ids, remaining time, login data and the answer records into
 * one parameter map. The answer records are serialized to JSON with Gson. The call uses
 * schedulersTransformer2, so the raw DatikaBean arrives unchecked, and the presenter picks the
 * view callback by whether its data field is empty.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.bean.SaveTopicBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.CardActivity;
import com.sellenex.yikao.view.CardView;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 答题卡: 交卷
 */
public class CardPresenter extends BasePresenter<CardView> {
    public CardPresenter(Context context) {
        super(context);
        // The cast requires the context to be a CardActivity.
        attachView((CardActivity) context);
    }

    /**
     * 保存答题记录, data 不为空时返回成绩
     */
    public void saveexam(@Nullable String paperid, @Nullable String courseid, String gettype, @Nullable Integer remtime,
                         @Nullable ArrayList<SaveTopicBean> recdata, @Nullable String token, @Nullable String memid) {
        // remtime goes in as an Integer, or as an empty string when null. recdata goes as a single
        // JSON string, and Gson turns a null list into the text "null".
        Map<String, Object> params = getParams(new String[]{"paperid", "courseid", "gettype", "remtime", "token", "memid", "recdata", "decode"},
                new Object[]{paperid, courseid, gettype, remtime, token, memid, new Gson().toJson(recdata), SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().saveexam(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<DatikaBean>(mContext) {
                    @Override
                    protected void onSuccess(DatikaBean bean) {
                        // TextUtils.isEmpty treats null and "" alike. In that case the view gets
                        // the whole bean re-serialized as JSON rather than the object.
                        if (TextUtils.isEmpty(bean.getData())) {
                            mView.CallBackRecordAnswerString(new Gson().toJson(bean));
                        } else {
                            mView.CallBackRecordAnswer(bean);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Only the throwable's toString text reaches the view.
                        mView.onFail(e.toString());
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
