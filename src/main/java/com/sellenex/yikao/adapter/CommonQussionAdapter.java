/*
 * Fills a list with one row per article item and shows only the item's title. A holder caches each
 * row's TextView, so a recycled row only gets its text replaced.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.NewsClassifyListBean;

import java.util.List;

public class CommonQussionAdapter extends BaseAdapter {
    private Context context;

    List<NewsClassifyListBean.ReturnDataBean.ListBean> datas;

    public CommonQussionAdapter(Context context, List<NewsClassifyListBean.ReturnDataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getCount() {
        // The count comes straight from datas, so the list must be non-null before the adapter is
        // attached.
        return datas.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View createView, ViewGroup arg2) {
        ViewHolper holper;
        // Inflates the row and stores its title view in a holder only on first use; reused rows
        // skip the lookup.
        if (createView == null) {
            createView = View.inflate(context, R.layout.item_commonqussion, null);
            holper = new ViewHolper();
            holper.tvTitle = (TextView) createView.findViewById(R.id.tv_title);
            createView.setTag(holper);
        } else {
            holper = (ViewHolper) createView.getTag();
        }

        holper.tvTitle.setText(datas.get(position).getArticle_title());


        return createView;
    }


    class ViewHolper {
        public TextView tvTitle;

    }
}
