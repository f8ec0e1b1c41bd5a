/*
 * Shows exam paper names, one text row per element, in reverse order of the supplied list. Rows
 * are recycled through a holder stored as the view tag.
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

public class FreeUserAdapter extends BaseAdapter {

	private Context context;
	private List<MockExamBean.ReturnDataBean> listBeen;

	public FreeUserAdapter(Context context, List<MockExamBean.ReturnDataBean> listBean) {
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
	public View getView(int position, View container, ViewGroup viewGroup) {
		ViewHolper viewHolper;
		// Only a new row needs findViewById, and recycled rows reuse the holder from their tag.
		if (container == null) {
			container = View.inflate(context, R.layout.item_free_user, null);
			viewHolper = new ViewHolper();
			viewHolper.catalog_name = (TextView)container.findViewById(R.id.tv_freeuse_itemtitle);
			container.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) container.getTag();
		}

		// items are shown in reverse order
		viewHolper.catalog_name.setText(listBeen.get(listBeen.size()-1-position).getPaper_name());

		return container;
	}

	class ViewHolper {
		TextView catalog_name;
	}
}
