/*
 * Lists exam papers in reverse order of the supplied list. Each row offers two buttons that open a
 * review screen or a tagged-exam screen for that paper. Both buttons first save the paper id under
 * the "catalog_id" preference and then pass it as the "paper_id" extra, so the target screen can
 * read it from either place.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.ReviewErrorActivity;
import com.sellenex.yikao.TagExamActivity;
import com.sellenex.yikao.bean.MockExamBean;

import java.util.List;

public class ErrorQuestionAdapter extends BaseAdapter {

	private Context context;
	private List<MockExamBean.ReturnDataBean> listBeen;

	public ErrorQuestionAdapter(Context context, List<MockExamBean.ReturnDataBean> listBean) {
		this.context = context;
		this.listBeen = listBean;
	}

	@Override
	public int getCount() {
		return listBeen.size();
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
	public View getView(final int position, View container, ViewGroup viewGroup) {
		ViewHolper viewHolper;
		if (container == null) {
			container = View.inflate(context, R.layout.error_question_item, null);
			viewHolper = new ViewHolper();
			viewHolper.catalog_name = (TextView)container.findViewById(R.id.tv_freeuse_itemtitle);
			viewHolper.tvError = (TextView)container.findViewById(R.id.tv_error);
			viewHolper.tvTagExam = (TextView)container.findViewById(R.id.tv_tag_exam);
			container.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) container.getTag();
		}

		// items are shown in reverse order
		viewHolper.catalog_name.setText(listBeen.get(listBeen.size()-1-position).getPaper_name());

		viewHolper.tvError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is stored before the activity is started, so the preference already holds
				// it when the new screen is created.
				SharedPreUtils.putString("catalog_id", listBeen.get(listBeen.size()-1-position).getPaper_id(), context);
				context.startActivity(new Intent(context, ReviewErrorActivity.class).putExtra("paper_id", listBeen.get(listBeen.size()-1-position).getPaper_id()));
			}
		});

		viewHolper.tvTagExam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreUtils.putString("catalog_id",listBeen.get(listBeen.size()-1-position).getPaper_id() , context);
				context.startActivity(new Intent(context, TagExamActivity.class).putExtra("paper_id", listBeen.get(listBeen.size()-1-position).getPaper_id()));
			}
		});
		return container;
	}

	class ViewHolper {
		TextView catalog_name,tvError,tvTagExam;
	}
}
