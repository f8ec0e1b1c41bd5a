/*
 * Backs a find screen with four kinds of request: list data, information lists, live-course data
 * and live-course state, each with its own pair of FindView callbacks. The constructor attaches no
 * view itself, so the mView the callbacks use is set elsewhere. getLiveData is overloaded: both
 * forms hit the same live endpoint. The one-argument form reports to the Info callbacks and the
 * three-argument form to the Infos callbacks, so the two responses stay apart. Only getLiveSate
 * subscribes through schedulersTransformer2.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.InfoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.view.FindView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FindPresenter extends BasePresenter<FindView> {
    public FindPresenter(Context context) {
        super(context);
    }

    public void getExites(@NotNull String type, int pid) {
        // pid is turned into text before sending; pid 5 becomes "5".
        Map<String, Object> paramas = getParams(new String[]{"type", "pid", "decode"},
                new Object[]{type, pid + "", SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getListData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClasssListBean>(mContext) {
                    @Override
                    protected void onSuccess(ClasssListBean classBean) {
                        mView.CallSucessLiatDataInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillLiatDataInfo(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getInfoList(@NotNull String type, @Nullable String sort) {
        // type is sent under "sorttype" and sort under "sortid"; the values keep their argument
        // order.
        Map<String, Object> paramas = getParams(new String[]{"sorttype", "sortid", "decode"},
                new Object[]{type, sort, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getInfoList(paramas)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<InfoBean>(mContext) {
                    @Override
                    protected void onSuccess(InfoBean classBean) {
                        mView.CallSucessListInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillListInfo(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getLiveData(@Nullable String camefrom) {
        // camefrom is sent under the "pid" key; this form sends no member id or token.
        Map<String, Object> paramas = getParams(new String[]{"pid", "decode"},
                new Object[]{camefrom, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getLiveData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<HomaPagerZhiBoBean>() {

                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean homaPagerZhiBoBean) {
                        mView.CallSucessGetLiveInfo(homaPagerZhiBoBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillGetLiveInfo(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getLiveData(@Nullable String courseid, @Nullable String memid, @Nullable String token) {
        // courseid fills "pid", the key the one-argument form uses for camefrom, with memid and
        // token added.
        Map<String, Object> paramas = getParams(new String[]{"pid", "memid", "token", "decode"},
                new Object[]{courseid, memid, token, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getLiveData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<HomaPagerZhiBoBean>() {

                    @Override
                    protected void onSuccess(HomaPagerZhiBoBean homaPagerZhiBoBean) {
                        mView.CallSucessGetLiveInfos(homaPagerZhiBoBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillGetLiveInfos(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getLiveSate(@Nullable String course_ID, @Nullable String mem_id, @Nullable String token) {
        // The key order courseid, token, memid differs from the argument order course_ID, mem_id,
        // token; pairing follows the arrays, not the parameters.
        Map<String, Object> paramas = getParams(new String[]{"courseid", "token", "memid", "decode"},
                new Object[]{course_ID, token, mem_id, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getLiveSate(paramas)
                .compose(schedulersTransformer2())
                .subscribe(new NotLoadingHttpObserver<JiuCuoBean>() {
                    @Override
                    protected void onSuccess(JiuCuoBean classBean) {
                        // A JiuCuoBean, the same wrapper type the collection and cart requests
                        // return, carries the live state.
                        mView.CallSucessGetLiveSateInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillGetLiveSateInfo(throwable);
                    }


                    // Errors routed here reach no view callback.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
