/*
 * Shows the payment-failed screen, fixed to portrait, with no title bar and the screen kept on;
 * its back arrow closes it.
 */
package com.sellenex.yikao.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sellenex.yikao.R;

/**
 * 支付失败
 */
public class FaillPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //让手机只能是竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The back arrow below is looked up in this layout, so R.id.iv_pays_left must exist in
        // layout_failpay.
        setContentView(R.layout.layout_failpay);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_pays_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the previous screen in the back stack.
                finish();
            }
        });
    }
}
