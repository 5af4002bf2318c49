/*
 * Groups the two interfaces through which the splash screen and its presenter talk. The view
 * receives success, failure, push-data, main-screen and video-call outcomes, and the presenter
 * starts the member, ad-config and call-status requests.
 */
package com.pribedex.blqapp.activities.splash;

import android.content.Context;

import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.chatlibrary.base.BaseView;

public class SplashContract {

    interface View extends BaseView<SplashPresenter> {
        void getSuccess();

        void getFail();

        void onNoPushData();

        void onJumpMain();

        void onHasPushData(String type, MqttEvent event, MsgEvent... messages);

        void onVideoInCalling(VideoConfigResponse response);

        void onVideoIdle();

        Context getContext();
    }

    interface Presenter {
        void getChatGroupMembers();

        void getAdConfig();

        void getVideoCallStatus(String openid, String accesstoken);
    }
}
