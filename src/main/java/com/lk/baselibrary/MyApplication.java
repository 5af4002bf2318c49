package com.lk.baselibrary;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Base Application: builds the app-wide Dagger graph, opens the database and registers the
 * application on EventBus, so the subclass's @Subscribe methods receive pushes and call events.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static AppComponent appComponent;

    protected SpHelper sp;

    private boolean callIng;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = SpHelper.init(this);
        AppManager.register(this);
        appComponent = DaggerAppComponent.create();
        appComponent.getGreenDaoManager().getSession();
        EventBus.getDefault().register(this);
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void initJuPhoon(String appKey) {
        JCManager.getInstance().initialize(getContext(), appKey);
    }

    public static void clearNotify() {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public boolean isCallIng() {
        return callIng;
    }

    public void setCallIng(boolean callIng) {
        this.callIng = callIng;
    }

    /** Asks the server whether a video call is waiting for the user; the app's Application class does it. */
    protected void getCallState() {
    }
}
