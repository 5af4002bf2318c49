/*
 * Splash screen that waits a fixed time and then picks one of three paths. On first launch it
 * opens the guide, with no cached user it opens login, and otherwise it starts MQTT and asks the
 * presenter to load the account's devices. The delayed check relies on daggerInit having filled
 * dataCache and presenter. The presenter then answers through getSuccess, which opens the main
 * screen, or getFail, which opens the login screen.
 */
package com.pribedex.blqapp.activities.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.guide.GuideActivity;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.wxapi.ChooseLoginActivity;

import javax.inject.Inject;

public class WelcomeActivity extends RxBaseActivity implements WelcomeContract.View {
    @Inject WelcomePresenter presenter;

    @Inject
    @SuppressWarnings("unused")
    DataCache cache;

    @Inject DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_welcome);
        StatusBarUtil.immersiveOnlyStatus(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setStatusColor(Color.WHITE, -1);
        ScreenUtil.init(this);

        // postDelayed with 2000 keeps the splash up for two seconds. The Handler is made on the UI
        // thread in onCreate, so the branches run on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // firstUse defaults to true when absent, so a fresh install shows the guide once.
                // It is written false before leaving, so the next launch skips the guide.
                if (PreferencesUtils.getBoolean("firstUse", true)) {
                    PreferencesUtils.putBoolean("firstUse", false);
                    Jump2Activity(GuideActivity.class);
                    finish();
                }else if (dataCache.getUser() == null){
                    Intent intent = new Intent(WelcomeActivity.this, ChooseLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    // 初始化mqtt
                    MqttConfig.getInstance().init(dataCache);

                    // The activity stays open until the presenter calls getSuccess or getFail.
                    presenter.getChatGroupMembers();
                }
            }
        }, 2000);
    }

    @Override
    public void daggerInit() {
        // The builder requires both appComponent and welcomeModule. The activity serves as both
        // the view and the lifecycle provider.
        DaggerWelcomeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .welcomeModule(new WelcomeModule(this, this))
                .build()
                .inject(this);
        LogUtil.d("dataCache", dataCache == null ? "true" : "false");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK keeps the user on the splash until one of the branches navigates away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void titleInit() {}

    @Override
    public void setPresenter(WelcomePresenter presenter) {
        // The presenter's setupListener calls this while the component builds the presenter,
        // before field injection assigns the same instance.
        this.presenter = presenter;
    }

    @Override
    public void getSuccess() {
        Jump2Activity(MainActivity.class);
        finish();
    }

    @Override
    public void getFail() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        finish();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
