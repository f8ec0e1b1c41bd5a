/*
 * Backs the shopping screen with three server calls: loading the member's shopping info, deleting
 * an entry by id, and committing an order for checked items. Each call sends token, memid and the
 * stored decode value along with its own fields. Each reports to a matching success or failure
 * method on the ShoppingActivity bound in the constructor. The calls share no state beyond the
 * view.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.CommitOrderBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.ui.activity.ShoppingActivity;
import com.sellenex.yikao.view.ShoppingView;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ShoppingPresenter extends BasePresenter<ShoppingView> {
    public ShoppingPresenter(Context context) {
        super(context);
        // The context must be a ShoppingActivity, or this cast throws ClassCastException.
        attachView((ShoppingActivity)context);
    }
    public void getShoppingInfo(@Nullable String memid, @Nullable String token) {
        Map<String, Object> params = getParams(new String[]{"token","memid","decode"}, new Object[]{token,memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getShoppingInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<ShoppingInfoBean>(mContext) {
            @Override
            protected void onSuccess(ShoppingInfoBean shoppingInfoBean) {
                mView.CallSucessShoppingInfo(shoppingInfoBean);
            }
            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillShoppingInfo(t);
            }
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }

    /**
     * Deletes the entry with the given id. The reply reaches the view through its delete
     * callbacks, not the info ones. This call uses schedulersTransformer2, while the other two
     * calls use schedulersTransformer.
     */
    public void deleteData(@Nullable String id, @Nullable String token, @Nullable String memid) {
        Map<String, Object> params = getParams(new String[]{"id","token","memid","decode"}, new Object[]{id,token,memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().deleteData(params).compose(schedulersTransformer2()).subscribe(new HttpObserver<JiuCuoBean>(mContext) {
            @Override
            protected void onSuccess(JiuCuoBean jiuCuoBean) {
                mView.CallSucessDelShoppingInfo(jiuCuoBean);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillDelShoppingInfo(t);
            }
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }

    public void commitOrder(@Nullable String check_id, @Nullable String order_no, @Nullable String token, @Nullable String memid) {
        // order_no is fourth in the keys though it is the second argument; positional pairing
        // keeps it with its own key.
        Map<String, Object> params = getParams(new String[]{"check_id","token","memid","order_no","decode"}, new Object[]{check_id,token,memid,order_no, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().commitOrder(params).compose(schedulersTransformer()).subscribe(new HttpObserver<CommitOrderBean>(mContext) {
            @Override
            protected void onSuccess(CommitOrderBean commitOrderBean) {
                mView.CallSucessCommitOrderInfo(commitOrderBean);
            }

            @Override
            protected void onFail(Throwable t) {
                mView.CallFaillCommitOrderInfo(t);
            }
            // Errors reaching onErrors are not passed on, so only onFail informs the view.
            @Override
            protected void onErrors(Throwable t) {
            }
        });
    }
}
