/*
 * Four callback pairs, for state, live content and two HomaPagerZhiBoBean live requests.
 */
package com.sellenex.yikao.view;

import com.sellenex.yikao.bean.HomaPagerZhiBoBean;
import com.sellenex.yikao.bean.JiuCuoBean;
import com.sellenex.yikao.bean.LivesBean;
import com.sellenex.yikao.presenter.BaseView;

import java.io.IOException;

public interface LiveView extends BaseView {
    void CallFaillSateInfo(Throwable throwable);
    void  CallSucessSateInfo(JiuCuoBean jiuCuoBean);

    void  CallSucessGetLiveContent (LivesBean livesBean);
    /**
     * Unlike every other failure here, this one accepts only an IOException, so a caller holding a
     * general Throwable cannot pass it without a cast or a wrap.
     */
    void  CallFaillGetLiveContent(IOException throwable);

    void  CallSucessLiveInfo(HomaPagerZhiBoBean  homaPagerZhiBoBean);
    void  CallFaillLiveInfo(Throwable throwable);

    void  CallSucessLiveInfos(HomaPagerZhiBoBean  homaPagerZhiBoBean);
    void  CallFaillLiveInfos(Throwable throwable);
}
