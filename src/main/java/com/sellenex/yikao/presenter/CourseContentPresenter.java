/*
 * Loads two independent pieces of course data for the course content screen: the course details,
 * and the class-type data for a course and member. Both methods build their parameters from
 * parallel arrays ending with the stored "sp_key_decode" preference, and send them through
 * Api.getServer(). Both apply schedulersTransformer(). Each method reports to mView through its
 * own success callback and through the shared onFail. The methods share no state here, so each
 * request stands on its own.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.modle.beans.ClassTypeBean;
import com.sellenex.yikao.modle.beans.CourseDetailsBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.CourseContentView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class CourseContentPresenter extends BasePresenter<CourseContentView> {
    public CourseContentPresenter(Context mContext) {
        super(mContext);
    }
     public void getcoursecontentdata(String type,int courseid){
         // The stored decode value is cast to String here; if the preference returned any other
         // type, this line would throw ClassCastException before the request is sent.
         Map<String,Object> params=getParams(new String[]{"type","courseid","decode"}
                 ,new Object[]{type,courseid, (String) SPUtil.get(mContext,"sp_key_decode","")});
         Api.getServer().getcoursedetail(params)
                 .compose(schedulersTransformer())
                 .subscribe(new HttpObserver<CourseDetailsBean>(mContext) {
                     @Override
                     protected void onSuccess(CourseDetailsBean courseDetailsBeen) {
                         // The view is notified first and the bean is logged afterwards, so the
                         // log line does not delay the callback.
                         mView.CallBackCourseDetail(courseDetailsBeen);
                        Log.e("onSuccess","CourseContentPresenter   "+courseDetailsBeen);
                     }

                     @Override
                     protected void onFail(Throwable e) {
                         mView.onFail(""+e);
                     Log.e("onFail","CourseContentPresenter   "+e);
                     }
                 });
     }

     public void getclasstypedata(String class_type,int courseid,String token,String memid){
         // This endpoint takes "class_type" rather than "type", plus token and memid; the names
         // and values arrays must stay aligned index by index.
         Map<String,Object> params=getParams(new String[]{"class_type","courseid","token","memid","decode"}
                 ,new Object[]{class_type,courseid,token,memid, (String) SPUtil.get(mContext, "sp_key_decode","")});
         Api.getServer().getclasstype(params)
                 .compose(schedulersTransformer())
                 .subscribe(new HttpObserver<ClassTypeBean>(mContext) {
                     @Override
                     protected void onSuccess(ClassTypeBean classTypeBean) {
                         mView.CallBackClasstype(classTypeBean);
                     }

                     @Override
                     protected void onFail(Throwable e) {
                         // Errors from both requests end in the same view method, so the view
                         // cannot tell from onFail alone which request failed.
                         mView.onFail(""+e);
                         Log.e("onFail","CourseContentPresenter   "+e);
                     }
                 });
     }
}
