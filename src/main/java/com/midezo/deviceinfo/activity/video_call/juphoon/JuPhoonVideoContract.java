package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * The video call screen reports calls to the server through its presenter and hears back whether
 * the duration report went through.
 */
public interface JuPhoonVideoContract {

    interface IView extends IBaseView {

        void handUpAppResult();

        void uploadSuccess();

        /**
         * true: the server refused the report; false: the server could not be reached.
         */
        void uploadFailed(boolean isNormalFinish);
    }

    interface IPresenter extends IBasePresenter {

        void submitTotalDuration(String callId, int duration, String roomId, int waitDuration);

        void handUpByApp(String callId, String roomId);
    }
}
