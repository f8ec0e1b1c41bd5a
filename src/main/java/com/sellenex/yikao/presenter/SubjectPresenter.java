/*
 * Loads the questions of one paper and saves the answers given to it. gettopicdata fetches a
 * SubjectBean through Api with the decode value from SPUtil and passes it to CallBackSubjectData.
 * Saveexamonsubject posts the answer record with OkHttpUtil to the saveexam URL and parses the
 * reply into a DatikaBean. It then chooses between two view callbacks by whether the bean's data
 * field is empty.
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
import com.sellenex.yikao.ui.iview.SubjectView;
import com.sellenex.yikao.util.SPUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SubjectPresenter extends BasePresenter<SubjectView> {
    public SubjectPresenter(Context mContext) {
        super(mContext);
    }
    /**
     * Sends paperid on top of the fields the simulation request uses, through the same
     * getthetypedata Api method.
     */
    public void gettopicdata(String gettype, String courseid, String paperid,String memid, String token){
        Object decode = SPUtil.get(mContext,"sp_key_decode","");
        Map<String, Object> params = getParams(
                new String[]{"gettype","courseid","paperid","memid","token","decode"},
                new Object[]{gettype,courseid,paperid,memid,token,decode});
        Api.getServer().getthetypedata(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<SubjectBean>(mContext) {
                    @Override
                    protected void onSuccess(SubjectBean subjectBean) {
                        mView.CallBackSubjectData(subjectBean);
                        // The paper size is read after the view callback has returned and is used
                        // only for the log line.
                        int size = subjectBean.getPaper().size();
                        Log.e("SubjectPresenter","subjectBean.size=="+size);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        mView.onFail(e+"");
                    }
                });

    }

    public void Saveexamonsubject(int paperid,int courseid, String gettype,String remtime,String token,int memid,ArrayList recdata,String decode){
        // Each value except recdata becomes text by concatenation. The ints turn into decimal
        // strings, for example memid 15 becomes "15", and a null String argument becomes the text
        // null.
        Map<String,String> map = new HashMap<>();
        map.put("paperid",paperid+"");
        map.put("courseid",courseid+"");
        map.put("gettype",gettype+"");
        map.put("remtime",remtime+"");
        map.put("token",token+"");
        map.put("memid",memid+"");
        // The whole answer list is serialized by Gson into one JSON string and sent as the single
        // recdata field.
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
                // A null or empty data field sends the unparsed result string to
                // CallBackRecordAnswerisnullData. Any non-empty data sends the parsed DatikaBean
                // to CallBackRecordAnswerData, so exactly one of the two is called per reply.
                if (TextUtils.isEmpty(data)){
                    Log.e("DaTiJiKaPresenter","data不空=="+data);
                    mView.CallBackRecordAnswerisnullData(result);
                }else{
                    Log.e("DaTiJiKaPresenter","data空=="+data);
                    mView.CallBackRecordAnswerData(datikaBean);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("DaTiJiLuPresenter", "e:" + e);
                mView.onFail(e + "");
            }

            // Logs the raw response only. Answers reach the view through onSuccess, and errors
            // through onException or onFailure.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("DaTiJiLuPresenter", "response:" + response);
            }
        });
    }
}
