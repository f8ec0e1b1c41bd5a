/*
 * Loads the member's question list from the member-centre endpoint and passes it to the view. The
 * parameters are memid, type and token, followed by the stored "sp_key_decode" preference. The
 * request is composed with schedulersTransformer(), and an HttpObserver forwards the list or the
 * error text to mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.MyQuestionsView;
import com.sellenex.yikao.util.SPUtil;

import java.util.List;
import java.util.Map;

public class MyQuestionsPresenter extends BasePresenter<MyQuestionsView> {
    public MyQuestionsPresenter(Context mContext) {
        super(mContext);
    }
   public void getmyquestionsdata(String memid,String type,String token){
       // The values array must follow the names array's order: memid, type, token, decode.
       Map<String,Object> params=getParams(new String[]{"memid","type","token","decode"}
               ,new Object[]{memid,type,token,SPUtil.get(mContext,"sp_key_decode","")});
       Api.getServer().getmembercenterdata(params)
               .compose(schedulersTransformer())
               .subscribe(new HttpObserver<List<MyQuestionsBean>>(mContext) {
                   @Override
                   protected void onSuccess(List<MyQuestionsBean> myQuestionsBean) {
                       // The list goes to the view in one call, exactly as the observer delivers
                       // it.
                       mView.CallBackMyQuestionsData(myQuestionsBean);
                   }

                   @Override
                   protected void onFail(Throwable e) {
                       // Failures are passed to the view as the throwable's string form and then
                       // logged.
                       mView.onFail(""+e);
                       Log.e("presenter","MyQuestionsPresenter+onfile  "+e);
                   }
               });
   }

}
