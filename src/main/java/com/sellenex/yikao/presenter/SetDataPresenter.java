/*
 * Sends one profile field update for a member and reports the server reply to the view. setDat
 * picks the field name from a numeric type, stores the map in paramt, then posts it. The
 * constructor does not attach a view, so the callbacks depend on one being attached through the
 * base class.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.SetDataView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SetDataPresenter extends BasePresenter<SetDataView> {
    /**
     * Holds the map built by the last setDat call and keeps it between calls.
     */
    private Map<String, Object> paramt;

    public SetDataPresenter(Context context) {
        super(context);
    }

    public void setDat(int type, @NotNull String nikename, @NotNull String etSex, @Nullable String token, @Nullable String memid) {
        // Type 1 sends etSex as the nickname itself. Types 2 to 5 send nikename as nick_name and
        // etSex under ture_name, sex, idcard or signature. For example, setDat(3, "Tom", "1", ...)
        // posts nick_name=Tom and sex=1.
        if (type == 1) {
            paramt = getParams(new String[]{"nick_name", "decode", "memid", "token"}, new Object[]{etSex, SPUtils.getInstance().getString("sp_key_decode"), memid, token});
        } else if (type == 2) {
            paramt = getParams(new String[]{"nick_name", "ture_name", "decode", "memid", "token"}, new Object[]{nikename, etSex, SPUtils.getInstance().getString("sp_key_decode"), memid, token});
        } else if (type == 3) {
            paramt = getParams(new String[]{"nick_name", "sex", "decode", "memid", "token"}, new Object[]{nikename, etSex, SPUtils.getInstance().getString("sp_key_decode"), memid, token});
        } else if (type == 4) {
            paramt = getParams(new String[]{"nick_name", "idcard", "decode", "memid", "token"}, new Object[]{nikename, etSex, SPUtils.getInstance().getString("sp_key_decode"), memid, token});
        } else if (type == 5) {
            paramt = getParams(new String[]{"nick_name", "signature", "decode", "memid", "token"}, new Object[]{nikename, etSex, SPUtils.getInstance().getString("sp_key_decode"), memid, token});
        }
        // For a type outside 1 to 5 no branch runs, so paramt still holds the previous call's map,
        // or null on the first call.
        Api.getServer().setData(paramt).compose(schedulersTransformer2()).subscribe(new HttpObserver<JiuCuoBean>(mContext) {

            @Override
            protected void onSuccess(JiuCuoBean jiuCuoBean) {
                mView.CallSucessGetData(jiuCuoBean);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillGetData(t);

            }

            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
