package com.pribedex.blqapp.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.net.HomeNetApi;

/**
 * The main screen: the tab bar (getRdGroup) over the tab content, and the device list refresh
 * that the tabs ask for.
 */
public class MainActivity extends RxBaseActivity {

    private DataCache dataCache;
    private HomeNetApi api;
    private View rdGroup;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rdGroup = findViewById(R.id.rd_group);
        getChatGroupMembers();
    }

    @Override
    public void daggerInit() {
        dataCache = MyApplication.getAppComponent().getDataCache();
        api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }

    @Override
    public void titleInit() {
    }

    public View getRdGroup() {
        return rdGroup;
    }

    /** Rewrites the device table from the server's list of the user's devices. */
    public void getChatGroupMembers() {
        UserInfo user = dataCache.getUser();
        if (user == null) {
            return;
        }
        api.getDevices(user.getOpenid(), user.getOpenid(), user.getAccesstoken())
                .compose(this.<DeviceResponse>bindToLifecycle())
                .compose(RxHelper.<DeviceResponse>io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse value) {
                        DeviceInfoDao dao = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao();
                        dao.deleteAll();
                        if (value.getOwnedDevices() != null) {
                            dao.insertOrReplaceInTx(value.getOwnedDevices());
                        }
                        if (value.getChatGroupDevices() != null) {
                            dao.insertOrReplaceInTx(value.getChatGroupDevices());
                        }
                    }
                });
    }
}
