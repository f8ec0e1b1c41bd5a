/*
 * Loads the chapter list for a course and passes it to the TestActivity bound in the constructor.
 * Failures go to the view's failure callback.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ChapterListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.TestActivity;
import com.sellenex.yikao.view.TestView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestPresenter extends BasePresenter<TestView> {
    public TestPresenter(Context context) {
        super(context);
        // The context must be a TestActivity, or this cast throws ClassCastException.
        attachView((TestActivity)context);
    }
    public void getchapterlist(@NotNull String type, @Nullable String courseid, @NotNull String gettype, @Nullable String token, @Nullable String memid) {
        // Both type and gettype are sent. The keys follow the parameter order, and the decode
        // value read from SharedPreferences is appended last.
        Map<String, Object> params = getParams(new String[]{"type","courseid","gettype","token","memid","decode"}, new Object[]{type,courseid,gettype,token,memid,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getChapterList(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<ChapterListBean>>(mContext){
            @Override
            protected void onSuccess(List<ChapterListBean> chapterListBeans){
                mView.CallSucessGetChapterListInfo(chapterListBeans);
            }
            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillGetChapterListInfo(t);
            }
            // Errors handed to onErrors are not forwarded, so the view sees only onFail.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
