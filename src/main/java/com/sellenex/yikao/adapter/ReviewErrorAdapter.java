/*
 * Lists exam question titles, each numbered with an offset passed at construction so numbering can
 * continue after earlier rows. Rows are recycled through a holder kept in the view tag.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.ReceiveErrorBean;

import java.util.List;

public class ReviewErrorAdapter extends BaseAdapter {
    private Context context;
    private List<ReceiveErrorBean.ReturnDataBean> datas;
    /**
     * Offset added to every row number.
     */
    private int page;
    public ReviewErrorAdapter(Context context, List<ReceiveErrorBean.ReturnDataBean> datas, int page) {
        this.context=context;
        this.datas=datas;
        this.page=page;
    }

    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolper viewHolper;
        if (convertview==null){
            convertview=View.inflate(context, R.layout.item_reviewerror,null);
            viewHolper=new ViewHolper();
            viewHolper.tvTitleCount= (TextView) convertview.findViewById(R.id.tv_title_count);
            viewHolper.tvTitleName= (TextView) convertview.findViewById(R.id.tv_title_name);
            convertview.setTag(viewHolper);
        }else {
            viewHolper= (ViewHolper) convertview.getTag();
        }
        // Integer addition happens before the join with ".", so with page 20 the first row
        // (position 0) shows "21.".
        viewHolper.tvTitleCount.setText(page+position+1+".");
        // The leading spaces indent the title text.
        viewHolper.tvTitleName.setText("        "+datas.get(position).getExam_title());
        return convertview;
    }

    class ViewHolper{
        public TextView tvTitleCount,tvTitleName;
    }
}
