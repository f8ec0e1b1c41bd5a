// Stand-in for StateLayout (com.fingdo.statelayout): a FrameLayout wrapping its content and
// switching between that content, an "empty" view and an "error" view (plain TextViews).
package com.fingdo.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateLayout extends FrameLayout {
    private TextView mEmptyView;
    private TextView mErrorView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView makeStateView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = child == mEmptyView || child == mErrorView;
            if (shown == null) {
                child.setVisibility(isStateView ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showContentView() {
        show(null);
    }

    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = makeStateView("暂无数据");
        }
        show(mEmptyView);
    }

    public void showErrorView() {
        if (mErrorView == null) {
            mErrorView = makeStateView("加载失败");
        }
        show(mErrorView);
    }
}
