/*
 * Declares nothing of its own, so it carries only what BaseView defines.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.presenter.BaseView;

public interface DownloadVideosChapterView extends BaseView {
}
