/*
 * Two callback pairs: uploading an avatar, answered by UpLoadAvatarBean, and loading the user's
 * own info as GetUsernewsBean, with failures receiving a Throwable.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.GetUsernewsBean;
import com.sellenex.yikao.bean.UpLoadAvatarBean;
import com.sellenex.yikao.presenter.BaseView;

public interface MineView extends  BaseView {
    void  CallSucessUploadAvatarData (UpLoadAvatarBean upLoadAvatarBean);
    void  CallFaillUploadAvatarData (Throwable  throwable);

    void CallSuccessMineInfo(GetUsernewsBean getUsernewsBean);
    void CallFailMineInfo(Throwable throwable);
}
