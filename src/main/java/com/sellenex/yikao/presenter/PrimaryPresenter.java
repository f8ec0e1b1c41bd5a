/*
 * Loads course and video lists for a PrimaryView, both filtered by type, sorttype and sortid plus
 * the stored decode value. getCouer treats a null or empty course list as a failure, while
 * getVideo forwards whatever list arrives. No view is attached in the constructor, so one must be
 * attached before responses reach mView.
 */
package com.sellenex.yikao.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sellenex.yikao.bean.ClassAboutBean;
import com.sellenex.yikao.bean.VideoListBean;
import com.sellenex.yikao.net.Api;
import com.sellenex.yikao.network.HttpObserver;
import com.sellenex.yikao.view.PrimaryView;

import java.util.List;
import java.util.Map;

public class PrimaryPresenter extends BasePresenter<PrimaryView> {
    public PrimaryPresenter(Context context) {
        super(context);
    }


    /**
     * 获取课程列表，结果为空时按失败回调
     *
     * @param type
     * @param sorttype
     * @param sortid
     */
    public void getCouer(String type, String sorttype, String sortid) {
        // The three filter values are sent as given, and nothing here checks them for null.
        Map<String, Object> params = BasePresenter.getParams(new String[]{"type", "sorttype", "sortid", "decode"},
                new Object[]{type, sorttype, sortid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getAboutClassInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<ClassAboutBean>>(mContext) {
            @Override
            protected void onSuccess(List<ClassAboutBean> data) {
                // Example: an empty list (size 0) skips the success callback and calls
                // CallFaillCouserListInfo with null, so the view's failure handler must accept a
                // null throwable.
                if (data != null && data.size() > 0) {
                    mView.CallSucessCouserListInfo(data);
                } else {
                    mView.CallFaillCouserListInfo(null);
                }
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillCouserListInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }

    /**
     * 获取视频列表
     *
     * @param type
     * @param sorttype
     * @param sortid
     */
    public void getVideo(String type, String sorttype, String sortid) {
        Map<String, Object> params = BasePresenter.getParams(new String[]{"type", "sorttype", "sortid", "decode"},
                new Object[]{type, sorttype, sortid, SPUtils.getInstance().getString("sp_key_decode")});
        Api.getServer().getVideoClassInfo(params).compose(schedulersTransformer()).subscribe(new HttpObserver<List<VideoListBean>>(mContext) {
            @Override
            protected void onSuccess(List<VideoListBean> podcastCouserBeans) {
                // There is no empty check here, so a null or empty video list reaches
                // CallSucessVideoListInfo unchanged.
                mView.CallSucessVideoListInfo(podcastCouserBeans);
            }

            @Override
            protected void onFail(Throwable e) {
                mView.CallFaillVideoListInfo(e);
            }

            @Override
            protected void onErrors(Throwable e) {

            }
        });
    }
}
