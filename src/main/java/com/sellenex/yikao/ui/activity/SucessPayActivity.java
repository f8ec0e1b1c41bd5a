/*
 * Shows a portrait, keep-screen-on payment success page by reusing the payment-failure layout and
 * replacing its title, picture and message with success content; the left icon closes the screen.
 */
package com.sellenex.yikao.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.R;

public class SucessPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set; here this also happens
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The layout is shared with the failure page, so the texts and image set below turn it
        // into the success view.
        setContentView(R.layout.layout_failpay);
        TextView tv_pay_title=((TextView) findViewById(R.id.tv_pays_title));
        tv_pay_title.setText("支付成功");
        AppCompatImageView iv_pay_info=((AppCompatImageView)findViewById(R.id.aciv_pay_info));
        iv_pay_info.setImageDrawable(getResources().getDrawable(R.drawable.zhifuchenggong));
        TextView tv_pay_infos=((TextView) findViewById(R.id.tv_pay_infos));
        tv_pay_infos.setText("支付成功喽 立即去学习");
        ((ImageView)findViewById(R.id.iv_pays_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to whichever activity lies below this one in the back stack.
                finish();
            }
        });

    }
}
