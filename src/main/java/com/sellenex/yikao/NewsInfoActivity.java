/*
 * Shows one news article from intent extras in a WebView and offers sharing it and saving it as a
 * favourite. Sharing hands share_url to the system chooser. Saving chains two requests through
 * handler: Encrypt.GetSaveToken replies with what -10000, that reply's save_token feeds
 * collecXutils, and its reply, with what -10, is shown as a toast.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoActivity extends Activity implements View.OnClickListener {
    private Context context;
    /**
     * Share popup built in ininSharePagerPop; its close button dismisses it through onClick.
     */
    private PopupWindow sharePop;
    private PopupwindowUtils utils;
    /**
     * Expects msg.obj to be a JSONObject. Only what -10 is the favourite reply; any other code is
     * taken as the token reply.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            final JSONObject json = (JSONObject) msg.obj;
            if (msg.what == -10) {
                try {
                    // On state "1" the server's return_data string is shown as is; other states
                    // and JSON errors show nothing beyond the stack trace.
                    if (json.getString("state").equals("1")) {
                        String object = json.getString("return_data");
                        Futil.showToast(context, object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject token_json = (JSONObject) msg.obj;
                try {
                    if (token_json.getString("state").equals("1")) {
                        // The token is read from return_data.save_token and sent straight away
                        // with the favourite request.
                        String save_token = token_json.getJSONObject("return_data").getString("save_token");
                        collecXutils(save_token);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }


        }
    };
    private TextView tvTitle;
    private TextView tvTitleInfo;
    private TextView tvTime;
    private WebView tvContent;
    private String share_url;
    /**
     * Id of the shown article, sent with the favourite request; it stays null unless the extras
     * were read.
     */
    private String article_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info_pager);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        findViewById(R.id.iv_collectimg).setOnClickListener(this);
        findViewById(R.id.iv_shareimg).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleInfo = (TextView) findViewById(R.id.tv_title_info);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (WebView) findViewById(R.id.tv_content);
        // The share popup is built here so its close listener is in place before any click.
        ininSharePagerPop();
    }

    private void initData() {
        Intent intent = getIntent();
        // Fields are filled only when the dongtai extra equals "dongtai"; otherwise the views keep
        // their layout defaults and share_url and article_id stay null.
        if (intent.getStringExtra("dongtai").equals("dongtai")) {
            String article_title = intent.getStringExtra("article_title");//标题
            String article_content = intent.getStringExtra("article_content");//内容
            String post_time = intent.getStringExtra("post_time");//时间
            share_url = intent.getStringExtra("share_url");//分享
            article_id = intent.getStringExtra("article_id");//文章id

            tvTitle.setText(article_title);
            tvTitleInfo.setText(article_title);
            // The content extra is loaded as UTF-8 text/html with no base URL; the title fills
            // both title views.
            tvContent.loadDataWithBaseURL(null, article_content, "text/html", "utf-8", null);
            tvContent.getSettings().setJavaScriptEnabled(true);
            tvContent.getSettings().setSupportZoom(true); //支持缩放
            tvContent.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。
            tvContent.setWebChromeClient(new WebChromeClient());

            tvTime.setText(post_time);
        }

    }

    public void ininSharePagerPop() {
        utils = new PopupwindowUtils(this);
        View view = View.inflate(this, R.layout.popupwindow_share_pager, null);
        sharePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePop.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.iv_close_sharepager).setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            case R.id.iv_shareimg://分享
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.putExtra(Intent.EXTRA_TEXT, share_url);//添加分享内容
                share_intent.setType("text/plain");//分享文本
                // The NEW_TASK flag is set on the send intent before createChooser wraps it.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent = Intent.createChooser(share_intent, "易考网");
                startActivity(share_intent);
                break;
            case R.id.iv_collectimg://收藏

                //获取save_token
                Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);

                break;
            case R.id.iv_close_sharepager:
                sharePop.dismiss();
                break;
        }

    }

    /**
     * Sends the favourite request for article_id with the given token and a fixed fav_type of "3";
     * the reply arrives with what -10.
     */
    private void collecXutils(String token) {
        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "news", "news_fav");
        map.put("article_id", article_id);
        map.put("fav_type", "3");
        map.put("save_token", token);
        Futil.xutils(Command.TextUrl, map, handler, -10);
    }

}
