/*
 * Loads the coupon list for a given usage state and passes it to a CouponView. The request sends
 * state under is_used, along with token, memid and the stored decode value. The HttpObserver built
 * on mContext forwards the parsed list or the failure. The constructor attaches no view itself, so
 * the mView used in the callbacks is set elsewhere.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.CouponBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.CouponView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CouponPresenter extends BasePresenter<CouponView> {
    public CouponPresenter(Context context) {
        super(context);
    }

    public void getCouponData(@NotNull String state, @Nullable String memid,@Nullable String token){
        // state fills the "is_used" key; token comes before memid here, the reverse of the
        // parameter list, and pairing follows the arrays.
        Map<String,Object> params= getParams(new String[]{"is_used","token","memid","decode"},
                new Object[]{state,token,memid,SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getCouponData(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<List<CouponBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<CouponBean> classBean) {
                        mView.CallSucessCouponInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillCouponInfo(throwable);
                    }
                    // Errors that arrive here are not passed on to the view.
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
