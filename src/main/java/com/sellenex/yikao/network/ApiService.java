/*
 * Declares the app's HTTP endpoints for Retrofit, each returning an RxJava Observable of the
 * parsed response. Almost all are form-encoded POSTs whose fields come from a caller-built map.
 * Most bodies are wrapped in BaseResponse, but a few map straight onto a bean, such as the
 * agreement, SMS code, answer record, purchase, WeChat pay and upgrade calls. Some paths serve
 * more than one method with different response types. Course/getexamlist and Course/getchapterlist
 * are each used twice, as are Member/getmycourselist and pay/unifiedorder. The declared type
 * decides how the same JSON is parsed.
 */
package com.sellenex.yikao.network;

import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.modle.beans.AgreementAndNumBean;
import com.sellenex.yikao.modle.beans.AgreementBean;
import com.sellenex.yikao.modle.beans.BuySuccessBean;
import com.sellenex.yikao.modle.beans.ChapterListBean;
import com.sellenex.yikao.modle.beans.CheckRechargeOrderBean;
import com.sellenex.yikao.modle.beans.ClassTypeBean;
import com.sellenex.yikao.modle.beans.ClassifyListBean;
import com.sellenex.yikao.modle.beans.CourseDetailsBean;
import com.sellenex.yikao.modle.beans.CourseListBean;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.GetUsernewsBean;
import com.sellenex.yikao.modle.beans.HomePagerFragBean;
import com.sellenex.yikao.modle.beans.JokeBean;
import com.sellenex.yikao.modle.beans.LiveBroadcastBean;
import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.modle.beans.NewsBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.modle.beans.RegisterBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.modle.beans.SubjectBean;
import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.bean.UpgradeBean;
import com.sellenex.yikao.modle.beans.VideoChapterListBean;
import com.sellenex.yikao.modle.beans.WXPayInfo;
import com.sellenex.yikao.modle.beans.YaTiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation when this interface is passed to its create method. Each
 * relative path is resolved against that instance's base URL. No request is sent until the
 * returned Observable is subscribed, for example by an HttpObserver. Field names and values are
 * whatever the caller puts in the map. Retrofit rejects a FieldMap containing a null key or null
 * value when the call is built.
 */
public interface ApiService {


