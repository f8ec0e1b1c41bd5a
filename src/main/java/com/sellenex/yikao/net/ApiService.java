/*
 * Declares the app's server endpoints for Retrofit; Api.getServer builds the one shared
 * implementation. Every method is a POST whose path resolves against Api.BASE_URL, and each
 * returns an RxJava2 Observable that makes the request on subscription and emits one reply parsed
 * by Gson into the named type, most often wrapped in BaseResponse. Several paths are declared more
 * than once with different result types; each such method sends the same request and differs only
 * in the shape Gson builds, so keys the chosen bean lacks are dropped and fields the reply lacks
 * stay null.
 */
package com.sellenex.yikao.net;

import com.sellenex.yikao.bean.AgreementListDataInfo;
import com.sellenex.yikao.bean.ArtinfoBean;
import com.sellenex.yikao.bean.AskQuestion;
import com.sellenex.yikao.bean.AskQuestionListBean;
import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.bean.ChapterListBean;
import com.sellenex.yikao.bean.CheckRechargeOrderBean;
import com.sellenex.yikao.bean.ClassAboutBean;
import com.sellenex.yikao.bean.ClassDetailsInfoBean;
import com.sellenex.yikao.bean.ClassListData;
import com.sellenex.yikao.bean.ClasssListBean;
import com.sellenex.yikao.bean.CollectionBankListBean;
import com.sellenex.yikao.bean.CollectionVideoListBean;
import com.sellenex.yikao.bean.CommitOrderBean;
import com.sellenex.yikao.bean.CouponBean;
import com.sellenex.yikao.bean.DatikaBean;
import com.sellenex.yikao.bean.FindBean;
import com.sellenex.yikao.bean.FindPasswordBean;
import com.sellenex.yikao.bean.FinishAskQuestionBean;
import com.sellenex.yikao.bean.GetCodeBean;
import com.sellenex.yikao.bean.GetLiveBean;
import com.sellenex.yikao.bean.GetUsernewsBean;
import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.InfoBean;
import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.bean.IteamListBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.LiveBroadcastBean;
import com.sellenex.yikao.bean.LoginBean;
import com.sellenex.yikao.bean.MyOrderBean;
import com.sellenex.yikao.bean.MyOrderCompletBean;
import com.sellenex.yikao.bean.MyQuestionsBean;
import com.sellenex.yikao.bean.MyVideoBean;
import com.sellenex.yikao.bean.NoFinishAskQuestionBean;
import com.sellenex.yikao.bean.PayBean;
import com.sellenex.yikao.bean.PublicsBean;
import com.sellenex.yikao.bean.RechargeBean;
import com.sellenex.yikao.bean.RegisterBean;
import com.sellenex.yikao.bean.SetclassTypeBean;
import com.sellenex.yikao.bean.ShoppingInfoBean;
import com.sellenex.yikao.bean.SmallInfoBean;
import com.sellenex.yikao.bean.UpLoadAvatarBean;
import com.sellenex.yikao.bean.UpgradeBean;
import com.sellenex.yikao.bean.VideoChapterListBean;
import com.sellenex.yikao.bean.VideoListBean;
import com.sellenex.yikao.presenter.OrderDataBean;
import com.sellenex.yikao.view.VideoDetailsInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All but getdevice and uploaduseravatar send a caller-built map as form fields; Retrofit turns
 * each value into text with toString and throws if the map holds a null key or value, so only set
 * values may go in. getdevice sends a single device field and expects data as a string. Paths
 * carry no leading slash, which keeps the Api/ segment of the base URL; a leading / would resolve
 * against the host root.
 */
public interface ApiService {

    // 设备、版本

    @FormUrlEncoded
    @POST("Index/index")
    Observable<BaseResponse<String>> getdevice(@Field("device") String device);

    /**
     * UpgradeBean is the whole reply, not a BaseResponse payload, so its data field maps the
     * top-level data key.
     */
    @FormUrlEncoded
    @POST("Setapp/upgrades")
    Observable<UpgradeBean> postupgrade(@FieldMap Map<String, Object> map);

    // 登录、注册、密码

