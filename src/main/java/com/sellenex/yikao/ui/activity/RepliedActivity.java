/*
 * Screen built on BaseActivity with a HomePagerPresenter type that only supplies the layout
 * R.layout.activitiy_regiest; its presenter, view, data and failure hooks have empty bodies.
 */
package com.sellenex.yikao.ui.activity;

import com.sellenex.yikao.R;
import com.sellenex.yikao.presenter.HomePagerPresenter;
import com.sellenex.yikao.ui.base.BaseActivity;

public class RepliedActivity extends BaseActivity<HomePagerPresenter> {

    @Override
    protected int getLayout() {
        return R.layout.activitiy_regiest;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void inintView() {

    }

    @Override
    protected void inintData() {

    }

    @Override
    public void onFail(String error) {

    }
}
