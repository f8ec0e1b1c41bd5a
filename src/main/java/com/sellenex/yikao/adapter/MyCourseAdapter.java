/*
 * Lists the user's courses as rows showing name and price, each with two buttons that open either
 * the mock exam screen or the module exam screen. Either button first saves the tapped course's
 * id, name, cstate, is_close and remaining time into shared preferences under fixed keys. It then
 * starts the target activity and closes the current one.
 */
package com.sellenex.yikao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.MockActivity;
import com.sellenex.yikao.ModuleExameActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.MyCourseBean;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {
    private Context context;
    /**
     * These view fields are reassigned on every getView call, so after a bind they point at the
     * last inflated row; the click handlers do not use them and read the row's data through the
     * captured position instead.
     */
    private TextView tvItemTitle,  tvPrices,tvMockexam,tvMoudlexam;
    private List<MyCourseBean.ReturnDataBean> return_data;
    public MyCourseAdapter(Context context, List<MyCourseBean.ReturnDataBean> return_data) {
        this.context=context;
        this.return_data=return_data;
    }

    @Override
    public int getCount() {
        return return_data.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is never used, so every row is inflated anew.
        View inflate = View.inflate(context, R.layout.item_courselist1, null);
         tvItemTitle= (TextView) inflate.findViewById(R.id.tv_item_title);
         tvPrices= (TextView) inflate.findViewById(R.id.tv_prices);
        tvMockexam= (TextView) inflate.findViewById(R.id.tv_mockexam);
        tvMoudlexam= (TextView) inflate.findViewById(R.id.tv_moudlexam);
        tvItemTitle.setText(return_data.get(position).getCourse_name());
        tvPrices.setText(return_data.get(position).getCourse_money());
        tvMockexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The five values are stored before startActivity so they are already in
                // preferences when the next screen starts; both handlers write the same keys, so
                // the last tapped course replaces any earlier one.
                SharedPreUtils.putString("course_id",return_data.get(position).getCourse_id(),context);
                SharedPreUtils.putString("module",return_data.get(position).getCourse_name(),context);
                SharedPreUtils.putString("cstate",return_data.get(position).getCstate(),context);
                SharedPreUtils.putString("is_close",return_data.get(position).getIs_close(),context);
                SharedPreUtils.putString("remaintime",return_data.get(position).getRemaining_time(),context);
                // The cast to Activity needs the adapter to be built with an Activity context;
                // with any other Context it throws ClassCastException at tap time.
                context.startActivity(new Intent(context,MockActivity.class));
                ((Activity)context).finish();
            }
        });
        tvMoudlexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreUtils.putString("course_id",return_data.get(position).getCourse_id(),context);
                SharedPreUtils.putString("module",return_data.get(position).getCourse_name(),context);
                SharedPreUtils.putString("cstate",return_data.get(position).getCstate(),context);
                SharedPreUtils.putString("is_close",return_data.get(position).getIs_close(),context);
                SharedPreUtils.putString("remaintime",return_data.get(position).getRemaining_time(),context);
                context.startActivity(new Intent(context,ModuleExameActivity.class));
                ((Activity)context).finish();
            }
        });

        return inflate;
    }
}
