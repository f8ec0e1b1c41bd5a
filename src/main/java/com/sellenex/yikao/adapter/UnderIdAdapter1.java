/*
 * Supplies plain numbered cells for six question lists, shown one after another as a single run.
 * getCount adds the six sizes, and getView only sets a 1-based label, so position alone decides
 * what appears and no bean is read. The cells get no state colouring.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.MockExamInfoBean1;

import java.util.List;

/**
 * 这个adapter时界面底下一排数字的，
 *
 */
public class UnderIdAdapter1 extends BaseAdapter {

	private Context context;
	private List<MockExamInfoBean1.ReturnDataBean.DanElementBean> datas;
	private List<MockExamInfoBean1.ReturnDataBean.DuoElementBean> datas1;
	private List<MockExamInfoBean1.ReturnDataBean.PanElementBean> datas2;
	private List<MockExamInfoBean1.ReturnDataBean.ZongheElementBean> datas3;
	private List<MockExamInfoBean1.ReturnDataBean.JisuanElementBean> datas4;
	private List<MockExamInfoBean1.ReturnDataBean.AnlifxElementBean> datas5;
	private String tag;
	
	
	public UnderIdAdapter1(Context context,
			List<MockExamInfoBean1.ReturnDataBean.DanElementBean> paper_element,List<MockExamInfoBean1.ReturnDataBean.DuoElementBean> paper_element1,	List<MockExamInfoBean1.ReturnDataBean.PanElementBean> paper_element2,	List<MockExamInfoBean1.ReturnDataBean.ZongheElementBean> paper_element3,List<MockExamInfoBean1.ReturnDataBean.JisuanElementBean> paper_element4,List<MockExamInfoBean1.ReturnDataBean.AnlifxElementBean> paper_element5,String tag) {
		this.context = context;
		this.datas = paper_element;
		this.datas1 = paper_element1;
		this.datas2 = paper_element2;
		this.datas3 = paper_element3;
		this.datas4 = paper_element4;
		this.datas5 = paper_element5;
		this.tag=tag;
	}
	
	@Override
	public int getCount() {
	
		// All six lists must be non-null. For example, sizes 20, 10, 10, 0, 0 and 0 give 40 cells
		// numbered 1 to 40, with the second list starting at label 21.
		return datas.size()+datas1.size()+datas2.size()+datas3.size()+datas4.size()+datas5.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Every position returns null, so callers cannot get a bean back through this adapter.
		return null;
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
			convertView.setTag(viewHolper);
		} else {
			viewHolper = (ViewHolper) convertView.getTag();
		}
		// No background or colour is set here, so each cell keeps what the layout gives it.
		viewHolper.tvNumber.setText(""+(position+1));//得到相应的位置.
		return convertView;
	}

	class ViewHolper {
		public TextView tvNumber;

	}

}
