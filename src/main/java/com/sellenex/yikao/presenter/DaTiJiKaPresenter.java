/*
 * Submits an answered exam sheet to the server and routes the reply to one of two view callbacks.
 * Saveexam turns every argument into a string form field and serializes the answer records to
 * JSON. It then posts the map through OkHttpUtil to a fixed save-exam endpoint. The callback
 * checks the reply's data field to decide whether the view gets the parsed bean or the raw reply
 * text. Failures reach the view's onFail through both onException and onFailure, while onResponse
 * only logs.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.network.OkHttpUtil;
import com.sellenex.yikao.ui.iview.DaTiJiKavView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DaTiJiKaPresenter extends BasePresenter<DaTiJiKavView> {
    public DaTiJiKaPresenter(Context mContext) {
        super(mContext);
    }

    public void Saveexam(int paperid,int courseid,String gettype,String remtime,String token,int memid,ArrayList recdata,String decode) {
        // Each value is prefixed with "" to turn ints and Strings into form text; for example,
        // paperid 12 becomes "12", and a null String becomes the text "null".
        Map<String, String> map = new HashMap<>();
        map.put("paperid", "" + paperid);
        map.put("courseid", "" + courseid);
        map.put("gettype", "" + gettype);
        map.put("remtime", "" + remtime);
        map.put("token", "" + token);
        map.put("memid", "" + memid);
        // Gson serializes the whole answer list into a single JSON array string, so all records
        // travel in one "recdata" field.
        map.put("recdata",new Gson().toJson(recdata));
        map.put("decode", "" + decode);
        OkHttpUtil.httpPost("https://www.exam-service.example/App/Course/saveexam/", map,
                new OkHttpUtil.IOkCallBack() {
                    // Exceptions and failures are logged and passed to the view's onFail.
                    @Override
                    public void onException(IOException e) {
                        Log.d("DaTiJiLuPresenter", "e:" + e);
                        mView.onFail(e + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson gson=new Gson();
                        // The reply is parsed into DatikaBean, and the raw result string is kept
                        // so it can still be handed on when data is empty.
                        DatikaBean bean = gson.fromJson(result, DatikaBean.class);
                       String data=bean.getData();
                       // TextUtils.isEmpty is true for both null and "". Non-empty data sends the
                       // parsed bean to CallBackRecordAnswer; otherwise the unparsed JSON goes to
                       // CallBackRecordAnswerString.
                       if(!TextUtils.isEmpty(data)){
                           Log.e("DaTiJiKaPresenter", "data不为空==" + data);
                           mView.CallBackRecordAnswer(bean);
                       }else{
                           Log.e("DaTiJiKaPresenter", "data空==" + data);
                           mView.CallBackRecordAnswerString(result);
                       }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("DaTiJiLuPresenter", "e:" + e);
                        mView.onFail(e + "");
                    }


                    // Only logs the response; nothing reaches the view from this method.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d("DaTiJiLuPresenter", "response:" + response);
                    }
                });
    }
}
