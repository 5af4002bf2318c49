/*
 * Builds one radio button per location mode name and loads the watch's settings with the cached
 * user's credentials. It checks the stored mode, then sends each later choice to the server. Both
 * requests run on the IO scheduler, deliver on the main thread and are bound to the activity
 * lifecycle.
 */
package com.midezo.deviceinfo.activity.locationmode;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.DeviceSettingResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The watch's location mode: one choice per entry of R.array.location_mode, the stored one
 * checked; choosing another saves it and closes the screen.
 */
public class LocationModeActivity extends BaseActivity {

    /**
     * Its buttons carry ids shifted by one from the mode index.
     */
    private RadioGroup modes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_mode);
        titlebarSetLeftFinish();
        modes = findViewById(R.id.rg_location_mode);
        String[] names = getResources().getStringArray(R.array.location_mode);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1: mode index i gets id i + 1, so mode 0 is id 1 and mode 2 is id 3.
            button.setId(i + 1);
            button.setText(names[i]);
            modes.addView(button);
        }
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        UserInfo user = cache.getUser();
        String imei = cache.getDevice().getImei();
        // Builds one Retrofit API here from the app's builder and BaseUrl. The load and every
        // later save share it.
        JokeNetApi api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build()
                .create(JokeNetApi.class);
        api.getDeviceSettings(imei, user.getOpenid(), user.getAccesstoken())
                .compose(this.<DeviceSettingResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        // A stored mode of 2 checks id 3.
                        modes.check(response.getLocationMode() + 1);
                        // The listener is attached only after the stored mode is checked, because
                        // RadioGroup.check fires it and would otherwise save the value just
                        // loaded. If the load fails, no listener is set and choices are not sent.
                        // Id 3 saves mode 2.
                        modes.setOnCheckedChangeListener((group, id) -> save(api, imei, user, id - 1));
                    }
                });
    }

    /**
     * Sends the chosen index under the key "locationMode". Success closes the screen.
     */
    private void save(JokeNetApi api, String imei, UserInfo user, int mode) {
        api.setDeviceSetting(imei, user.getOpenid(), user.getAccesstoken(), "locationMode", mode)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // Shows the server's message; the screen stays open with the new choice
                        // still checked.
                        showShortToast(response.getMsg());
                    }
                });
    }

    @Override
    public int getTitleText() {
        return R.string.title_location_mode;
    }
}
