/*
 * Supplies a page that inflates the shared list layout and fills its list with a placeholder
 * adapter. No refresh or load listeners are attached and no data is fetched, so the empty-state
 * text and the refresh layout stay as the layout defines them.
 */
package com.sellenex.yikao.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.demievil.library.RefreshLayout;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseNews;

public class ObligationPager extends BaseNews {
    private RefreshLayout rflNewslist;
    private ListView lvNewslist;
    private TextView tvNodatas;

    public ObligationPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.listview_news_pager, null);
        rflNewslist = (RefreshLayout) view.findViewById(R.id.rfl_newslist);
        lvNewslist = (ListView) view.findViewById(R.id.lv_newslist);
        tvNodatas = (TextView) view.findViewById(R.id.tv_nodatas);
        lvNewslist.setAdapter(new ObligationAdapter());
        return view;
    }

    class ObligationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always twenty rows, each the same static order layout; getItem and getItemId return
            // fixed values.
            return 20;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the list passes one, inflating only when none is given.
            if (view == null) {
                view = View.inflate(mActivity, R.layout.item_myorder_obligation, null);
            }
            return view;
        }
    }
}
