/*
 * Loads a course's video chapter list for a member and passes it to the view. The parameters are
 * type, courseid, gettype, token and memid, plus the "sp_key_decode" value read from preferences.
 * The request is composed with schedulersTransformer(), and an HttpObserver forwards the list or
 * the error text to mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.sellenex.yikao.modle.beans.VideoChapterListBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.MyVideoView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class MyVideoPresenter extends BasePresenter<MyVideoView> {
    public MyVideoPresenter(Context mContext) {
        super(mContext);
    }

    public void getMyVideoPresenter(String type, int courseid, String gettype, String memid, String token, String decode){
        // Values are matched to names by index, so token comes before memid here even though the
        // method signature lists memid first.
        Map<String,Object>params=getParams(new String[]{"type","courseid","gettype","token","memid","decode"}
                ,new Object[]{type,courseid, gettype,token,memid, SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getvideochapterlistdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<VideoChapterListBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<VideoChapterListBean> videoChapterListBeen) {
                     // The whole chapter list is handed to the view in one call.
                     mView.CallBackVideoChapterList(videoChapterListBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The error reaches the view as the throwable's string form, without being
                        // logged.
                        mView.onFail(""+e);
                    }
                });
    }
}
