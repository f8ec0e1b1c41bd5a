/*
 * List adapter that shows each AddressBean's privinceName; its constructor takes the list before
 * the context, the reverse of NameListAdapter's.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;

import com.sellenex.yikao.userbean.AddressBean;

import java.util.ArrayList;

/**
 * 省份名称列表
 */
public class PrivinceAdapter extends NameListAdapter<AddressBean> {

	public PrivinceAdapter(ArrayList<AddressBean> datas, Context context) {
		super(context, datas);
	}

	@Override
	protected String getName(AddressBean item) {
		return item.privinceName;
	}
}