    @FormUrlEncoded
    @POST("Login/login")
    Observable<LoginBean> getLogionData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Login/getcode")
    Observable<GetCodeBean> getCodeDat(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Register/reg")
    Observable<RegisterBean> getRegisterData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Login/operatepwd")
    Observable<FindPasswordBean> getPwdData(@FieldMap Map<String, Object> map);

    // 会员中心

    @FormUrlEncoded
    @POST("Member/getmeminfo")
    Observable<BaseResponse<GetUsernewsBean>> getMineInfo(@FieldMap Map<String, Object> map);

    /**
     * JiuCuoBean is the reply type of ten calls here: setinfo, applylearn, invoice, setcollect,
     * getyuyue, yuyue, addcart, delcart, cancelorder and balancepay.
     */
    @FormUrlEncoded
    @POST("Member/setinfo")
    Observable<JiuCuoBean> setData(@FieldMap Map<String, Object> map);

    /**
     * Not form-encoded: the caller-built MultipartBody is sent as the body with its own multipart
     * content type and boundary, and nothing from the reply is kept since UpLoadAvatarBean has no
     * fields.
     */
    @POST("Member/uploadavatar")
    Observable<UpLoadAvatarBean> uploaduseravatar(@Body MultipartBody body);

    /**
     * First of five declarations of Member/getmycourselist, each parsing data as a list of a
     * different bean; the request is identical, only the Java shape differs.
     */
    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<MyQuestionsBean>>> getClassData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<CollectionBankListBean>>> getCollectionQuestionListData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<CollectionVideoListBean>>> getCollectionQuestionVideoListData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<MyVideoBean>>> getVideoData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getmycourselist")
    Observable<BaseResponse<List<LiveBroadcastBean>>> getLiveVideoInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getcoupon")
    Observable<BaseResponse<List<CouponBean>>> getCouponData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/getagreement")
    Observable<BaseResponse<AgreementListDataInfo>> getAgreementData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/applylearn")
    Observable<JiuCuoBean> commitContent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Member/invoice")
    Observable<JiuCuoBean> commitInvoice(@FieldMap Map<String, Object> map);

    // 分类、课程、视频

    @FormUrlEncoded
    @POST("Exam/getsort")
    Observable<BaseResponse<ClasssListBean>> getListData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getcoursesort")
    Observable<BaseResponse<FindBean>> getFindData(@FieldMap Map<String, Object> map);

    /**
     * HomePagerFragBean is documented for this same path but has no fields and is not used here.
     */
    @FormUrlEncoded
    @POST("Index/showindata")
    Observable<BaseResponse<ClassListData>> getVideoListData(@FieldMap Map<String, Object> map);

    /**
     * Three declarations of Course/getcourseinfo follow, reading the same reply as
     * ClassDetailsInfoBean, VideoDetailsInfoBean or GetLiveBean.
     */
    @FormUrlEncoded
    @POST("Course/getcourseinfo")
    Observable<BaseResponse<ClassDetailsInfoBean>> getClassDetailsData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getcourseinfo")
    Observable<BaseResponse<VideoDetailsInfoBean>> getVideoDtailsInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getcourseinfo")
    Observable<BaseResponse<GetLiveBean>> getDetails(@FieldMap Map<String, Object> map);

    /**
     * Course/getresourcelist is read as a list of ClassAboutBean here and of VideoListBean below.
     */
    @FormUrlEncoded
    @POST("Course/getresourcelist")
    Observable<BaseResponse<List<ClassAboutBean>>> getAboutClassInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getresourcelist")
    Observable<BaseResponse<List<VideoListBean>>> getVideoClassInfo(@FieldMap Map<String, Object> map);

    /**
     * SetclassTypeBean has no class_hour, so that key is dropped by this method.
     */
    @FormUrlEncoded
    @POST("Course/setclasstype")
    Observable<BaseResponse<SetclassTypeBean>> getCheckClassTypeData(@FieldMap Map<String, Object> map);

    /**
     * Course/getchapterlist twice: VideoChapterListBean here, ChapterListBean below.
     */
    @FormUrlEncoded
    @POST("Course/getchapterlist")
    Observable<BaseResponse<List<VideoChapterListBean>>> getVidesInfos(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getchapterlist")
    Observable<BaseResponse<List<ChapterListBean>>> getChapterList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/getpublics")
    Observable<BaseResponse<List<PublicsBean>>> getPublics(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Course/setcollect")
    Observable<JiuCuoBean> getIsCollectionData(@FieldMap Map<String, Object> map);

    // 题库

    @FormUrlEncoded
    @POST("Course/getexamlist")
    Observable<BaseResponse<IteamListBean>> getIteamList(@FieldMap Map<String, Object> map);

    /**
     * Same path as getIteamList but with data parsed as a list: if the reply holds an array, the
     * single-object getIteamList fails in Gson and its Observable errors, and the reverse holds
     * for an object here.
     */
    @FormUrlEncoded
    @POST("Course/getexamlist")
    Observable<BaseResponse<List<IteamListBean>>> getIteamLists(@FieldMap Map<String, Object> map);

    /**
     * DatikaBean is the whole reply, with no BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST("Course/saveexam")
    Observable<DatikaBean> saveexam(@FieldMap Map<String, Object> map);

    // 资讯

    @FormUrlEncoded
    @POST("Article/getsortart")
    Observable<BaseResponse<InfoBean>> getInfoList(@FieldMap Map<String, Object> map);

    /**
     * Article/getsortart read as SmallInfoBean, whose articles sit in xiaoinfo.artinfo;
     * getInfoList reads the same path as InfoBean.
     */
    @FormUrlEncoded
    @POST("Article/getsortart")
    Observable<BaseResponse<SmallInfoBean>> getSmallInfoList(@FieldMap Map<String, Object> map);

    /**
     * Declared as ArrayList, which Gson builds directly for a JSON array in data.
     */
    @FormUrlEncoded
    @POST("Article/getmoreart")
    Observable<BaseResponse<ArrayList<ArtinfoBean>>> getMoreDataInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Article/getartinfo")
    Observable<BaseResponse<InfosBean>> getinfoDetails(@FieldMap Map<String, Object> map);

    // 直播

    @FormUrlEncoded
    @POST("Zhibo/getzblist")
    Observable<BaseResponse<HomaPagerZhiBoBean>> getLiveData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Zhibo/getyuyue")
    Observable<JiuCuoBean> getLiveSate(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Zhibo/yuyue")
    Observable<JiuCuoBean> getAppointmentInfo(@FieldMap Map<String, Object> map);

    // 购物车、订单、支付

    @FormUrlEncoded
    @POST("Cart/getcart")
    Observable<BaseResponse<ShoppingInfoBean>> getShoppingInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Cart/addcart")
    Observable<JiuCuoBean> addShopping(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Cart/delcart")
    Observable<JiuCuoBean> deleteData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Order/addorder")
    Observable<BaseResponse<CommitOrderBean>> commitOrder(@FieldMap Map<String, Object> map);

    /**
     * Order/getorderlist twice: MyOrderBean here, and MyOrderCompletBean, a list of orders under
     * orderinfo, in getPayOrderDaata below.
     */
    @FormUrlEncoded
    @POST("Order/getorderlist")
    Observable<BaseResponse<MyOrderBean>> getmygoodsorderData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Order/getorderlist")
    Observable<BaseResponse<MyOrderCompletBean>> getPayOrderDaata(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Order/cancelorder")
    Observable<JiuCuoBean> getCancelorderData(@FieldMap Map<String, Object> map);

    /**
     * OrderDataBean lives in the presenter package, not in bean.
     */
    @FormUrlEncoded
    @POST("Order/getorderinfo")
    Observable<BaseResponse<OrderDataBean>> getOrderData(@FieldMap Map<String, Object> map);

    /**
     * Balance payment answers with JiuCuoBean only, carrying no payment parameters, unlike
     * orderpay and recharge below.
     */
    @FormUrlEncoded
    @POST("Pay/balancepay")
    Observable<JiuCuoBean> balancePay(@FieldMap Map<String, Object> map);

    /**
     * PayBean adds nothing to RechargeBean, so order payment and recharge parse into the same
     * fields.
     */
    @FormUrlEncoded
    @POST("Pay/orderpay")
    Observable<BaseResponse<PayBean>> httpPay(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Pay/recharge")
    Observable<BaseResponse<RechargeBean>> getPayData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Pay/confirmrec")
    Observable<BaseResponse<CheckRechargeOrderBean>> getPayResultData(@FieldMap Map<String, Object> map);

    // 问答

    @FormUrlEncoded
    @POST("Ask/getasklist")
    Observable<BaseResponse<AskQuestionListBean>> getAskListData(@FieldMap Map<String, Object> map);

    /**
     * Ask/getaskinfo twice: as FinishAskQuestionBean here and NoFinishAskQuestionBean below.
     */
    @FormUrlEncoded
    @POST("Ask/getaskinfo")
    Observable<BaseResponse<FinishAskQuestionBean>> getFinishAskDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Ask/getaskinfo")
    Observable<BaseResponse<NoFinishAskQuestionBean>> getAskDetalis(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Ask/addask")
    Observable<BaseResponse<AskQuestion>> commitAskQuestion(@FieldMap Map<String, Object> map);
}
