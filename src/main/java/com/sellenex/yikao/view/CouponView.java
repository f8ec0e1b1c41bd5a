/*
 * One callback pair for coupons: a List of CouponBean on success, a Throwable on failure.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.CouponBean;
import com.sellenex.yikao.presenter.BaseView;

import java.util.List;

public interface CouponView  extends  BaseView{
    void CallSucessCouponInfo(List<CouponBean> couponBeans);
    void  CallFaillCouponInfo(Throwable  throwable);
}
