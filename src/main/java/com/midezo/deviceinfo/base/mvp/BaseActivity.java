package com.midezo.deviceinfo.base.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.utils.ToastUtil;

/**
 * Base of the device screens. setContentView puts the screen's layout under a title bar (its back
 * button closes the screen through titlebarSetLeftFinish) that
 * shows getTitleText and binds the screen's views, so a screen can use them right after
 * setContentView. Screens build their Dagger graph in their own onCreate.
 */
public abstract class BaseActivity extends RxBaseActivity implements IBaseView {

    protected Context context;
    protected TitlebarView titlebarView;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_deviceinfo_base);
        titlebarView = findViewById(R.id.titlebar_deviceinfo);
        ViewGroup content = findViewById(R.id.fl_deviceinfo_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        titlebarView.setTitle(getString(getTitleText()));
        titlebarSetLeftFinish();
        ButterKnife.bind(this);
    }

    /**
     * String resource shown as the screen's title.
     */
    public abstract int getTitleText();

    /**
     * Makes the title bar's back button close the screen.
     */
    protected void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(v -> finishSelf());
    }

    /**
     * Screens that poll the call's network state stop it here; the base polls nothing.
     */
    protected void stopNetTimer() {
    }

    @Override
    public void showShortToast(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void showLongToast(String message) {
        ToastUtil.showLongToast(message);
    }

    @Override
    public void showLoading(int msg) {
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.setMessage(getString(msg));
            loadingDialog.show();
        });
    }

    @Override
    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void jump2activityWithData(String key, Parcelable data, Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, data);
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        finish();
    }
}
