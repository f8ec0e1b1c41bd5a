/*
 * Loads a simulated test's questions and saves the answers given in it. getsimulationtestdata
 * fetches a SubjectBean through Api with the stored decode value and passes it to
 * CallBackSimulationTestData. Saveexamonsimulation posts the answer record to the saveexam URL
 * with OkHttpUtil and parses the reply into a DatikaBean. It then picks one of two view callbacks
 * depending on whether the bean's data field is empty.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.modle.beans.SubjectBean;
import com.sellenex.yikao.network.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.network.OkHttpUtil;
import com.sellenex.yikao.ui.iview.SimulationTestView;
import com.sellenex.yikao.util.SPUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SimulationTestPresenter extends BasePresenter<SimulationTestView> {
    public SimulationTestPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Calls the same getthetypedata Api method as SubjectPresenter.gettopicdata, but without a
     * paperid entry.
     */
    public void getsimulationtestdata(String gettype,String courseid,String memid,String token){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"gettype","courseid","memid","token","decode"},
                new Object[]{gettype,courseid,memid,token,decode});
        Api.getServer().getthetypedata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<SubjectBean>(mContext) {
                    @Override
                    protected void onSuccess(SubjectBean s) {
                        mView.CallBackSimulationTestData(s);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });
    }


    public void Saveexamonsimulation(int paperid,int courseid, String gettype,String remtime,String token,int memid,ArrayList recdata,String decode){
        // Every value except recdata is sent as text through concatenation. For example, paperid 7
        // becomes "7", and a null String argument becomes the text null.
        Map<String,String> map = new HashMap<>();
        map.put("paperid",paperid+"");
        map.put("courseid",courseid+"");
        map.put("gettype",gettype+"");
        map.put("remtime",remtime+"");
        map.put("token",token+"");
        map.put("memid",memid+"");
        // recdata is sent as a single field holding the JSON that Gson produces from the list. For
        // example, a list of two answer objects becomes one string containing a JSON array of two
        // elements.
        map.put("recdata",new Gson().toJson(recdata));
        map.put("decode",decode+"");
        OkHttpUtil.httpPost("https://www.exam-app.example/App/Course/saveexam/", map, new OkHttpUtil.IOkCallBack() {
            @Override
            public void onException(IOException e) {
                Log.d("DaTiJiLuPresenter", "e:" + e);
                mView.onFail(e + "");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson=new Gson();
                Log.e("DaTiJiKaPresenter","result=="+result);
                DatikaBean datikaBean = gson.fromJson(result, DatikaBean.class);
                String data=datikaBean.getData();
                // TextUtils.isEmpty is true for both a null and an empty data field. In either
                // case the raw result string goes to CallBackSimulationRecordAnswerisnullData,
                // while any non-empty data sends the parsed bean to
                // CallBackSimulationRecordAnswerData.
                if (TextUtils.isEmpty(data)){
                    Log.e("DaTiJiKaPresenter","data不空=="+data);
                    mView.CallBackSimulationRecordAnswerisnullData(result);
                }else{
                    Log.e("DaTiJiKaPresenter","data空=="+data);
                    mView.CallBackSimulationRecordAnswerData(datikaBean);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("DaTiJiLuPresenter", "e:" + e);
                mView.onFail(e + "");
            }

            // Only logs the response. The view learns of the save only through onSuccess,
            // onException or onFailure.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("DaTiJiLuPresenter", "response:" + response);
            }
        });
    }
}
