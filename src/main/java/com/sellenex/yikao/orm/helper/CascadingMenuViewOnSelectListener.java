/*
 * Callback through which a cascading menu reports a selected Area.
 */
package com.sellenex.yikao.orm.helper;

import com.sellenex.yikao.ormbean.Area;

public abstract interface CascadingMenuViewOnSelectListener {
	public abstract void getValue(Area value);
}
