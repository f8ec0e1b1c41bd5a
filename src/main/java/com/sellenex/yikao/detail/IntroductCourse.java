/*
 * Supplies a page whose view is only the inflated course introduction layout, with no data loading
 * or listeners of its own.
 */
package com.sellenex.yikao.detail;

import android.app.Activity;
import android.view.View;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseNews;

//简介
public class IntroductCourse extends BaseNews{
    public IntroductCourse(Activity activity) {
      super(activity);
    }

    @Override
    public View initViews() {
        View introductView= View.inflate(mActivity, R.layout.item_introduct_course,null);
        return introductView;
    }
}
