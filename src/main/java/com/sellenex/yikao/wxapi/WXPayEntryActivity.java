/*
 * Activity that the WeChat SDK opens to report a payment result. inintData builds an IWXAPI with
 * WeChatPay.APP_ID and passes it the launching Intent; handleIntent then calls onResp on this
 * object. onResp turns the payment error code into a toast and opens either the success or the
 * failure screen. The PayView callbacks and createPresenter are empty, so no presenter requests
 * run from this screen, and onFail only shows the error text.
 */
package com.sellenex.yikao.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.presenter.PayPresenter;
import com.sellenex.yikao.ui.activity.FaillPayActivity;
import com.sellenex.yikao.ui.activity.SucessPayActivity;
import com.sellenex.yikao.ui.base.BaseActivity;
import com.sellenex.yikao.view.PayView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity<PayPresenter> implements PayView, IWXAPIEventHandler {
    @Override
    protected int getLayout() {
        return R.layout.activity_payentry;
    }

    @Override
    protected void inintData() {
        // handleIntent reads the result that WeChat packed into the intent and dispatches it to
        // onReq or onResp on this activity.
        WXAPIFactory.createWXAPI(this, WeChatPay.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    protected void inintView() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void CallSucessPayInfo(RechargeBean rechargeBean) {

    }

    @Override
    public void CallFailPayInfo(Throwable error) {

    }

    @Override
    public void CallSuccessPaysInfo(CheckRechargeOrderBean rechargeBean) {

    }

    @Override
    public void CallFailPaysInfo(Throwable error) {

    }

    @Override
    public void onFail(String error) {
        // Concatenating with "" turns a null error into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are handled; all other response types are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK error codes, 0 means success, -1 a general error and -2 that the
            // user cancelled; both -1 and -2 lead to the failure screen.
            switch (baseResp.errCode) {
                case -1:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,FaillPayActivity.class));
                    break;
                case -2:
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,FaillPayActivity.class));
                    break;
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,SucessPayActivity.class));
                    break;
                // Any other code, such as -4 for denied authorisation, is also treated as a
                // failure; this is the only branch that also calls setResult(RESULT_OK).
                default:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,FaillPayActivity.class));
                    setResult(RESULT_OK);
                    break;
            }
        }
    }
}
