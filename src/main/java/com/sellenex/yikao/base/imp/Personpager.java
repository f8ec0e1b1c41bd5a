/*
 * Builds the personal-center tab. It shows the cached user details and balance, fetches a fresh
 * balance, and routes each row to its activity. initViews inflates the layout once, binds the
 * fields and registers this page as the click listener, then calls super.initViews. initData
 * depends on those fields, so it must come afterwards. initData posts a user-info request whose
 * reply reaches the handler with what -100, then fills the header from shared preferences and puts
 * the view into flContent. onClick sends some rows to LoginActivity when Futil.isLogin is false.
 */
package com.sellenex.yikao.base.imp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.CircleImageView;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.LoginActivity;
import com.sellenex.yikao.PersonCenterActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.SettingActivity;
import com.sellenex.yikao.TitleActivity;
import com.sellenex.yikao.base.BasePager;
import com.sellenex.yikao.useractivity.AccountBalanceActivity;
import com.sellenex.yikao.useractivity.CheckinActivity;
import com.sellenex.yikao.useractivity.CourseRecordActivity;
import com.sellenex.yikao.useractivity.IntegrationTaskActivity;
import com.sellenex.yikao.useractivity.MyCourseActivity;
import com.sellenex.yikao.useractivity.MyOrderActivity;
import com.sellenex.yikao.useractivity.RechargeBalanceActivity;
import com.sellenex.yikao.useractivity.ShoppingCartActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description:个人中心
 */
public class Personpager extends BasePager implements View.OnClickListener {
    /**
     * Inflated once in initViews and added to flContent again on every initData.
     */
    private View view;
    private TextView tvBalance;
    private TextView tvReplaceHead;
    private CircleImageView ivAvater;
    private LinearLayout llAddHead;
    private TextView tvExamName;

    /**
     * Reads the reply as a JSONObject. Only when state is "1" is return_data.balance saved under
     * "balance" and shown. For example, {"state":"1","return_data":{"balance":"12.50"}} stores and
     * displays 12.50. A missing key or a failed cast is caught and ignored, so the cached balance
     * stays on screen.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {

            if (msg.what==-100) {
                JSONObject obj = (JSONObject) msg.obj;
                try {
                    String state = obj.getString("state");
                    if("1".equals(state)){
                        JSONObject json = obj.getJSONObject("return_data");
                        String balance= json.getString("balance");
                        SharedPreUtils.putString("balance",balance,mActivity);
                        tvBalance.setText(balance);
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    public Personpager(Activity activity) {
        super(activity);
    }

    /**
     *余额
     */

