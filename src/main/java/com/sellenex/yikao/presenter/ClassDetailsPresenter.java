/*
 * Drives the course details screen: loading details, sending a collection flag, setting a class
 * type, adding to the shopping cart and loading cart contents. The constructor casts its context
 * to ClassDetailsActivity and attaches it, so each callback reports to that activity. Every
 * request adds the stored decode value and pairs keys with values by position. Detail loading and
 * adding to the cart use HttpObserver bound to mContext; the collection, class-type and
 * cart-content requests use NotLoadingHttpObserver, which takes no context. Collection and
 * add-to-cart subscribe through schedulersTransformer2, the others through schedulersTransformer.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClassDetailsInfoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.SetclassTypeBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.ui.activity.ClassDetailsActivity;
import com.sellenex.yikao.view.ClassDetailsView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsView> {
    /**
     * Only getClaaDetailsData writes this map, replacing it on each call; the other methods build
     * their own local maps.
     */
    private Map<String, Object> paramas;

    public ClassDetailsPresenter(Context context) {
        super(context);
        // Any context other than a ClassDetailsActivity throws ClassCastException at this cast.
        attachView((ClassDetailsActivity) context);
    }

    public void getClaaDetailsData(@NotNull String type, @Nullable String classid, @Nullable String membmerID) {
        // Without a member id the "memid" parameter is left out
        if (TextUtils.isEmpty(membmerID)) {
            // TextUtils.isEmpty treats null and "" alike, so either one sends three keys; a
            // membmerID of "42" instead takes the else branch and adds memid=42.
            paramas = getParams(new String[]{"type", "courseid", "decode"},
                    new Object[]{type, classid, SPUtils.getInstance().getString("sp_key_decode")});
        } else {
            paramas = getParams(new String[]{"type", "courseid", "decode", "memid"},
                    new Object[]{type, classid, SPUtils.getInstance().getString("sp_key_decode"), membmerID});
        }
        Api.getServer().getClassDetailsData(paramas)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<ClassDetailsInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(ClassDetailsInfoBean classBean) {
                        mView.CallSucessClassDetailsInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillClassDetailsInfo(throwable);
                    }
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getClaaIsCollectionData(@NotNull String type, @Nullable String classid, @Nullable String memid, @Nullable String isCollection,String token){
        // Six keys in a fixed order; isCollection is passed through unchanged as the is_shoucang
        // value, with no conversion.
        Map<String,Object> params= getParams(new String[]{"type","courseid","decode","is_shoucang","memid","token"},
                new Object[]{type,classid,SPUtils.getInstance().getString("sp_key_decode"),isCollection,memid,token});
        Api.getServer().getIsCollectionData(params)
                .compose(schedulersTransformer2())
                .subscribe(new NotLoadingHttpObserver<JiuCuoBean>() {
                    @Override
                    protected void onSuccess(JiuCuoBean classBean) {
                        mView.CallSucessColltionInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillCollectionInfo(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void getCheckClassTypeData( @Nullable String classID,int classtype, @Nullable String token,@Nullable String memId ){
        // classtype goes in as an int rather than as text, and the key order (token before memid)
        // differs from the parameter order.
        Map<String,Object> params= getParams(new String[]{"courseid","class_type","token","memid","decode"},
                new Object[]{classID,classtype,token,memId, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getCheckClassTypeData(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<SetclassTypeBean>() {
                    @Override
                    protected void onSuccess(SetclassTypeBean classBean) {
                        mView.CallSuccessSetClassTypeInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillSetClassTypeInfo(throwable);
                    }
                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    public void addShopping(@NotNull String ctype,@Nullable String courseid,@Nullable String memid,@Nullable String token){
        // ctype is second among the keys though it is the first parameter; positions in the
        // arrays, not parameter order, decide the pairing.
        Map<String,Object> params= getParams(new String[]{"courseid","ctype","token","memid","decode"},
                new Object[]{courseid,ctype,token,memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().addShopping(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean classBean) {
                        mView.CallSuccessAddShooppingTypeInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        // A failure of the cart request goes to its own callback, separate from
                        // the detail-loading failure.
                        mView.CallFaillAddShooppingTypeInfo(throwable);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }

    /**
     * 获取购物车数据
     */
    public void getShoppingInfo(@Nullable String token, @Nullable String memid){
        // Only token, memid and decode are sent here; no course id goes with the cart request.
        Map<String,Object> params= getParams(new String[]{"token","memid","decode"},
                new Object[]{token,memid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getShoppingInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ShoppingInfoBean>() {
                    @Override
                    protected void onSuccess(ShoppingInfoBean classBean) {
                        mView.CallSucessShoppingInfo(classBean);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.CallFaillShoppingInfo(throwable);
                    }

                    // Errors routed here produce no view callback, as in every other request of
                    // this presenter.
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }
}
