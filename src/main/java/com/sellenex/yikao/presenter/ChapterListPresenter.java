/*
 * Fetches the chapter list of one course for a member and passes it to the attached view. The
 * parameters are built as parallel name and value arrays, with the stored "sp_key_decode"
 * preference added at the end. The server call is composed with the base class's
 * schedulersTransformer() and subscribed with an HttpObserver. That observer's success and failure
 * hooks forward the result to mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.ChapterListBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.ChapterListView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class ChapterListPresenter extends BasePresenter<ChapterListView> {
    public ChapterListPresenter(Context mContext) {
        super(mContext);
    }

    public void getchapterlistdata(String type, int courseid, String gettype, String token, String memid){
        // Names and values are paired by index, so a new parameter needs an entry at the same
        // position in both arrays; an empty string is the fallback passed for the stored decode
        // value.
        Map<String,Object> params=getParams(
                new String[]{"type","courseid","gettype","token","memid","decode"}
                        ,new Object[]{type,courseid,gettype,token,memid, SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getchapterlistdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<ChapterListBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<ChapterListBean> chapterListBean) {
                        mView.CallBackChapterListData(chapterListBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The view receives the throwable's full string form, including its class
                        // name, not just its message.
                        mView.onFail(""+e);
                       Log.e("presenter","MyQuestionsPresenter+onfile  "+e);
                    }
                });
    }
}
