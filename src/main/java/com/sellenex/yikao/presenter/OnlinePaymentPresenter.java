/*
 * Drives the payment screen in two steps: fetching the agreement and count data for a course, then
 * submitting the order. getagreementandnum goes through Api with the decode value read from
 * SPUtil. getpaysuccessdata instead posts a string map straight to a fixed URL with OkHttpUtil and
 * takes decode as an argument. Both report errors to the view's onFail as the exception's text.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sellenex.yikao.modle.beans.AgreementAndNumBean;
import com.sellenex.yikao.modle.beans.BuySuccessBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.network.OkHttpUtil;
import com.sellenex.yikao.util.SPUtil;
import com.sellenex.yikao.view.OnlinePaymentView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OnlinePaymentPresenter extends BasePresenter<OnlinePaymentView> {
    public OnlinePaymentPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * Keys and values are listed in matching order, so a new field has to be added at the same
     * position in both arrays.
     */
    public void getagreementandnum(int courseid, String token, String memid){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"courseid","token","memid","decode"},
                new Object[]{courseid,token,memid,decode});
        Api.getServer().getagreementandnum(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<AgreementAndNumBean>(mContext) {
                    @Override
                    protected void onSuccess(AgreementAndNumBean s) {
                        mView.CallBackAgreementAndNum(s);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });

    }


    /**
     * Posts the order with OkHttpUtil and a fixed URL, not through Api. A network failure is logged
     * and passed to the view through onFail.
     */
    public void getpaysuccessdata(int cvid, String ctype,String kyname, String phone, String corde,  String bianhao, int memid, String token,String decode) {
        // Each value becomes text by concatenation with an empty string. The ints cvid and memid
        // become their decimal text, for example 42 becomes "42", and a null String argument
        // becomes the text null rather than a missing entry.
        Map<String,String> map = new HashMap<>();
        map.put("cvid",cvid+"");
        map.put("ctype",ctype+"");
        map.put("kyname",kyname+"");
        map.put("phone",phone+"");
        map.put("corde", corde+"");
        map.put("bianhao",bianhao+"");
        map.put("token",token+"");
        map.put("memid",memid+"");
        map.put("decode",decode+"");
        OkHttpUtil.httpPost("https://www.exam-app.example/App/Order/suborder", map, new OkHttpUtil.IOkCallBack() {
            @Override
            public void onException(IOException e) {
                Log.d("确认支付", "e:" + e);
                mView.onFail(e+"");
            }

            @Override
            public void onSuccess(String result) {
                // The parsed bean goes to the view first. Its msg is then saved under paymsg in
                // SPUtil, so anything reading paymsg sees the new value only after
                // CallBackBuySuccessData has returned.
                Gson gson=new Gson();
                Log.e("DaTiJiKaPresenter","result=="+result);
                BuySuccessBean buySuccessBean = gson.fromJson(result, BuySuccessBean.class);
                // data is read here only for the log line that follows; the view gets the whole
                // bean.
                String data=buySuccessBean.getData();
                Log.e("DaTiJiKaPresenter","data空=="+data);
                mView.CallBackBuySuccessData(buySuccessBean);
                String msg=buySuccessBean.getMsg();
                Log.e("DaTiJiKaPresenter","msg=="+msg);
                SPUtil.put(mContext,"paymsg",msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("确认支付", "e:" + e);
                mView.onFail(e+"");
            }

            // Does nothing with the raw response. Results reach the view only through onSuccess,
            // onException and onFailure.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }


}
