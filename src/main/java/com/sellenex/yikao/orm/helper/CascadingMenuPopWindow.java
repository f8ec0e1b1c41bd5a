/*
 * Shows a CascadingMenuView built from a list of Area items in a popup that fills its parent. The
 * constructor stores the context and areas, then calls init, which installs the view and an inner
 * listener. When the view reports a chosen Area, the inner listener passes it to the listener set
 * from outside and dismisses the popup.
 */
package com.sellenex.yikao.orm.helper;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sellenex.yikao.ormbean.Area;
import com.sellenex.yikao.view.CascadingMenuView;

import java.util.ArrayList;

public class CascadingMenuPopWindow extends PopupWindow{

	private ArrayList<Area> areas=null;
	private Context context;
	
	private CascadingMenuView cascadingMenuView;
	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

	public CascadingMenuPopWindow(Context context,ArrayList<Area> areas) {
		super(context);
		this.context=context;
		this.areas=areas;
		init();
	}

	/**
	 * Replaces only the field; the CascadingMenuView already built in init keeps the list it was
	 * given unless init runs again.
	 */
	public void setMenuItems(ArrayList<Area> areas){
		this.areas=areas;
	}
	
	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener menuViewOnSelectListener){
		this.menuViewOnSelectListener=menuViewOnSelectListener;
	}
	
	public void init() {
		cascadingMenuView = new CascadingMenuView(context, areas);
		this.setContentView(cascadingMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		
		cascadingMenuView.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
	}
	
	class MCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener{

		@Override
		public void getValue(Area value) {
			// With no outside listener set, a selection is ignored and the popup stays open.
			if(menuViewOnSelectListener!=null){
				menuViewOnSelectListener.getValue(value);
				CascadingMenuPopWindow.this.dismiss();
			}
		}

	}
}
