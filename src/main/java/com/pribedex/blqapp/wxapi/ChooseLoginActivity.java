/*
 * Signs a user in with the account and password typed into two fields, sent through
 * HomeNetApi.login. On success the answer's user goes into the data cache, the credentials and
 * login type are saved, MQTT is set up with that cache, and the main screen replaces this one. A
 * refused answer shows the server's own message, and a failed request shows the network error
 * string. Both sign-in buttons use the same request; login relies on dataCache and api having been
 * set by daggerInit before any click.
 */
package com.pribedex.blqapp.wxapi;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.bean.LoginResponse;
import com.pribedex.blqapp.net.HomeNetApi;

/**
 * Sign-in with account and password, by phone number or by watch account. The signed-in user is
 * kept by the data cache, the credentials in SpHelper ("account", "password") and the login type
 * (4: phone number, 3: watch account) in the default preferences, as the rest of the app reads them.
 */
public class ChooseLoginActivity extends RxBaseActivity {

    /**
     * Receives the signed-in user on success and is then handed to MqttConfig, so both must refer
     * to the same app-wide cache.
     */
    private DataCache dataCache;
    private HomeNetApi api;
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // Pre-fills the account saved by the last successful sign-in; an empty string when none
        // has been saved.
        etAccount.setText(SpHelper.init(this).getString("account", ""));
        // The loginOffLine extra makes the screen open with a short notice that the account was
        // signed in on another device.
        if (getIntent().getBooleanExtra("loginOffLine", false)) {
            Toast.makeText(this, "您的账号已在其他设备登录", Toast.LENGTH_SHORT).show();
        }
        // The two buttons send the same account and password; they differ only in the login type
        // saved afterwards, 4 for a phone number and 3 for a watch account.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(4));
        findViewById(R.id.btn_login_watch).setOnClickListener(v -> login(3));
    }

    @Override
    public void daggerInit() {
        dataCache = MyApplication.getAppComponent().getDataCache();
        // The base URL is read once, when daggerInit runs, so a later change to BaseUrl does not
        // reach this screen's api.
        api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }

    @Override
    public void titleInit() {
    }

    private void login(int loginType) {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Empty input is refused here, so no request is made and the toast is the only effect.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // bindToLifecycle ties the subscription to this activity's lifecycle, and io_main sets the
        // threads before subscribe.
        api.login(account, password)
                .compose(this.<LoginResponse>bindToLifecycle())
                .compose(RxHelper.<LoginResponse>io_main())
                .subscribe(new RxSubscriber<LoginResponse>() {
                    @Override
                    public void onNormal(LoginResponse value) {
                        // The user is stored before MqttConfig.init is handed the cache below.
                        dataCache.setUser(value.getData());
                        SpHelper sp = SpHelper.init(ChooseLoginActivity.this);
                        sp.putString("account", account);
                        sp.putString("password", password);
                        PreferenceManager.getDefaultSharedPreferences(ChooseLoginActivity.this)
                                .edit().putInt("LOGIN_TYPE", loginType).apply();
                        MqttConfig.getInstance().init(dataCache);
                        MainActivity.launch(ChooseLoginActivity.this);
                        // Finishing removes the sign-in screen, so going back from the main screen
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onAbnormal(LoginResponse value) {
                        super.onAbnormal(value);
                        // Shows the msg field of a refused answer, such as a wrong-password
                        // message, and stays on this screen with the fields as typed.
                        Toast.makeText(ChooseLoginActivity.this, value.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure shows a fixed string rather than any message from
                        // the server.
                        Toast.makeText(ChooseLoginActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