    /**
     * 上传手机唯一标识
     * @param device
     * @return
     */
    @FormUrlEncoded
    @POST("Index/index")
    Observable<BaseResponse<String>> getdevice(@Field("device") String device);
    /**
     * 会员登陆接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Login/login")
    Observable<BaseResponse<LoginBean.DataBean>> getlogindata(@FieldMap Map<String,Object> map);

    // 会员注册接口

    /**
     * 注册协议接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Register/getagree")
    Observable<AgreementBean> postagreement(@FieldMap Map<String,Object> map);
    /**
     * 注册接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Register/reg")
    Observable<BaseResponse<RegisterBean>> getregisterdata(@FieldMap Map<String,Object> map);

    // 忘记密码相关


    /**
     * 找回密码请求验证码接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Login/getcode")
    Observable<GetCodeBean> getsmstestdata(@FieldMap Map<String,Object> map);

    /**
     * 找回密码重置密码接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Login/operatepwd")
    Observable<BaseResponse<FindPasswordBean>> getpassworddata(@FieldMap Map<String,Object> map);



    // 获取首页视频数据

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("Index/showindata")
    Observable<BaseResponse<HomePagerFragBean>> gethomepagerdata(@FieldMap Map<String,Object> map);


    // 获取视频分类

    /**
     * 获取视频分类列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Exam/getsort")
    Observable<BaseResponse<ClassifyListBean>> getclassifylistdata(@FieldMap Map<String,Object> params);



    // 会员中心

    /**
     * 获取会员中心用户信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Member/getmeminfo")
    Observable<BaseResponse<GetUsernewsBean>> getgetusernewsdata(@FieldMap Map<String,Object> map);

    // 问题答疑


    /**
     * 获取问题答疑列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<MyQuestionsBean>>> getmembercenterdata(@FieldMap Map<String,Object> params);

    // 题库

    /**
     * 获取题库列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getexamlist")
    Observable<BaseResponse<YaTiBean>> getyatidata(@FieldMap Map<String,Object> params);

    /**
     * 获取数据的类型
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getexamlist")
    Observable<BaseResponse<SubjectBean>> getthetypedata(@FieldMap Map<String,Object> params);

    /**
     * 提交答题记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/saveexam")
    Observable<DatikaBean> getrecorddata(@FieldMap Map<String,Object> params);


    // 视频继续观看

    /**
     * 获取视频章节列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getchapterlist")
    Observable<BaseResponse<List<VideoChapterListBean>>> getvideochapterlistdata(@FieldMap Map<String,Object> params);

    // 独立课程学习

    /**
     * 获取分类列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getresourcelist")
    Observable<BaseResponse<List<CourseListBean>>> getcourselistdata(@FieldMap Map<String,Object> params);

    /**
     * 获取购买选项
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/setclasstype")
    Observable<BaseResponse<ClassTypeBean>> getclasstype(@FieldMap Map<String,Object> params);

    /**
     * 查询课程可购买的价位信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Order/getorder")
    Observable<BaseResponse<AgreementAndNumBean>> getagreementandnum(@FieldMap Map<String,Object> params);

    /**
     * 判断是否购买成功
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Order/suborder")
    Observable<BuySuccessBean> getbuysuccess(@FieldMap Map<String,Object> params);

    /**
     * 查看课程目录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getchapterlist")
    Observable<BaseResponse<List<ChapterListBean>>> getchapterlistdata(@FieldMap Map<String,Object> params);

    /**
     * 课程详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Course/getcourseinfo")
    Observable<BaseResponse<CourseDetailsBean>> getcoursedetail(@FieldMap Map<String,Object> params);

    // 直播

    /**
     * 获取直播列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<LiveBroadcastBean>>> getlivebroadcastdata(@FieldMap Map<String,Object> params);

    //新闻资讯列表

    /**
     * 新闻资讯列表
     */
    @FormUrlEncoded
    @POST("Article/artlist")
    Observable<BaseResponse<List<NewsBean>>> getnewsdata(@FieldMap Map<String,Object> params);

    /**
     * 文章详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("Article/getartinfo")
    Observable<BaseResponse<InfosBean>> gettestconsultdata(@FieldMap Map<String,Object> params);

    // 支付宝充值

    @FormUrlEncoded
    @POST("Pay/recharge")
    Observable<BaseResponse<RechargeBean>> postrechargealipay(@FieldMap Map<String,Object> map);

    /**
     * 确认充值订单
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/confirmrec")
    Observable<BaseResponse<CheckRechargeOrderBean>> postcheckrechargeorder(@FieldMap Map<String,Object> map);

//微信
    /**
     * 微信支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("pay/unifiedorder")
    Observable<WXPayInfo> postPayForWX(@FieldMap Map<String, Object> map);

    /**
     * 微信订单支付验证
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("pay/unifiedorder")
    Observable<BaseResponse<CheckRechargeOrderBean>> postPayResultForWX(@FieldMap Map<String, Object> map);


    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("Setapp/upgrades")
    Observable<UpgradeBean> postupgrade(@FieldMap Map<String, Object> map);



    /**
     * The three text.from calls reach the same path. postDatas sends the map as a form body. The
     * first jokeShow puts the map entries in the query string. The overload builds the same query
     * from fixed page, pagesize and key parameters, so jokeShow(1, 20, k) matches a map of page=1,
     * pagesize=20 and key=k.
     */
    @FormUrlEncoded
    @POST("text.from")
    Observable<BaseResponse<JokeBean>> postDatas(@FieldMap Map<String, Object> map);

    /**
     * 以参数表传递查询参数
     */
    @GET("text.from")
    Observable<BaseResponse<JokeBean>> jokeShow(@QueryMap Map<String, Object> map);

    /**
     * 普通写法
     */
    @GET("text.from")
    Observable<BaseResponse<JokeBean>> jokeShow(@Query("page") int page, @Query("pagesize") int pagesize, @Query("key") String key);

}
