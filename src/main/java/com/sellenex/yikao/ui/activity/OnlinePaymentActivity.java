/*
 * Shows a purchase screen for one course, built from intent extras. Once a stored token exists, it
 * asks the presenter for an order number and agreement text. The pay button opens a popup form
 * prefilled from preferences, where the buyer's name, phone and ID number are checked before the
 * presenter is asked to complete the purchase. Results come back through CallBackAgreementAndNum,
 * whose order_no and xieyi the popup reads when it opens, and CallBackBuySuccessData, which closes
 * this screen and CourseContentActivity on success.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.application.AppManager;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.modle.beans.AgreementAndNumBean;
import com.sellenex.yikao.modle.beans.BuySuccessBean;
import com.sellenex.yikao.presenter.OnlinePaymentPresenter;
import com.sellenex.yikao.util.FormatUtil;
import com.sellenex.yikao.util.SPUtil;
import com.sellenex.yikao.view.OnlinePaymentView;

/**
 * Overrides the BaseActivity hooks getLayout, createPresenter, initView and initDatas, and
 * receives presenter results through the two OnlinePaymentView callbacks at the bottom.
 */
public class OnlinePaymentActivity extends BaseActivity<OnlinePaymentPresenter> implements OnlinePaymentView {

    private ImageView picture_online;
    private TextView name_online;
    private TextView term_online;
    private TextView price_online;
    private CheckBox balance_online;
    private CheckBox alipay_online;
    private CheckBox wechat_online;
    private TextView total_online;
    private Button nowpay_online;
    private PopupWindow mPopWindow;
    private ImageView finishClasstype;
    private TextView coursenameNowpay;
    private TextView numberNowpay;
    private TextView priceNowpay;
    private TextView servicecontentNowpay;
    private EditText yifangNowpay;
    private EditText idcardNowpay;
    private EditText phonenumNowpay;
    private TextView contentNowpay;
    private Button nowpay_nowpay;
    /**
     * courseid through price and type are copied from the launching intent in initDatas; courseid
     * is later parsed as an int for both presenter requests.
     */
    private String courseid;
    private String picture;
    private String name;
    private String term;
    private String price;
    private String token;
    private String memid;
    private String xieyi;
    /**
     * Null until CallBackAgreementAndNum runs, so a popup opened before that shows "null" as the
     * registration number and sends null as the order number.
     */
    private String order_no;
    private String TAG = "支付页面";
    private String user_name;
    private String user_idcard;
    private String user_phonenum;
    /**
     * Last message from a purchase response; the confirm button shows it when the name is empty
     * but the phone and ID lengths are correct.
     */
    private String msg;
    private String type;
    @Override
    protected int getLayout() {
        return R.layout.activity_onlinepayment;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new OnlinePaymentPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("在线支付");
        iv_titleRight.setVisibility(View.GONE);
        picture_online = findById(R.id.picture_onlinepayment,true);
        name_online = findById(R.id.name_onlinepayment,true);
        term_online = findById(R.id.term_onlinepayment,true);
        price_online = findById(R.id.price_onlinepayment,true);
        balance_online = findById(R.id.balance_onlinepayment,true);
        alipay_online = findById(R.id.apliy_onlinepayment,true);
        wechat_online = findById(R.id.wechat_onlinepayment,true);
        total_online = findById(R.id.total_onlinepayment,true);
        nowpay_online = findById(R.id.nowpay_onlinepayment,true);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        courseid = intent.getStringExtra("courseid");
        picture = intent.getStringExtra("picture");
        name = intent.getStringExtra("name");
        term = intent.getStringExtra("term");
        price = intent.getStringExtra("price");
        Log.d(TAG, "initDatas: price==" + price);
        type = intent.getStringExtra("type");
        // picture is a path appended to a fixed host, so a missing extra produces a URL ending in
        // "null".
        Glide.with(mContext).load("http://www.appserver.example" + picture).into(picture_online);
        name_online.setText(name);
        term_online.setText("有效期："+term+"小时");
        price_online.setText("￥" + price);
        total_online.setText("订单总额：" + price);
        // Both values default to an empty string; only an empty token sends the user to
        // LoginActivity and closes this screen without fetching the order data.
        token = (String) SPUtil.get(mContext, "sp_key_token", "");
        memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
        if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            } else {
                // A missing or non-numeric courseid extra makes parseInt throw
                // NumberFormatException here.
                mPresenter.getagreementandnum(Integer.parseInt(courseid), token, memid);
            }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.nowpay_onlinepayment:
                nowpay();
            break;
        }
    }

    /**
     * Builds a fresh popup and rebinds every popup field on each click, so earlier validation
     * state does not carry over.
     */
    private void nowpay() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_nowpay_yue, null);
        // The final true makes the popup focusable, which lets its EditTexts take keyboard input.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // Dims the activity window to half opacity; the dismiss listener restores full opacity
        // however the popup is closed.
        setBackgroundAlpha(0.5f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        finishClasstype = contentView.findViewById(R.id.finish_classtype);
        coursenameNowpay = contentView.findViewById(R.id.coursename_nowpay);
        numberNowpay = contentView.findViewById(R.id.number_nowpay);
        priceNowpay = contentView.findViewById(R.id.price_nowpay);
        servicecontentNowpay = contentView.findViewById(R.id.servicecontent_nowpay);
        yifangNowpay = contentView.findViewById(R.id.yifang_nowpay);
        phonenumNowpay = contentView.findViewById(R.id.phonenum_nowpay);
        idcardNowpay = contentView.findViewById(R.id.idcard_nowpay);
        contentNowpay = contentView.findViewById(R.id.content_nowpay);
        nowpay_nowpay = contentView.findViewById(R.id.nowpay_nowpay);
        //关闭
        finishClasstype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        coursenameNowpay.setText("课程名称："+name);
        numberNowpay.setText("报名编号："+order_no);
        priceNowpay.setText("服务费用："+price);
        servicecontentNowpay.setText("服务内容："+name+"  "+term);
        // The buyer fields are prefilled from preferences keys name, idcard and phonenumber, with
        // empty strings when absent.
        user_name = (String) SPUtil.get(mContext, "name", "");
        user_idcard = (String) SPUtil.get(mContext, "idcard", "");
        user_phonenum = (String) SPUtil.get(mContext, "phonenumber", "");
        yifangNowpay.setText(user_name);
        phonenumNowpay.setText(user_phonenum);
        idcardNowpay.setText(user_idcard);
        // Concatenating with "" shows "null" if the agreement has not arrived yet.
        contentNowpay.setText("" + xieyi);
        //判断输入的手机号
        phonenumNowpay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number is only checked when it reaches exactly 11 characters; an invalid one
                // makes the confirm button non-clickable.
                if (s.length()==11) {
                    String telphoneadd = phonenumNowpay.getText().toString();
                    if (!FormatUtil.isMobileNO(telphoneadd)) {
                        Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        nowpay_nowpay.setClickable(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //判断输入的身份证号
        idcardNowpay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The ID check fires only at exactly 18 characters, for example a typed 18th
                // character, and an invalid ID also makes the confirm button non-clickable.
                if (s.length()==18) {
                    String idcardyifangadd = idcardNowpay.getText().toString();
                    if (!FormatUtil.isIdCardNo(idcardyifangadd)) {
                        Toast.makeText(mContext, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        nowpay_nowpay.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //确认按钮
        nowpay_nowpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameyifang1 = yifangNowpay.getText().toString().trim();
                String phoneyifang1 = phonenumNowpay.getText().toString().trim();
                String idcardyifang1 = idcardNowpay.getText().toString().trim();
                // Example: name "张三", an 11-digit phone and a 17-character ID fail the length test
                // and show the generic check message. An empty name with an 11-digit phone and an
                // 18-character ID shows msg instead. Only a non-empty name, an 11-character phone
                // and an 18-character ID reach the purchase request.
                if (nameyifang1==null||TextUtils.isEmpty(nameyifang1)||phoneyifang1.length() != 11||idcardyifang1.length()!=18||phoneyifang1.length() != 11) {
                    if (phoneyifang1.length() == 11&&idcardyifang1.length()==18) {
                        Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                        Log.e(TAG,"msg=="+msg);
                    } else {
                        Toast.makeText(mContext, "请检查您输入的内容", Toast.LENGTH_SHORT).show();}
                }else {
                    // The stored sp_key_decode value is passed through unchanged. An empty memid
                    // would make parseInt throw before the request is sent.
                    String decode = (String) SPUtil.get(mContext, "sp_key_decode", "");
                    mPresenter.getpaysuccessdata(Integer.parseInt(courseid), type,nameyifang1, phoneyifang1, idcardyifang1,order_no,Integer.parseInt(memid) , token, decode);
                    Log.e(TAG,"请求接口");
                }
            }
        });
        // The popup is anchored to the activity's decor view and centered on screen with no
        // offset.
        View rootview = mContext.getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onFail(String message) {

    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void CallBackAgreementAndNum(AgreementAndNumBean agreementAndNumBean) {
    // Stores the order number and agreement text that nowpay reads when it builds the popup; a
    // popup already open keeps the values it was built with.
    order_no = agreementAndNumBean.getOrder_no();
    xieyi = agreementAndNumBean.getXieyi();
        Log.e("协议和编号","协议+编号=="+xieyi+"--"+order_no);
    }

    @Override
    public void CallBackBuySuccessData(BuySuccessBean buySuccessBean) {
     msg = buySuccessBean.getMsg();
        Log.e("CallBackBuySuccessData","msg=="+msg);
     // Success is recognised only by an exact match on this message. AppManager then finishes this
     // activity and CourseContentActivity. Any other message is toasted and stays in msg.
     if (msg.equals("购买成功")){
         Log.e("CallBackBuySuccessData","if判断力");
         Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
         AppManager.getAppManager().finishActivity(OnlinePaymentActivity.class);
         AppManager.getAppManager().finishActivity(CourseContentActivity.class);
     }else {
         Toast.makeText(mContext, ""+msg, Toast.LENGTH_SHORT).show();
     }
    }
}
