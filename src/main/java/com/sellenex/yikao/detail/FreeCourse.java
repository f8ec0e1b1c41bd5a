/*
 * A BaseNews page whose view is the item_free_course layout, inflated with no parent through the
 * mActivity that BaseNews keeps.
 */
package com.sellenex.yikao.detail;

import android.app.Activity;
import android.view.View;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseNews;

//免费课程
public class FreeCourse extends BaseNews {
    public FreeCourse(Activity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        return View.inflate(mActivity, R.layout.item_free_course, null);
    }
}