    private void updateUserInfo(){
        // The stored member ID goes out as user_id together with the stored session key.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreUtils.getString("member_id",mActivity));
        map.put("session_key", SharedPreUtils.getString("session_key",mActivity));
				
		// The request is tagged -100 so that only this page's handler branch consumes the reply.
		Encrypt.setMap(map, "ovapp", "member", "get_user_info");
		Futil.xutils(Command.TextUrl, map, handler, -100);
	}
    @Override
    public void initData() {
        // The request is sent first, but the cached balance is shown at once below. The reply
        // arrives later and overwrites it.
        updateUserInfo();
        tvTitle.setVisibility(View.INVISIBLE);
        tvArea.setVisibility(View.INVISIBLE);
        ivLefttop.setImageResource(R.drawable.sysiocn_100);
        ivLefttop.setVisibility(View.INVISIBLE);
        tvBalance.setText(SharedPreUtils.getString("balance",mActivity));
        // An empty stored name shows the registration/login prompt in place of a user name.
        if (SharedPreUtils.getString("name",mActivity).equals("")){
            tvReplaceHead.setText("注册/登录");
        }else {
            tvReplaceHead.setText(SharedPreUtils.getString("name",mActivity));
        }
        if (SharedPreUtils.getString("avatar",mActivity).equals("")){
            ivAvater.setImageResource(R.drawable.sysiocn_111);
        }else{
            Log.d("SSSSSSSSSS   ", SharedPreUtils.getString("avatar",mActivity));
            // Rewrites one host prefix of the stored avatar URL to another before loading the
            // image.
            ivAvater.setImageUrl(mActivity,SharedPreUtils.getString("avatar",mActivity).replace("http://" +
                    "2016.app.example/", "http://www.app.example/"));
        }


        // Replaces any earlier listener on the hidden top-left icon with one that does nothing.
        ivLefttop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
            }
        });
        ivLbs.setImageResource(R.drawable.sysiocn_101);
        // On this tab, the right title icon opens the settings screen.
        ivLbs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity,SettingActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,
                        R.anim.activity_out_slide_left);
            }
        });
        ivTitleIcon.setVisibility(View.INVISIBLE);
        System.out.println("this is null");
        // An empty second_title falls back to the default exam name.
        if (SharedPreUtils.getString("second_title",mActivity).equals("")) {
            tvExamName.setText("证券从业");
            System.out.println("this is null");
        }else{
            tvExamName.setText(SharedPreUtils.getString("second_title",mActivity));
            System.out.println("this is no null"+SharedPreUtils.getString("second_title",mActivity));
        }
        // A view that already has a parent cannot be added again, so clearing flContent first
        // keeps repeated initData calls from failing.
        flContent.removeAllViews();
        flContent.addView(view);
    }

    @Override
    public void initViews() {
        // Inflated without a parent; initData attaches it to flContent.
        view = View.inflate(mActivity, R.layout.activity_person_info, null);
        view.findViewById(R.id.rl_course_classify).setOnClickListener(this);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        view.findViewById(R.id.ll_account_balance).setOnClickListener(this);
        view.findViewById(R.id.ll_recharge_balance).setOnClickListener(this);
        view.findViewById(R.id.ll_integration_task).setOnClickListener(this);
        view.findViewById(R.id.ll_integar_draw).setOnClickListener(this);
        view.findViewById(R.id.ll_mycourse).setOnClickListener(this);
        view.findViewById(R.id.ll_shopping_cart).setOnClickListener(this);
        view.findViewById(R.id.ll_muorder).setOnClickListener(this);
        view.findViewById(R.id.ll_course_record).setOnClickListener(this);
        tvReplaceHead = (TextView) view.findViewById(R.id.tv_replace_head);
        tvExamName = (TextView) view.findViewById(R.id.tv_exam_name);
        llAddHead = (LinearLayout) view.findViewById(R.id.ll_add_head);
        ivAvater = (CircleImageView) view.findViewById(R.id.iv_avater);
        view.findViewById(R.id.rl_mywalet).setOnClickListener(this);
        llAddHead.setOnClickListener(this);
        // Called last, after this page's own views are bound.
        super.initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header opens the profile for a logged-in user and the login screen otherwise.
            // Unlike the other rows, it also finishes the host activity.
            case R.id.ll_add_head:
                System.out.println("thsi sfasdfasphoto"+SharedPreUtils.getString("member_id"
                ,mActivity));
                if (Futil.isLogin()){
                    Intent info = new Intent(mActivity,PersonCenterActivity.class);
                    mActivity.startActivity(info);
                }else{
                    Intent nlogin = new Intent(mActivity,LoginActivity.class);
                    mActivity.startActivity(nlogin);
                }
                mActivity.finish();
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);

                break;
            case R.id.rl_course_classify:
                // Stores the "percenpager" marker under intent_biaozhi before TitleActivity
                // starts.
                SharedPreUtils.putString("intent_biaozhi","percenpager",mActivity);
                Intent intent = new Intent(mActivity,TitleActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            // The wallet row opens the same CheckinActivity as the integration-task row below.
            case R.id.rl_mywalet:
                Intent exam = new Intent(mActivity,CheckinActivity.class);
                mActivity.startActivity(exam);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            case R.id.ll_account_balance:
                Intent balance = new Intent(mActivity,AccountBalanceActivity.class);
                mActivity.startActivity(balance);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            case R.id.ll_recharge_balance:
                Intent recarge = new Intent(mActivity,RechargeBalanceActivity.class);
                mActivity.startActivity(recarge);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            case R.id.ll_integration_task:
                Intent task = new Intent(mActivity,CheckinActivity.class);
                mActivity.startActivity(task);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            // This row opens IntegrationTaskActivity and has no login check.
            case R.id.ll_integar_draw:
                Intent draw = new Intent(mActivity,IntegrationTaskActivity.class);
                mActivity.startActivity(draw);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            // Requires login and falls back to LoginActivity, like the cart and order rows.
            case R.id.ll_mycourse:
                if (Futil.isLogin()){
                    Intent course = new Intent(mActivity,MyCourseActivity.class);
                    mActivity.startActivity(course);
                }else{
                    Intent course = new Intent(mActivity,LoginActivity.class);
                    mActivity.startActivity(course);
                }
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            case R.id.ll_shopping_cart:
                if (Futil.isLogin()){
                    Intent shopping = new Intent(mActivity,ShoppingCartActivity.class);
                    mActivity.startActivity(shopping);
                }else{
                    Intent shopping = new Intent(mActivity,LoginActivity.class);
                    mActivity.startActivity(shopping);
                }

                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            case R.id.ll_muorder:
                if(Futil.isLogin()){
                    Intent muorder = new Intent(mActivity,MyOrderActivity.class);
                    // Passes 0 under "currentpager" to MyOrderActivity.
                    muorder.putExtra("currentpager",0);
                    mActivity.startActivity(muorder);
                }else{
                    Intent muorder = new Intent(mActivity,LoginActivity.class);
                    mActivity.startActivity(muorder);
                }

                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
            // Opens the course record without checking login.
            case R.id.ll_course_record:
                Intent record = new Intent(mActivity,CourseRecordActivity.class);
                mActivity.startActivity(record);
                mActivity.overridePendingTransition(R.anim.activity_in_slide_left,R.anim
                        .activity_out_slide_left);
                break;
        }
    }

}
