/*
 * Base for screens with the shared title bar. onCreate registers the activity with AppManager,
 * sets activity_base, finds the title views and inflates the subclass layout into fl_content. It
 * then runs createPresenter, attaches this activity as the view if mPresenter is a BasePresenter,
 * and finally calls initView and initDatas. onDestroy unregisters the activity.
 */
package com.sellenex.yikao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.application.AppManager;
import com.sellenex.yikao.presenter.BasePresenter;

/**
 * 带标题栏的 Activity 基类: 标题栏 + getLayout() 的内容, 创建 presenter 后把自己绑定为它的 view
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements View.OnClickListener {
    protected Activity mContext;
    protected P mPresenter;
    protected View layout_title;
    protected ImageView iv_titleLeft;
    protected TextView tv_titleName;
    protected ImageView iv_titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        layout_title = findViewById(R.id.layout_title);
        // Only the left title icon is wired to onClick here, where a click closes the screen.
        iv_titleLeft = findById(R.id.iv_titleLeft, true);
        tv_titleName = findById(R.id.tv_titleName);
        iv_titleRight = findById(R.id.iv_titleRight);
        FrameLayout content = findById(R.id.fl_content);
        // Inflated before initView, so subclasses can find their own views with findById.
        LayoutInflater.from(this).inflate(getLayout(), content, true);
        // createPresenter must assign mPresenter; if it stays null or is not a BasePresenter,
        // nothing is attached.
        createPresenter();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).attachView(this);
        }
        initView();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getLayout();

    protected abstract void createPresenter();

    protected abstract void initView();

    protected abstract void initDatas();

    @SuppressWarnings("unchecked")
    public <T extends View> T findById(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    /**
     * setClickListener 为 true 时点击交给 onClick
     */
    public <T extends View> T findById(int id, boolean setClickListener) {
        T view = findById(id);
        if (setClickListener && view != null) {
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick should call super to keep the back arrow working.
        if (v.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }
}
