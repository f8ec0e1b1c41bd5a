/*
 * Lists shopping cart courses with a checkbox, picture, name, price and VIP price per row. All
 * checkboxes follow a single flag set through isChecded, which lets a host check or clear every
 * row at once before redrawing. A static map from row index to a selection flag is also kept; each
 * constructor call replaces it and fills it with false for each course.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.R;
import com.sellenex.yikao.ormbean.Course;

import java.util.HashMap;
import java.util.List;

public class ShopcartAdapter extends BaseAdapter {
    private List<Course> courses;
    private Context context;
    /**
     * Static, so it is shared by all instances and getIsSelected returns the map of the most
     * recently constructed adapter unless setIsSelected swaps in another.
     */
    private static HashMap<Integer,Boolean> isSelected;
    private boolean flag=false;
    public ShopcartAdapter(Context context, List<Course> courses) {
        this.context=context;
        this.courses=courses;
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    /**
     * Keys run from 0 to size minus 1; courses added after construction get no entry.
     */
    private void initDate(){
        for (int i=0;i<courses.size();i++){
            getIsSelected().put(i,false);
        }
    }

    /**
     * Only stores the flag; rows change when the list is redrawn, for example after
     * notifyDataSetChanged.
     */
    public void isChecded(boolean flag){
        this.flag=flag;
    }
    @Override
    public int getCount() {
        System.out.println("countcountcountcount"+courses.size());
        return courses.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView ==null){
            convertView = View.inflate(context, R.layout.item_shopcart,null);
            viewholder=new Viewholder();
            viewholder.tvVipPrice= (TextView) convertView.findViewById(R.id.tv_vip_price);
            viewholder.cbItemCourse= (CheckBox) convertView.findViewById(R.id.cb_item_course);
            viewholder.ivImgShop= (LoadNetImageView) convertView.findViewById(R.id.iv_img_shop);
            viewholder.tvTitleShop= (TextView) convertView.findViewById(R.id.tv_title_shop);
            viewholder.tvCourseTime= (TextView) convertView.findViewById(R.id.tv_course_time);
            viewholder.tvPrice= (TextView) convertView.findViewById(R.id.tv_price);
            viewholder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(viewholder);
        }else {
            viewholder = (Viewholder) convertView.getTag();
        }
        // Every row's checkbox is set from the shared flag on each bind, overriding whatever state
        // a recycled row carried.
        if (flag){
            viewholder.cbItemCourse.setChecked(true);
        }else {
            viewholder.cbItemCourse.setChecked(false);
        }
        viewholder.tvTitleShop.setText(courses.get(position).getCourse_name());
        // The picture URL has one fixed host prefix swapped for another before loading.
        viewholder.ivImgShop.setImageUrl(context, courses.get(position).getCourse_pic().replace
                ("http://2016.app.example/","http://www.app.example/"));
        viewholder.tvPrice.setText("/ ￥"+courses.get(position).getPrice());
        // The course time line is filled with the course name.
        viewholder.tvCourseTime.setText(courses.get(position).getCourse_name());
        viewholder.tvVipPrice.setText("￥"+courses.get(position).getVip_price());

        return convertView;
    }


    public static HashMap<Integer,Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ShopcartAdapter.isSelected = isSelected;
    }

    public static class Viewholder{
        public CheckBox cbItemCourse;
        public LoadNetImageView ivImgShop;
        public TextView tvTitleShop,tvPrice,tvCourseTime,tvVipPrice;
        public RelativeLayout rlItem;
    }
}
