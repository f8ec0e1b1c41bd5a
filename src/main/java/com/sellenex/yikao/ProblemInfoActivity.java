/*
 * Shows one article: the title and the HTML body come from the Intent extras "article_title" and
 * "article_info". The body is rendered in a WebView with JavaScript and zoom controls switched on.
 * The back arrow and the hardware back key both close the screen with a slide-right animation.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

public class ProblemInfoActivity extends Activity implements OnClickListener {

    private Context context;
    private TextView tvArticltTitle;
    private WebView tvArticleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probleminfo);
        context = ProblemInfoActivity.this;
        initView();
        initData();
    }

    private void initView() {
        tvArticltTitle = (TextView) findViewById(R.id.tv_articlt_title);
        tvArticleInfo = (WebView) findViewById(R.id.tv_article_info);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
    }

    private void initData() {
        Intent intent=getIntent();
        String article_title=intent.getStringExtra("article_title");
        String article_info=intent.getStringExtra("article_info");
        tvArticltTitle.setText(article_title);
        // The body is loaded as inline HTML text with no base URL, so the page has nothing to
        // resolve relative links against.
        tvArticleInfo.loadDataWithBaseURL(null,  article_info, "text/html", "utf-8", null);
        tvArticleInfo.getSettings().setJavaScriptEnabled(true);// 设置能够解析Javascript
        tvArticleInfo.getSettings().setSupportZoom(true);//设置能否放大缩小
        tvArticleInfo.getSettings().setBuiltInZoomControls(true);//设置是否支持缩放
        // A plain WebChromeClient is set so the WebView has a client for JavaScript dialogs and
        // page progress.
        tvArticleInfo.setWebChromeClient(new WebChromeClient());// 辅助WebView处理Javascript

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_lefttopback:
            this.finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
            break;

        default:
            break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen with the same slide-right animation as the back arrow before the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
