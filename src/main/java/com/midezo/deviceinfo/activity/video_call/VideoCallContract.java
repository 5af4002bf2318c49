package com.midezo.deviceinfo.activity.video_call;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

/**
 * The video-call screen: the device's family list, the call account a call needs, the report of a
 * call record left unsent and the service's renew message.
 */
public interface VideoCallContract {

    interface IView extends IBaseView {

        void requestVideoPermissionSuccess(VideoCallResponse response);

        void requestVideoPermissionFailed();

        void showPushTotalDuration(int totalDuration, boolean forceHandDown);

        void showAccountError(String message);

        void showReNewMessage(ReNewResponse reNewResponse);

        void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse);

        /** The device's supportVideoCall value; 4 is the service that runs out and is renewed. */
        int getProvider();
    }

    interface IPresenter extends IBasePresenter {

        void getVideoFamilies();

        void requestJuPhoonAccount();

        void submitTotalDuration(int totalDuration, boolean forceHandDown, String videoId, int waitDuration, boolean renewable);
    }
}
