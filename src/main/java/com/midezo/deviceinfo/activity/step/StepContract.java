/*
 * Pairs the step screen's view, which receives step data, with its presenter, which requests that
 * data.
 */
package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.StepResponse;

public interface StepContract {


    interface IView extends IBaseView {

        /**
         * Called with the response's data once a step query succeeds.
         */
        void getStepSuccess(StepResponse.DataBean stepData);
    }

    interface IPresenter extends IBasePresenter {

        void getStep();
    }
}
