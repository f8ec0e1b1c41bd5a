/*
 * Lists module exam paper names as single text rows in reverse list order. It reuses the free-user
 * row layout and keeps a holder in each row's tag.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.MockExamBean;

import java.util.List;

public class ModuleExamAdapter extends BaseAdapter {

    private Context context;
    private List<MockExamBean.ReturnDataBean> datas;

    public ModuleExamAdapter(Context context, List<MockExamBean.ReturnDataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the raw position, so getItem(i) and this id refer to the list in its stored
        // order, not the reversed display order.
        return i;
    }

    @Override
    public View getView(int position, View container, ViewGroup viewGroup) {
        ViewHolper viewHolper;
        if (container == null) {
            container = View.inflate(context, R.layout.item_free_user, null);
            viewHolper = new ViewHolper();
            viewHolper.tvFreeuseItemtitle = (TextView)container.findViewById(R.id.tv_freeuse_itemtitle);
            container.setTag(viewHolper);
        } else {
            viewHolper = (ViewHolper) container.getTag();
        }

        // items are shown in reverse order
        viewHolper.tvFreeuseItemtitle.setText(datas.get(datas.size()-1-position).getPaper_name());

        return container;
    }

    class ViewHolper {
        TextView tvFreeuseItemtitle;
    }
}
