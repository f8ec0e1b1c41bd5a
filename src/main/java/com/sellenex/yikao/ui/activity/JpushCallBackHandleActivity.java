/*
 * Opens a link carried by a push-notification payload in a WebView. initDatas reads the bundle
 * string "cn.jpush.android.EXTRA" as JSON and takes its "linkurl" field. The link is loaded only
 * when isWebUrl accepts its scheme. Later in the same method, the WebView settings and client are
 * configured.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.presenter.JpushCallBackHandlePresenter;
import com.sellenex.yikao.view.JpushCallBackHandleView;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushCallBackHandleActivity extends BaseActivity<JpushCallBackHandlePresenter> implements JpushCallBackHandleView {
    private WebView wb_jpush;
    private String TAG="推送回调";

    @Override
    public void onFail(String message) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jpushcallbackhandle;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        // The title bar is hidden so the page fills the screen.
        layout_title.setVisibility(View.GONE);
        wb_jpush=findById(R.id.wb_jpush);

    }

    @Override
    protected void initDatas() {

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Defaults to "{}", so a missing extra parses to an empty object and url stays "".
                String jsonToJpush = bundle.getString("cn.jpush.android.EXTRA", "{}");
                String url="";
                try {
                    JSONObject object=new JSONObject(jsonToJpush);
                    // optString returns "" when "linkurl" is absent, and a parse failure also
                    // leaves url as "".
                    url = object.optString("linkurl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG,"url+"+url);
                // A link that is not http or https, including "", is not loaded, and the page
                // stays blank.
                if (isWebUrl(url)) {
                    wb_jpush.loadUrl(url);
                }
            }
        }
        wb_jpush.getSettings().setJavaScriptEnabled(true);
        wb_jpush.getSettings().setSupportZoom(true);
        wb_jpush.getSettings().setBuiltInZoomControls(true);
        wb_jpush.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wb_jpush.getSettings().setLoadWithOverviewMode(true);
        wb_jpush.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//不拦截，由WebView自行加载
            }
        });
    }

    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
