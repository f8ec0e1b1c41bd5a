/*
 * Base for fragments. onAttach keeps the context, and onCreateView inflates getLayoutId() into
 * mRootView. onViewCreated then runs createPresenter, attaches the fragment to a BasePresenter,
 * and calls initView and initData.
 */
package com.sellenex.yikao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenex.yikao.presenter.BasePresenter;

/**
 * Fragment 基类: 加载 getLayoutId(), 创建 presenter 后把自己绑定为它的 view
 */
public abstract class BaseFragment<P> extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected P mPresenter;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view exists, so initView can already look views up with findById.
        createPresenter();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).attachView(this);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    public <T extends View> T findById(int id) {
        // Searches only inside mRootView, so it works from onCreateView onward; before that,
        // mRootView is null and the call throws.
        return (T) mRootView.findViewById(id);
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

    /**
     * Empty by default; subclasses that pass true to findById override it to handle clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
