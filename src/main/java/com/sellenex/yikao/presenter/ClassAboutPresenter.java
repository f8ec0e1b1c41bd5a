/*
 * Requests course details and lists of related courses, and reports each result to a
 * ClassAboutView. Unlike presenters that cast their context, this constructor attaches no view, so
 * the mView the callbacks use is not set here. Both methods build a parameter map that includes
 * the stored decode value. Each subscribes through schedulersTransformer with an HttpObserver
 * bound to mContext and sends success and failure to separate view callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClassAboutBean;
import com.sellenex.yikao.bean.ClassDetailsInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.ClassAboutView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassAboutPresenter extends BasePresenter<ClassAboutView> {
    public ClassAboutPresenter(Context context) {
        super(context);
    }

    public void getClaaDetailsData(@NotNull String type, @Nullable String membmerID, @Nullable String classid){
        // Keys match values by position: as the arrays are ordered, "courseid" receives membmerID
        // and "memid" receives classid.
        Map<String,Object> params= getParams(new String[]{"type","courseid","decode","memid"},
                new Object[]{type,membmerID, SPUtils.getInstance().getString("sp_key_decode"),classid});
        Api.getServer().getClassDetailsData(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClassDetailsInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(ClassDetailsInfoBean classBean) {
                        mView.CallSucessClassDetailsInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillClassDetailsInfo(throwable);
                    }
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getAboutClassInfo(@NotNull String type, @NotNull String sortID, @Nullable String classID){
        // By position, "sorttype" carries sortID and "sortid" carries classID.
        Map<String,Object> params= getParams(new String[]{"type","sorttype","decode","sortid"},
                new Object[]{type,sortID, SPUtils.getInstance().getString("sp_key_decode"),classID});
        Api.getServer().getAboutClassInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<ClassAboutBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<ClassAboutBean> classBean) {
                        // The whole list goes to the view unchanged, whatever its length.
                        mView.CallSucessClassInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillClassInfo(throwable);
                    }
                    // Errors arriving here reach no view callback, as in the details request
                    // above.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }


}
