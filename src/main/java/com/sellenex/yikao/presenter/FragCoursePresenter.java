/*
 * Supplies the course tab with two lists: the classification entries under a parent id, and the
 * courses for a chosen sort. Each method builds parallel name and value arrays ending with the
 * stored "sp_key_decode" preference, and sends them through Api.getServer() with
 * schedulersTransformer(). Each delivers the parsed result to its own view callback. Both methods
 * report errors to the same onFail as the throwable's string form. The two requests share no
 * state, so either may be issued without the other.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.ClassifyListBean;
import com.sellenex.yikao.modle.beans.CourseListBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.FragCourseView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class FragCoursePresenter extends BasePresenter<FragCourseView> {
    public FragCoursePresenter(Context mContext) {
        super(mContext);
    }
    public void getClassifyData(String type,int pid){
        // pid is sent as the parent id whose classification entries are wanted; its int value is
        // placed directly in the values array.
        Map<String,Object> map=getParams(new String[]{"type","pid","decode"}
                ,new Object[]{type,pid,SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getclassifylistdata(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClassifyListBean>(mContext) {
                    @Override
                    protected void onSuccess(ClassifyListBean classifyListBean) {
                        // The view gets the bean before it is logged.
                        mView.CallBackClassifyData(classifyListBean);
                        Log.e("FragCoursePresenter","ClassifyListBean=="+classifyListBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(""+e);
                    }
                });
    }
    public void getFragCourseData(String type,String sorttype, int sortid){
        // sorttype and sortid together choose which courses are returned; all four values must
        // keep the same order as their names.
        Map<String,Object> map=getParams(new String[]{"type","sorttype","sortid","decode"}
                ,new Object[]{type,sorttype,sortid,SPUtil.get(mContext,"sp_key_decode","")});
        Api.getServer().getcourselistdata(map)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<CourseListBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<CourseListBean> courseListBeen) {
                       // Whatever list the observer delivers goes to the view in one call, with no
                       // filtering or paging here.
                       mView.CallBackCourselistData(courseListBeen);
                       Log.e("onSuccess",""+courseListBeen);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(""+e);
                    }
                });

    }
}
