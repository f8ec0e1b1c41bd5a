/*
 * Sends the video detail screen's network requests: the video's details, a favourite toggle, the
 * chapter list, adding a course to the cart and reading the cart. Each of the five methods builds
 * a parameter map with getParams, always adding the stored decode value, then calls the matching
 * Api endpoint. The reply comes back asynchronously through an observer, which hands it to one
 * success or one failure method on the attached view. The methods return nothing, so the view
 * learns each outcome only through those callbacks.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.bean.VideoChapterListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.net.NotLoadingHttpObserver;
import com.sellenex.yikao.ui.activity.VideoDetailActivity;
import com.sellenex.yikao.view.VideoDetailView;
import com.sellenex.yikao.view.VideoDetailsInfoBean;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter for VideoDetailView; mView, mContext, getParams and both scheduler transformers are
 * inherited, since none is declared in this class.
 */
public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {
    public VideoDetailPresenter(Context context) {
        super(context);
        // The context is cast to VideoDetailActivity and attached as the view, so this presenter
        // can only be built from that activity; any other Context throws ClassCastException here.
        VideoDetailActivity activity= (VideoDetailActivity) context;
        attachView(activity);
    }

    /**
     * 获取视频详情
     */
    public void getVideoDtailsInfo( @NotNull String type,@Nullable String courseid, @Nullable String memid){
        // Keys and values are given as matching arrays, so each value must sit at the same
        // position as its key. The decode value is read from SPUtils on every call, so a newly
        // stored value applies to the next request.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "decode","memid"},
                new Object[]{type,
                courseid,
                SPUtils.getInstance().getString("sp_key_decode"),
                memid});
        // HttpObserver is built with mContext. A VideoDetailsInfoBean goes to
        // CallSucessVideoDetailsInfo, and errors that reach onFail go to
        // CallFaillVideoDetailsInfo.
        Api.getServer().getVideoDtailsInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new HttpObserver<VideoDetailsInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(VideoDetailsInfoBean data) {
                        mView.CallSucessVideoDetailsInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillVideoDetailsInfo(e);
                    }
                    // Errors routed to onErrors are not passed on, so the view gets no callback
                    // for them.
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }

    /**
     * 收藏视频
     */
    public void setCollectionData( @NotNull String type,@Nullable String courseid, @Nullable String is_shoucang, @Nullable String memid, String token){
        // is_shoucang and token are sent exactly as the caller gives them. The reply is read as a
        // JiuCuoBean, the same type that addShopping uses.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "decode","is_shoucang","memid","token"},
                new Object[]{type,
                courseid,
                SPUtils.getInstance().getString("sp_key_decode"),
                is_shoucang,
                memid,
                token});
        // Uses schedulersTransformer2 rather than schedulersTransformer; addShopping does the
        // same.
        Api.getServer().getIsCollectionData(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean data) {
                        mView.CallSucessColltionInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillCollectionInfo(e);
                    }
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }



    /**
     * 获取视频章节列表
     */
    public void getVidesInfos( @NotNull String type,@Nullable String courseid, @NotNull String gettype, @Nullable String token, @Nullable String memid){
        // Here decode is the last key, after token and memid. Only the pairing of each key with
        // the value at the same position matters.
        Map<String, Object> params = getParams(
                new String[]{"type", "courseid", "gettype","token","memid","decode"},
                new Object[]{type,
                courseid,
                gettype,
                token,
                memid,
                SPUtils.getInstance().getString("sp_key_decode")});
        // NotLoadingHttpObserver is created without a context, unlike the HttpObserver(mContext)
        // used by the detail, favourite and cart-add calls.
        Api.getServer().getVidesInfos(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<List<VideoChapterListBean>>() {
                    @Override
                    protected void onSuccess(List<VideoChapterListBean> data) {
                        mView.CallSucessVideoChapterInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillVideoChapterInfo(e);
                    }
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }


    /**
     * 添加商品至购物车
     */
    public void addShopping(@NotNull String type, @Nullable String courseid, @Nullable String memid, @Nullable String token){
        // The type argument is sent under the key ctype, not type, and courseid comes first. The
        // value array follows this different key order.
        Map<String, Object> params = getParams(
                new String[]{"courseid", "ctype", "token","memid","decode"},
                new Object[]{courseid,
                type,
                token,
                memid,
                SPUtils.getInstance().getString("sp_key_decode")});
        // A JiuCuoBean reply goes to CallSuccessAddShooppingTypeInfo, and a failure goes to
        // CallFaillAddShooppingTypeInfo.
        Api.getServer().addShopping(params)
                .compose(schedulersTransformer2())
                .subscribe(new HttpObserver<JiuCuoBean>(mContext) {
                    @Override
                    protected void onSuccess(JiuCuoBean data) {
                        mView.CallSuccessAddShooppingTypeInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillAddShooppingTypeInfo(e);
                    }
                    @Override
                    protected void onErrors(Throwable e) {
                    }
                });
    }


    /**
     * 获取购物车信息
     * @param token
     * @param memid
     */
    public void getShoppingInfo(@Nullable String token, @Nullable String memid){
        // Only token, memid and decode are sent; this request names no course.
        Map<String, Object> params = getParams(
                new String[]{"token", "memid", "decode"},
                new Object[]{token,
                memid,
                SPUtils.getInstance().getString("sp_key_decode")});
        // The ShoppingInfoBean result goes to CallSucessShoppingInfo. Like the chapter list, it
        // uses an observer that gets no context.
        Api.getServer().getShoppingInfo(params)
                .compose(schedulersTransformer())
                .subscribe(new NotLoadingHttpObserver<ShoppingInfoBean>() {
                    @Override
                    protected void onSuccess(ShoppingInfoBean data) {
                        mView.CallSucessShoppingInfo(data);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        mView.CallFaillShoppingInfo(e);
                    }

                    @Override
                    protected void onErrors(Throwable e) {

                    }
                });
    }


}
