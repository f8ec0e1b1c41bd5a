/*
 * Builds a row of numbered cells, one per PaperElementBean, and colours each by answer state
 * unless tag is "mock_exam". getView inflates item_underid_pager once per recycled view and caches
 * the TextView with its layout background and text colours in a holder. Styling is chosen in
 * priority order: the cell at positions-1 first, then the result entry "1", then "0", and
 * otherwise the cached defaults. Labels are 1-based.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.FreeUseInfoBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个adapter时界面底下一排数字的，
 *
 */
public class UnderIdAdapter extends BaseAdapter {

	private Context context;
	private List<String> result;
	private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> datas;
	private String tag;
	/**
	 * A 1-based cell number; positions=3 highlights position 2, whose label is "3".
	 */
	private int positions;
	
	
	public UnderIdAdapter(Context context,
			ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> datas,String tag,int positions,List<String> result) {
		this.context = context;
		this.datas = datas;
		this.tag=tag;
		this.positions=positions;
		this.result=result;
	}
	
	@Override
	public int getCount() {
	
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
	   
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolper viewHolper = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_underid_pager, null);
			viewHolper = new ViewHolper();
			// 1.findview
			viewHolper.tvNumber=(TextView) convertView.findViewById(R.id.tv_number);
			// Cached so the final else branch can undo a coloured background left on a recycled
			// view by an earlier position.
			viewHolper.defaultBackground=viewHolper.tvNumber.getBackground();
			viewHolper.defaultTextColors=viewHolper.tvNumber.getTextColors();
			convertView.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) convertView.getTag();
		}
		// With "mock_exam", no background or colour is set, so only the number text is updated.
		if(!tag.equals("mock_exam")){//真题考试
			Log.d("this is position", ""+position);
			if(position==positions-1){ 
				viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number3);
				viewHolper.tvNumber.setTextColor(Color.WHITE);
			}else if(result.size()>0&&position<result.size() &&result.get(position).equals("1")){
			 viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number1);
			 viewHolper.tvNumber.setTextColor(Color.WHITE);	
			}else if(result.size()>0&&result.size()>position&&result.get(position).equals("0")){//如果是0所有都选错了
				viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number2);
				viewHolper.tvNumber.setTextColor(Color.WHITE);
			}else{
				viewHolper.tvNumber.setBackgroundDrawable(viewHolper.defaultBackground);
				viewHolper.tvNumber.setTextColor(viewHolper.defaultTextColors);
			}
		}
		// position 0 shows "1".
		viewHolper.tvNumber.setText(""+(position+1));//得到相应的位置.
		return convertView;
	}

	class ViewHolper {
		public TextView tvNumber;
		public Drawable defaultBackground;
		public ColorStateList defaultTextColors;

	}

}
