/*
 * Feeds a list view with course rows, one per element of the supplied list, which the adapter
 * keeps by reference. Each row shows a network cover image, the course name, a free-listen badge,
 * a study count and a price. Rows are recycled through a holder stored as the view tag, so views
 * are looked up by id only when a row is first inflated.
 */
package com.sellenex.yikao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.CourseListBean;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<CourseListBean.ReturnDataBean> courseArray;

	public CourseListAdapter(Activity mActivity, List<CourseListBean.ReturnDataBean> courseArray) {
		this.mActivity = mActivity;
		this.courseArray = courseArray;
	}

	@Override
	public int getCount() {
		return courseArray.size();
	}

	@Override
	public Object getItem(int i) {
		return courseArray.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position itself serves as the id, so ids shift whenever the list changes order.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolper viewHolper;
		// A null convertView means no recycled row is available, so a new row is inflated. Its
		// holder is stored as the tag so later calls skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(mActivity, R.layout.item_courselist, null);
			viewHolper = new ViewHolper();
			viewHolper.ivLeftImg = (LoadNetImageView) convertView.findViewById(R.id.iv_left_img);
			viewHolper.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
			viewHolper.tvFreeListen = (TextView) convertView.findViewById(R.id.tv_free_listen);
			viewHolper.tvStudyCount = (TextView) convertView.findViewById(R.id.tv_study_count);
			viewHolper.tvPrices = (TextView) convertView.findViewById(R.id.tv_prices);
			convertView.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) convertView.getTag();
		}

		// cover images on the old host are loaded from the current one
		viewHolper.ivLeftImg.setImageUrl(mActivity,courseArray.get(i).getCover_image().replace("http://2016.courses.example/", "http://www.courses.example/web/"));
		viewHolper.tvItemTitle.setText(courseArray.get(i).getCourse_name());
		// Only the exact value "N" hides the badge, and any other value, such as "Y", shows it.
		// INVISIBLE keeps the badge's space in the layout.
		if (courseArray.get(i).getIs_free().equals("N")) {
			viewHolper.tvFreeListen.setVisibility(View.INVISIBLE);
		} else {
			viewHolper.tvFreeListen.setVisibility(View.VISIBLE);
		}
		viewHolper.tvStudyCount.setText(courseArray.get(i).getClass_hour()+"人在学习");
		viewHolper.tvPrices.setText("￥"+courseArray.get(i).getPrice());
		return convertView;
	}

	class ViewHolper {
		public LoadNetImageView ivLeftImg;
		public TextView tvItemTitle, tvFreeListen, tvStudyCount, tvPrices;
	}
}
