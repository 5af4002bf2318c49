/*
 * Shows today's step count, distance and calories for the current device. onCreate injects the
 * presenter and calls its onStart, which fetches the step data. The presenter hands the data back
 * through getStepSuccess, which formats it into three TextViews.
 */
package com.midezo.deviceinfo.activity.step;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.StepResponse;
import com.lk.baselibrary.MyApplication;

import java.text.DecimalFormat;

public class StepActivity extends BasePresenterActivity<StepPresenter> implements StepContract.IView {

    @BindView(R.id.step_calories)
    TextView step_calories;
    @BindView(R.id.step_mileage)
    TextView step_mileage;
    @BindView(R.id.step_today)
    TextView step_today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        // Called before injection, so it does not depend on mPresenter.
        titlebarSetLeftFinish();
        DaggerStepComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(
                new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        // Starts the fetch straight away, so there is one request per activity creation.
        mPresenter.onStart();
    }


    @Override
    public int getTitleText() {
        return R.string.step;
    }

    @Override
    public void getStepSuccess(StepResponse.DataBean stepData) {
        Log.i("aaa","stepdata");
        step_today.setText(String.valueOf(stepData.getNum()));
        // Distance goes into the meters_add format string unchanged.
        step_mileage.setText(getString(R.string.meters_add,stepData.getDistance()));
        String calore = "0";
        // Zero calories stay "0". Any other value is formatted with "#.00": two fixed decimals and
        // no forced leading zero, so 0.5 shows as ".50" and 1234.5 as "1234.50".
        if( stepData.getCalorie()==0){
            calore = "0";
        }else{
            DecimalFormat df = new DecimalFormat("#.00");
           calore = df.format(stepData.getCalorie());
          
        }
        step_calories.setText(getString(R.string.calories_add,calore));
    }
}
