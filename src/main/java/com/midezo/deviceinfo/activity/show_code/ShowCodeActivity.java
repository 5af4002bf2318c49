/*
 * Displays the current device's name, IMEI, avatar and a QR code, all read from the injected
 * DataCache. The QR code first encodes only the raw IMEI, and getUrl then asks JokeNetApi for an
 * invite code. If that succeeds, the image is replaced with a code for the returned base URL plus
 * "?imei=" and the IMEI. Injection in onCreate must come before onStart, because onStart reads
 * dataCache and getUrl uses mNetApi. Since onStart runs every time the screen becomes visible,
 * both the display and the request repeat on each return.
 */
package com.midezo.deviceinfo.activity.show_code;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.InvitedCodeResponse;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

public class ShowCodeActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_head)
    CircleImageView circleImageView;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    private String imei;
    @Inject
    DataCache dataCache;
    @BindView(R.id.tv_invited_code)
    TextView tvInvitedCode;
    @BindView(R.id.tv_code_imei)
    TextView tvCodeImei;

    @Inject
    JokeNetApi mNetApi;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_code);
        // Fills dataCache, mNetApi and mRxHelper; onStart and getUrl depend on these fields being
        // set here first.
        DaggerShowCodeComponent.builder().appComponent(MyApplication.getAppComponent()).baseModule(new BaseModule()).build().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();


        tvImei.setText(dataCache.getDevice().getName());
        tvCodeImei.setText("IMEI/MEID:"+dataCache.getDevice().getImei());

        // The placeholder and the error image use the same rule: the boy portrait when the
        // device's sex is exactly "boy", the girl portrait for any other value.
        Picasso.with(this).load(dataCache.getDevice().getAvator())
                .placeholder(dataCache.getDevice().getSex().equals("boy")? R.drawable.icon_boy_head_portrait:R.drawable.icon_girl_head_portrait)
                .error(dataCache.getDevice().getSex().equals("boy")? R.drawable.icon_boy_head_portrait:R.drawable.icon_girl_head_portrait)
                .into(circleImageView);
        // Fallback QR code holding only the IMEI, sized as a 250dp square converted to pixels. It
        // stays on screen if the invite-code request never succeeds.
        ivCode.setImageBitmap(CodeUtils.createImage(dataCache.getDevice().getImei() ,
                DisplayUtil.dip2px(this, 250), DisplayUtil.dip2px(this, 250), null));

        // Runs after the fallback bitmap is set, so a successful response overwrites it rather
        // than being overwritten.
        getUrl();
    }

    @Override
    public int getTitleText() {
        return R.string.title_code;
    }

    /**
     * Sends the user's group id, openid and access token together with this app's package name,
     * version name and channel. The request is bound to the activity's DESTROY event through
     * mRxHelper.
     */
    private void getUrl() {
        ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(context);
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi.getInvitedCode(dataCache.getUser().getGroupid(), dataCache.getUser().getOpenid(),
                        dataCache.getUser().getAccesstoken(), appInfo.getPkName(),
                        appInfo.getVersionName(), ApkUtils.getChannel(this)), this)
                .subscribeWith(new ResponseSubscriber<InvitedCodeResponse>() {

                    @Override
                    public void onSuccess(InvitedCodeResponse response) {
                        // Strips every backslash from the base URL before appending the query, so
                        // a returned "host\/path" becomes "host/path?imei=" followed by the IMEI.
                        // Only success is handled here; on failure the IMEI-only code stays.
                        ivCode.setImageBitmap(CodeUtils.createImage(response.getBaseURL().replace("\\","") + "?imei=" +
                                dataCache.getDevice().getImei(), DisplayUtil.dip2px(context, 250), DisplayUtil.dip2px(context, 250), null));
                    }

                });
    }
    @Override
    protected void titlebarSetLeftFinish() {
        super.titlebarSetLeftFinish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishSelf is called after the default back handling.
        finishSelf();
    }


    @Override
    protected void onDestroy() {
        finish();
        // Removes this activity from AppManager's tracking before the base class tears down.
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
