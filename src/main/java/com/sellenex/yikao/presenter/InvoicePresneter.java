/*
 * Submits an invoice application through the InvoiceActivity given to the constructor.
 * commitInvoice maps its nine arguments plus the stored decode value into ten request keys and
 * posts them through the server's commitInvoice with schedulersTransformer2. It reports the
 * JiuCuoBean or the Throwable through the view's InvoiceInfo pair.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.InvoiceActivity;
import com.sellenex.yikao.view.InvoiceView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 申请发票
 */

public class InvoicePresneter extends BasePresenter<InvoiceView> {

    /**
     * Throws ClassCastException if the Context is not an InvoiceActivity.
     */
    public InvoicePresneter(Context context) {
        super(context);
        attachView((InvoiceActivity) context);
    }

    /**
     * 提交服务器
     * @param uname     发票抬头
     * @param sh        税号
     * @param fppice    金额
     * @param cphone    手机号码
     * @param address   地址
     */
    public void commitInvoice(@NotNull String type, @NotNull String uname,
                              @NotNull String sh, @NotNull String fppice,
                              @Nullable String fptype, @NotNull String cphone,
                              @NotNull String address,
                              @Nullable String memid, @Nullable String token) {

        // Argument names differ from the keys: uname goes out as "taitou", sh as "shuihao", fppice
        // as "price", fptype as "fp_type" and cphone as "phone". decode sits between address and
        // memid in both arrays, so the two arrays must stay index-aligned.
        Map<String, Object> params = getParams(
                new String[]{"type", "taitou", "shuihao", "price", "fp_type", "phone", "address", "decode", "memid", "token"},
                new Object[]{type, uname, sh, fppice, fptype, cphone, address, SPUtils.getInstance().getString("sp_key_decode"), memid, token});

        Api.getServer().commitInvoice(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean bean) {

                        mView.CallSucessInvoiceInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        mView.CallFaillInvoiceInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }
}
