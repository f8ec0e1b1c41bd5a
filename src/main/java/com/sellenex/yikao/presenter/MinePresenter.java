/*
 * Loads the user's profile and uploads a new avatar, passing each result to a MineView. Both
 * methods build a request through Api.getServer(), apply a scheduler transformer, and route
 * onSuccess and onFail to paired view callbacks, while onErrors does nothing. The constructor
 * attaches no view, and every callback goes through mView, so a view must be attached before a
 * response arrives.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.GetUsernewsBean;
import com.sellenex.yikao.bean.UpLoadAvatarBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.MineView;

import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.Nullable;

public class MinePresenter extends BasePresenter<MineView> {
    public MinePresenter(Context context) {
        super(context);
    }

    /**
     * 请求个人信息
     * @param token
     * @param memid
     */
    public void getMineInfo(String token ,String memid) {
        // Keys memid, token and decode line up position by position with the values array, and
        // decode comes from the sp_key_decode preference.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"memid","token","decode"}, new Object[]{memid,token,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getMineInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<GetUsernewsBean>(mContext) {
            @Override
            protected void onSuccess(GetUsernewsBean homepagerData) {
                mView.CallSuccessMineInfo(homepagerData);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFailMineInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
    /**
     * 上传图片
     */
    public void uploadavatar(@Nullable MultipartBody filePart) {
        // The multipart body goes straight to the server call with no decode parameter, unlike the
        // other requests here, and the call uses schedulersTransformer2.
        Api.getServer().uploaduseravatar(filePart).compose(schedulersTransformer2()).subscribe(new HttpObserver<UpLoadAvatarBean>(mContext) {
            @Override
            protected void onSuccess(UpLoadAvatarBean josnBean) {
                mView.CallSucessUploadAvatarData(josnBean);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillUploadAvatarData(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

}
