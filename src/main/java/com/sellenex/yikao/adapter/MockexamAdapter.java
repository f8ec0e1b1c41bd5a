/*
 * Lists mock exam papers in reverse order. Each row has a title, a study-time line and a button
 * labelled with the paper type, and a tag-held holder serves recycled rows.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.MockExamBean;

import java.util.List;

public class MockexamAdapter extends BaseAdapter {

    private Context context;
    private List<MockExamBean.ReturnDataBean> datas;

    public MockexamAdapter(Context context,List<MockExamBean.ReturnDataBean> dats) {
        this.context = context;
        this.datas = dats;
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
    public View getView(final int position, View converview, ViewGroup parent) {
        ViewHolper viewHolper;
        if (converview == null) {
            converview = View.inflate(context, R.layout.item_mockexam,null);
            viewHolper = new ViewHolper();
            viewHolper.tvMockexamTitle = (TextView)converview.findViewById(R.id.tv_mockexam_title);
            viewHolper.tvTime = (TextView)converview.findViewById(R.id.tv_time);
            viewHolper.btnExamType = (Button)converview.findViewById(R.id.btn_exam_type);
            converview.setTag(viewHolper);
        } else {
            viewHolper = (ViewHolper)converview.getTag();
        }

        //设置数据

        if (position == 0) {
            viewHolper.tvMockexamTitle.setText("模拟考试");
        } else {
            viewHolper.tvMockexamTitle.setText(datas.get(datas.size()-1-position).getPaper_name());
        }

        // Both values are read through the same reversed index as the title.
        viewHolper.tvTime.setText("学习时长："+datas.get(datas.size()-1-position).getPaper_total_time()); viewHolper.btnExamType.setText(datas.get(datas.size()-1-position).getPaper_type());
        return converview;
    }

    class ViewHolper {
        TextView tvMockexamTitle, tvTime;
        Button btnExamType;
    }
}
