/*
 * Builds numbered cells for a list of ReceiveErrorBean.ReturnDataBean items. Unless tag is
 * "mock_exam", it colours each cell by comparing the item's exam answer with its correct answer.
 * The holder caches the TextView and its layout text colours so that an unanswered cell can
 * restore them after view reuse.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.ReceiveErrorBean;

import java.util.ArrayList;

/**
 * 这个adapter时界面底下一排数字的，
 *
 */
public class UnderIdAdapter2 extends BaseAdapter {

	private Context context;
	private ArrayList<ReceiveErrorBean.ReturnDataBean> datas;
	private String tag;
	
	
	public UnderIdAdapter2(Context context,
			ArrayList<ReceiveErrorBean.ReturnDataBean> datas,String tag) {
		this.context = context;
		this.datas = datas;
		this.tag=tag;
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
			// The default background is not cached because each reachable branch below sets its
			// own background resource.
			viewHolper.defaultTextColors=viewHolper.tvNumber.getTextColors();
			convertView.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) convertView.getTag();
		}
		if(!tag.equals("mock_exam")){//真题考试
			// getExam_answer must not return null or this throws. Take a correct answer of "A": an
			// exam answer of "A" gives grideview_number1, "B" gives grideview_number2, and ""
			// gives grideview_number4. If both answers are "", this first branch matches.
			if(datas.get(position).getExam_answer().equals(datas.get(position).getCorrect_answer())){
				//回答正确
				System.out.println("qwerqwerqwerqeqwr1");
				 viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number1);
					viewHolper.tvNumber.setTextColor(Color.WHITE);
			}
			else if(!datas.get(position).getExam_answer().equals("")&&!datas.get(position).getExam_answer().equals(datas.get(position).getCorrect_answer())){
				
				//回答错误.
				viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number2);
				viewHolper.tvNumber.setTextColor(Color.WHITE);
				System.out.println("qwerqwerqwerqeqwr2");
			}else if(datas.get(position).getExam_answer().equals("")){
				//就是未回答
				System.out.println("qwerqwerqwerqeqwr3");
				// The text gets back its default colour, so a reused cell loses the highlight.
				viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number4);
				viewHolper.tvNumber.setTextColor(viewHolper.defaultTextColors);
			}else if(!datas.get(position).getExam_answer().equals("")){
				//当前位置
				System.out.println("qwerqwerqwerqeqwr4");
				viewHolper.tvNumber.setBackgroundResource(R.drawable.grideview_number3);
				viewHolper.tvNumber.setTextColor(Color.WHITE);
			}
		}
		viewHolper.tvNumber.setText(""+(position+1));//得到相应的位置.
		return convertView;
	}

	class ViewHolper {
		public TextView tvNumber;
		public ColorStateList defaultTextColors;

	}

}
