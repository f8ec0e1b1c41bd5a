/*
 * Fetches one consultation article by its id and gives the InfosBean to the TestConsultView, or
 * the error text to onFail. The request carries artid and the decode value read from SPUtil, and
 * goes out through Api.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.iview.TestConsultView;
import com.sellenex.yikao.util.SPUtil;

import java.util.Map;

public class TestConsultPresenter extends BasePresenter<TestConsultView> {
    public TestConsultPresenter(Context mContext) {
        super(mContext);
    }
    /**
     * artid is an int and is placed into the Object array as a boxed Integer, not as text.
     */
    public void gettestconsultdata(int artid){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"artid","decode"},
                new Object[]{artid,decode});
        Api.getServer().gettestconsultdata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<InfosBean>(mContext) {
                    @Override
                    protected void onSuccess(InfosBean testConsultBean) {
                        mView.CallBackTestConsultData(testConsultBean);
                        // The bean is logged only after the view callback has returned.
                        Log.e("presenter`s log","onSuccess  "+testConsultBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });

    }

}
