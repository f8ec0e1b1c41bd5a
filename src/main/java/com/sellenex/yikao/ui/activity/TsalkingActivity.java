/*
 * Opens a chat page in a WebView with JavaScript enabled, loading one fixed address when the
 * activity is created.
 */
package com.sellenex.yikao.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellenex.yikao.R;

public class TsalkingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talkiing);
        inintView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void inintView() {
        WebView mWebTalking=((WebView)findViewById(R.id.web_talking));
        mWebTalking.setWebChromeClient(new WebChromeClient());
        // With a plain WebViewClient, links the page follows load inside this WebView instead of
        // opening an external browser.
        mWebTalking.setWebViewClient(new WebViewClient());
        mWebTalking.getSettings().setJavaScriptEnabled(true);
        // The address is fixed, so every launch opens the same chat page.
        mWebTalking.loadUrl("http://chat.looyuoms.com/chat/chat/p.do?c=COMPANY_ID&f=FORM_ID&g=GROUP_ID&refer=app");
    }
}
