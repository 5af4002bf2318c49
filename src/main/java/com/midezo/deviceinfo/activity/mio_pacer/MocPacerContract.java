/*
 * Pairs the step-target view callbacks with the presenter calls that set a target and query one
 * day's count.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.MicPacerResponse;

public interface MocPacerContract {

    interface IView extends IBaseView {

        void showTragetMocCountDialog();

        /** The server took the target (isSwitch: only the switch state was sent). */
        void viewSetSuccessTragetCount(String tragetStepCount, boolean isSwitch);

        /**
         * Both the success and the failure callback receive the whole response object.
         */
        void viewGetSetpSuccess(MicPacerResponse micPacerResponse);

        void viewGetSetpFailed(MicPacerResponse micPacerResponse);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * Takes the caller's credentials and watch imei on each call rather than reading them
         * itself.
         */
        void setTragetMicCount(int tragetMicCount, String openid, String accesstoken, String imei,
                               String switchState, boolean isSwitch);

        /** date: yyyy-MM-dd. */
        void queryExecuteMicCount(String openid, String accesstoken, String date, String imei);
    }
}
