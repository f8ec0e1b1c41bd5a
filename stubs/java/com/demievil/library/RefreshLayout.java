// Stand-in for the demievil RefreshLayout (com.demievil.library): a SwipeRefreshLayout that also
// loads more: when its ListView is pulled up past its last row, it shows a "loading" footer and
// calls OnLoadListener.onLoad() until setLoading(false).
package com.demievil.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class RefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private final TextView mFooter;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private boolean mFooterAdded;
    private float mDownY;
    private float mLastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setText("正在加载...");
    }

    public void setChildView(ListView listView) {
        mListView = listView;
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (canLoad()) {
                    loadData();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        if (mListView == null) {
            return;
        }
        mLoading = loading;
        if (loading) {
            if (!mFooterAdded) {
                mListView.addFooterView(mFooter, null, false);
                mFooterAdded = true;
            }
        } else {
            if (mFooterAdded) {
                mListView.removeFooterView(mFooter);
                mFooterAdded = false;
            }
            mDownY = 0;
            mLastY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return mOnLoadListener != null && !mLoading && !isRefreshing() && isBottom() && isPullUp();
    }

    private boolean isBottom() {
        if (mListView == null || mListView.getAdapter() == null || mListView.getCount() == 0) {
            return false;
        }
        return mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    private boolean isPullUp() {
        return mDownY - mLastY >= mTouchSlop;
    }

    private void loadData() {
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
