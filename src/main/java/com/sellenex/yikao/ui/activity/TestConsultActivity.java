/*
 * Shows one exam news article in a WebView. initView reads the title, post time and article id
 * from the launching Intent and fills the header. initDatas asks TestConsultPresenter for the
 * article by that id, and CallBackTestConsultData renders the returned HTML. The WebView client
 * hides the header once a link inside the article is followed, because the page shown is then no
 * longer the article.
 */
package com.sellenex.yikao.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.bean.InfosBean;
import com.sellenex.yikao.presenter.TestConsultPresenter;
import com.sellenex.yikao.ui.iview.TestConsultView;

public class TestConsultActivity extends BaseActivity<TestConsultPresenter> implements TestConsultView {

    private WebView webview_testconsult;
    private String articleid;
    private TextView title_testconsult, time_testconsult;

    @Override
    protected int getLayout() {
        return R.layout.activity_testconsult;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new TestConsultPresenter(mContext);
    }

    @Override
    protected void initView() {
        tv_titleName.setText("考试资讯");
        iv_titleRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Kept as a field because initDatas, not this method, converts it and issues the request.
        articleid = intent.getStringExtra("articleid");
        String title = intent.getStringExtra("title");
        // Under the key "data", ConsultationFragment puts the article's post time, which is shown
        // under the title.
        String data = intent.getStringExtra("data");
        title_testconsult = (TextView) findById(R.id.title_testconsult);
        time_testconsult = (TextView) findById(R.id.time_testconsult);
        webview_testconsult = (WebView) findById(R.id.webview_testconsult);
        title_testconsult.setText(title);
        time_testconsult.setText(data);
        setWebview();
    }

    private void setWebview() {
        webview_testconsult.getSettings().setJavaScriptEnabled(true);//是否允许执行javascript
        webview_testconsult.getSettings().setSupportZoom(true);//启用或禁用WebView缩放功能
        webview_testconsult.getSettings().setBuiltInZoomControls(true);//启用或禁用WebView缩放功能
        webview_testconsult.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview_testconsult.getSettings().setLoadWithOverviewMode(true);//此设置缩放页面以适应WebView的宽度
        //链接跳转时隐藏标题和时间
        webview_testconsult.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                title_testconsult.setVisibility(View.GONE);
                time_testconsult.setVisibility(View.GONE);
                // Returning false lets this WebView load the tapped URL itself instead of handing
                // it to another app.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        // articleid must be a decimal string: Integer.valueOf throws NumberFormatException if the
        // extra is missing or holds other text.
        Integer id = Integer.valueOf(articleid);
        mPresenter.gettestconsultdata(id);
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void CallBackTestConsultData(InfosBean testConsultBean) {
        String article_content = testConsultBean.getArticle_content();
        // Null content leaves nothing to show, so the screen closes rather than staying on an
        // empty page.
        if (article_content != null) {
            // The base URL lets relative image and link paths inside the HTML resolve against the
            // news site, and the null history URL adds no extra history entry.
            webview_testconsult.loadDataWithBaseURL("http://www.exam-news.example", article_content, "text/html", "utf-8", null);  //第一个参数是基础URL 第二个是所要显示的content
        } else {
            finish();
        }
    }

}
