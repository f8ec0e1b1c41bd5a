/*
 * Single callback that hands a list of NewsBean records to a view on BaseView.
 */
package com.sellenex.yikao.ui.iview;

import com.sellenex.yikao.presenter.BaseView;
import com.sellenex.yikao.modle.beans.NewsBean;

import java.util.List;

public interface NewsView extends BaseView {
    void CallBackNewsData(List<NewsBean> records);

}
