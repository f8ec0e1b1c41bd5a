/*
 * Lists points records. Each row shows a record's description, its post time and its points value
 * prefixed with a points label. A holder kept in the view tag lets recycled rows skip view
 * lookups.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.IntegralBean;

import java.util.List;

public class IntegralAdapter extends BaseAdapter {


    private  Context context;
    private List<IntegralBean.ReturnDataBean> datas;
    public IntegralAdapter(Context context,List<IntegralBean.ReturnDataBean> datas){
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean at i directly. The adapter holds the caller's list, so changes to that
        // list show up after notifyDataSetChanged.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder viewholder;
        // A null view means a fresh row: the row is inflated, its three text views are looked up
        // once, and they are attached as the tag.
        if(view==null){
            view = View.inflate(context, R.layout.item_integral,null);
            viewholder = new Viewholder();
            viewholder.tvInteralInfo = (TextView)view.findViewById(R.id.tv_interal_info);
            viewholder.tvInteralTime = (TextView)view.findViewById(R.id.tv_interal_time);
            viewholder.tvInteralPoints = (TextView)view.findViewById(R.id.tv_interal_points);
            view.setTag(viewholder);
        }else{
            viewholder = (Viewholder)view.getTag();
        }
        //设置数据
        viewholder.tvInteralInfo.setText(datas.get(i).getIntegral_info());
        viewholder.tvInteralTime.setText(datas.get(i).getPost_time());
        viewholder.tvInteralPoints.setText("积分"+datas.get(i).getIntegral_points());
        return view;
    }

    class Viewholder{
        TextView tvInteralInfo;
        TextView tvInteralTime;
        TextView tvInteralPoints;
    }
}
