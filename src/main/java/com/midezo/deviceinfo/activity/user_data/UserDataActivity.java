/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone number, WeChat binding,
 * password change and account cancellation. The activity is the view for a presenter injected in
 * onCreate. It forwards user actions such as save, back, bind and cancel account to the presenter,
 * and the presenter answers through IView callbacks such as getUserInfoSuccess, which decide which
 * rows are shown and editable. WeChat state lives in binWeChatStatus and wxNick and is updated
 * from the user-info reply, from BindWxMessageActivity results and from EventBus events received
 * while the activity is started. Avatar images come from the camera or the album through
 * AvatarUtil and return cropped in onActivityResult.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.bind_wx.BindWxMessageActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.BindWxEvent;
import com.midezo.deviceinfo.bean.UnBindWxEvent;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.SpinnerPopWindow;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataActivity extends BasePresenterActivity<UserDataPresenter> implements UserDataContract.IView, KeyValueView.OnValueClickListener, TitlebarView.BtnClickListener {

    @BindView(R.id.user_data_layout_content)
    LinearLayout layoutUserData;
    @BindView(R.id.user_data_riv_img_head)
    RoundedImageView rivImgHeader;
    @BindView(R.id.user_data_kvv_alert_head)
    KeyValueView kvvAlterAvator;
    @BindView(R.id.user_data_kvv_alert_name)
    KeyValueView kvvAlterName;
    @BindView(R.id.user_data_kvv_alert_phone_number)
    KeyValueView kvvAlterPhoneNumber;
    @BindView(R.id.user_data_btn_quick_kick)
    Button btnQuickKick;
    @Inject
    DataCache mDatacache;
    @BindView(R.id.user_data_kvv_bindwechat_number)
    KeyValueView kvBindWxNick;

    private AvatarUtil mAvatarUtil;
    /**
     * Read once in onCreate from the default shared preferences key "LOGIN_TYPE"; it stays -1 when
     * the key is absent.
     */
    private int loginType = -1;
    private SpinnerPopWindow spinnerPopWindow;
    public static final String BIND_WX = "bind_wx";

    /**
     * Comes from the "set_phone_number" extra. When true, finishSelf reports RESULT_OK and posts a
     * ChangeBindDeviceEvent before closing.
     */
    private boolean setMonitorPhone = false;
    /**
     * Comes from the BIND_WX extra and makes onCreate show the bind-WeChat tip dialog; confirming
     * that dialog clears it.
     */
    private boolean bindWxAble = false;

    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    /**
     * onValueClick treats 1 as bound, so tapping the row opens the unbind screen; any other value
     * starts binding. It is set from the user-info reply and reset to 0 on unbind.
     */
    private int binWeChatStatus = 0;
    private String wxNick = "";
    private String phone = "";
    /**
     * Stays -1 until the first user-info reply arrives. setKvvEnable unlocks the phone row only
     * when this is 0.
     */
    private int accountStatus = -1;
    /**
     * Request code for BindWxMessageActivity. onActivityResult matches on it to reset the binding
     * and reload the profile.
     */
    public static final int BIND_WX_CODE = 1101;
    /**
     * Built once in onCreate. Its sure() starts the presenter's cancellation, and success returns
     * through onCancelAccountSuccess.
     */
    private SimpleDialog cancelAccountDialog;
    @Inject
    GreenDaoManager greenDaoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Injection must run before initView and getUserInfo, because it fills mPresenter,
        // mDatacache and greenDaoManager.
        DaggerUserDataComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        SpHelper.init(this);
        setMonitorPhone = getIntent().getBooleanExtra("set_phone_number", false);
        bindWxAble = getIntent().getBooleanExtra(BIND_WX, false);
        loginType = PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE", -1);
        initView();
        // The reply arrives in getUserInfoSuccess, which overwrites the placeholder avatar and
        // fills the rows.
        mPresenter.getUserInfo();
        mAvatarUtil = new AvatarUtil(this);
        // The tip is shown only when the caller asked for binding. The positive button only clears
        // the flag; it starts no binding.
        if (bindWxAble) {
            DialogUtils.showTipsDialog(UserDataActivity.this, "请绑定微信，并关注微信公众号【示例服务】", getResources().getString(R.string.call), new CommonDialog.OnDialogPostiveClick() {
                @Override
                public void postiveClick(String content, CommonDialog dialog, int position) {
                    bindWxAble = false;
                }
            }, true);
        }
        cancelAccountDialog = new SimpleDialog(this);
        cancelAccountDialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                mPresenter.cancelAccount();
            }

            @Override
            public void cancel(int i) {
                // Only index 1 dismisses the dialog; any other index leaves it showing.
                if (i == 1) {
                    cancelAccountDialog.dismiss();
                }
            }
        });
        cancelAccountDialog.setText(R.string.str_cancel_account);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is subscribed only between onStart and onStop, so bind and unbind events
        // posted while it is stopped never reach it. The unbind-screen return is instead handled
        // in onActivityResult.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop keeps events from being delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    SpHelper spHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        titlebarView.setRightBtnText(false, R.string.user_data_save);
        titlebarView.setTitleBarClickListener(this);
        // Default head image shown until getUserInfoSuccess loads the server avatar.
        Picasso.with(context).load(R.drawable.icon_adult_head).error(R.drawable.icon_adult_head).into(rivImgHeader);
        kvvAlterAvator.setOnValueClickListener(this);
        kvvAlterName.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setOnValueClickListener(this);
        kvBindWxNick.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setHint(getString(R.string.never_set));
        // Name and phone are shown through edit fields with their text views hidden, so getName
        // and getPhone return whatever the user typed.
        kvvAlterName.setEtValueVisible(View.VISIBLE);
        kvvAlterName.setTvValueVisible(View.INVISIBLE);
        kvvAlterName.setHint(getString(R.string.user_data_never_set_nickname));
        kvvAlterPhoneNumber.setEtValueVisible(View.VISIBLE);
        kvvAlterPhoneNumber.setTvValueVisible(View.INVISIBLE);
        kvvAlterPhoneNumber.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Phone input is numeric and limited to 11 characters.
        UIUtils.etInputLimited(kvvAlterPhoneNumber.getEtView(), 11, null);
    }

    @Override
    public int getTitleText() {
        return R.string.title_user_data;
    }

    @OnClick(R.id.ll_head)
    void changeHeader() {
        // The explanation dialog stays up while the system permission prompt is open, and it is
        // dismissed in the consumer whether or not permission was granted.
        final CommonDialog syncDialog = com.midezo.deviceinfo.utils.DialogUtils.showPermissionDialogSync(this, "需要【相机】和【读写手机存储】权限，用于设置头像", "权限说明");
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean, which is true only when every requested permission was
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                syncDialog.dismiss();
                if (result) {
                    if (spinnerPopWindow == null) {
                        spinnerPopWindow = new SpinnerPopWindow(context);
                    }
                    spinnerPopWindow.setItemListener(new SpinnerPopWindow.IOnItemSelectListener() {
                        @Override
                        public void onItemClick(View clickView, int pos) {
                            // Popup positions 1 and 2 map to camera and album; any other position
                            // does nothing and leaves the popup open.
                            switch (pos) {
                                case 1:
                                    getPhotoFromCamera();
                                    spinnerPopWindow.dismiss();
                                    break;
                                case 2:
                                    getPhotoFromAlbum();
                                    spinnerPopWindow.dismiss();
                                    break;
                            }
                        }
                    });
                    spinnerPopWindow.setData(Arrays.asList(getResources().getStringArray(R.array.photo_choose)), 1,layoutUserData);
                }
            }
        });

    }

    @Override
    public void onValueClick(KeyValueView kv) {
        // In this dialog index 0 is camera and 1 is album, unlike the popup in changeHeader, which
        // uses positions 1 and 2.
        if (kv.getId() == R.id.user_data_kvv_alert_head) {
            new MaterialDialog.Builder(this).items(R.array.photo_choose).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence character) {
                    switch (which) {
                        case 0:
                            getPhotoFromCamera();
                            break;
                        case 1:
                            getPhotoFromAlbum();
                            break;
                    }
                }
            }).show();
        } else if (kv.getId() == R.id.user_data_kvv_alert_name) {
            // Focusing the edit field and opening the keyboard lets the user type into the row in
            // place.
            kvvAlterName.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) kv.getContext());
        } else if (kv.getId() == R.id.user_data_kvv_alert_phone_number) {
            kvvAlterPhoneNumber.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) kv.getContext());
        } else if (kv.getId() == R.id.user_data_kvv_bindwechat_number) {
            if (binWeChatStatus == 1) {//解绑微信
                unBindWx(wxNick);
            } else {//绑定微信
                openWx();
            }
        }
    }

    private void unBindWx(String wxNick) {
        Intent intent = new Intent(this, BindWxMessageActivity.class);
        intent.putExtra("wxNick", wxNick);
        startActivityForResult(intent, BIND_WX_CODE);
    }


    private long timestamp = 0;

    /**
     * Taps are debounced against the last accepted tap. timestamp starts at 0, so the first tap
     * always passes. For example, a tap at t is accepted, a tap at t+1500 ms returns early, and a
     * tap at t+2500 ms is accepted and becomes the new reference.
     */
    void openWx() {
        long current = System.currentTimeMillis();
        // Ignore repeated taps within two seconds
        if ((current - timestamp) < 2000) {
            return;
        }
        timestamp = current;
        // The WEIXIN_LOGIN flag is stored before WXEntryActivity is launched by class name inside
        // the package reported by ApkUtils, with bind_wx=1. The binding result then arrives as a
        // WxUserinfoResponse event in bindWxNoew.
        SpHelper.init(this).putBoolean("WEIXIN_LOGIN", true);
        String handlerPkg = ApkUtils.getAppInfo(this).getPkName();
        Intent launcherIntent = new Intent();
        launcherIntent.setClassName(handlerPkg, "com.pribedex.blqapp.wxapi.WXEntryActivity");
        launcherIntent.putExtra("bind_wx", 1);
        startActivity(launcherIntent);
    }

    private void getPhotoFromCamera() {
        // Camera and storage permissions are requested here again, so this path also works from
        // the MaterialDialog in onValueClick, which asks for no permission first.
        final CommonDialog syncDialog = com.midezo.deviceinfo.utils.DialogUtils.showPermissionDialogSync(this, "需要【相机】和【读写手机存储】权限，用于设置头像", "权限说明");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                syncDialog.dismiss();
                if (!granted) {
                    // On denial the app name is inserted into the permission_msg_camera format
                    // string to explain what is missing. On grant, AvatarUtil starts the capture
                    // and the image returns through onActivityResult.
                    RxPermissionUtils.showInfoDialog(UserDataActivity.this, String.format(getString(R.string.permission_msg_camera), getResources().getString(R.string.app_name)), null);
                } else if (granted) {
                    mAvatarUtil.Camera();
                }

            }
        });

    }

    private void getPhotoFromAlbum() {
        // The album path asks for no permission; the picked image also returns through
        // onActivityResult.
        mAvatarUtil.Album();
    }

    @Override
    public Parcelable getContact() {
        // Intent.getParcelableExtra returns null when the "contact" extra is absent.
        return getIntent().getParcelableExtra("contact");
    }


    /**
     * Avatar and name follow the enable flag. The phone row ignores the flag and is clickable only
     * when accountStatus is 0.
     */
    @Override
    public void setKvvEnable(boolean enable) {
        kvvAlterAvator.setEtValueClickable(enable);
        kvvAlterName.setEtValueClickable(enable);
        kvvAlterAvator.setClickable(enable);
        kvvAlterName.setClickable(enable);
        if (accountStatus == 0) {
            kvvAlterPhoneNumber.setEtValueClickable(true);
            kvvAlterPhoneNumber.setClickable(true);
        } else {
            kvvAlterPhoneNumber.setEtValueClickable(false);
            kvvAlterPhoneNumber.setClickable(false);
        }
    }

    @Override
    public String getName() {
        return kvvAlterName.getValue();
    }

    @Override
    public String getPhone() {
        return kvvAlterPhoneNumber.getValue();
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponse response) {
        kvvAlterName.setValue(response.getName());
        kvvAlterPhoneNumber.setValue(response.getPhone());
        Picasso.with(context).load(response.getAvator()).error(R.drawable.icon_adult_head).into(rivImgHeader);

        kvBindWxNick.setValue(response.getWx_name());
        // Both status values are stored for later branches: binWeChatStatus for row taps and
        // accountStatus for setKvvEnable.
        binWeChatStatus = response.getWx_status();
        accountStatus = response.getAccountStatus();

        wxNick = response.getWx_name();
        phone = response.getPhone();

        // With accountStatus 1, the phone row is labelled as the account, and the password and
        // WeChat rows are enabled. The WeChat row shows the nickname in dark text when bound, or
        // an orange bind prompt otherwise.
        if (accountStatus == 1) {
            kvvAlterPhoneNumber.setKey("手机账号");
            kvvAlterPhoneNumber.setValueColor(getResources().getColor(R.color.c_333333));
            llChangePassword.setEnabled(true);
            kvBindWxNick.setVisibility(View.VISIBLE);
            kvBindWxNick.setEnabled(true);
            if (binWeChatStatus == 1) {
                kvBindWxNick.setValueColor(getResources().getColor(R.color.c_131313));
                kvBindWxNick.setValue(wxNick);
            } else {
                kvBindWxNick.setValueColor(getResources().getColor(R.color.ThemeOrange2));
                kvBindWxNick.setValue("立即绑定");
            }
        } else {
            // In this branch the phone row is made clickable first, then setKvvEnable(true)
            // recomputes it. For example, with accountStatus 2 the later call wins and the phone
            // row ends up not clickable, while with 0 it stays clickable.
            kvvAlterPhoneNumber.setKey("手机号码");
            kvvAlterPhoneNumber.setEnabled(true);
            kvvAlterPhoneNumber.setClickable(true);
            llChangePassword.setVisibility(View.GONE);
            llChangePassword.setEnabled(false);
            kvBindWxNick.setVisibility(View.GONE);
            kvBindWxNick.setEnabled(false);
            setKvvEnable(true);
        }
    }

    @Override
    public void setHead(Uri uri) {
        // The Uri variant loads into the round header image, falling back to the default head on
        // error.
        Picasso.with(context).load(uri).error(R.drawable.icon_adult_head).into(rivImgHeader);
    }

    @Override
    public void setHead(Bitmap bm) {
        // The Bitmap variant sets the image as the avatar row's right drawable, not the header
        // image.
        kvvAlterAvator.setValueRightDrawable(bm);
    }

    @Override
    public Bitmap getAvator() {
        return null;
    }


    @Override
    public void hideSaveBtn() {
        titlebarView.setRightBtnText(false, 0);
    }

    @Override
    public void hideBottomBtn() {
        btnQuickKick.setVisibility(View.GONE);
    }

    @Override
    public void jump2First() {
        Intent intent = new Intent();
        // The login screen's class name is built from this app's own package name. NEW_TASK and
        // CLEAR_TASK start it as the root of a fresh task.
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        // Closes every activity tracked by AppManager, so back cannot return to the signed-out
        // screens.
        AppManager.finishAllActivity();
    }

    @Override
    public void showQuickGroupDialog(int contactType, boolean isMonitor) {
        // contactType is used directly as a string resource id for the dialog message.
        DialogUtils.showTipsDialog(UserDataActivity.this, getResources().getString(contactType), getResources().getString(R.string.user_data_warning), new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String content, CommonDialog dialog, int position) {
                mPresenter.quickGroup();
            }
        }, true);
    }

    @Override
    public void setButtonText(int btnText) {
        btnQuickKick.setText(btnText);
    }

    @Override
    public void showDeleteDialog(final int contactType) {
        DialogUtils.showTipsDialog(UserDataActivity.this, getResources().getString(R.string.user_data_delete_others), getResources().getString(R.string.user_data_warning), new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String content, CommonDialog dialog, int position) {
                // Type 1 deletes others and type 2 deletes the white-list contact; any other type
                // confirms without doing anything.
                switch (contactType) {
                    case 1:
                        mPresenter.deleteOthers();
                        break;
                    case 2:
                        mPresenter.deleteWhiteContact();
                        break;
                }
            }
        }, true);
    }

    @Override
    public void showIsSaveDialog() {
        DialogUtils.showTipsDialog(UserDataActivity.this, getResources().getString(R.string.user_msg_is_save_change), getResources().getString(R.string.notify_title), new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String content, CommonDialog dialog, int position) {
                // Confirming saves through the presenter, while cancelling closes through
                // finishSelf without saving.
                mPresenter.save();
            }
        }, new CommonDialog.OnDialogCancelClick() {
            @Override
            public void cancelClick(CommonDialog dialog, int position) {
                finishSelf();
            }
        }, true);
    }

    @Override
    public void bindWxSuccess() {
        // These callbacks post their work to the UI thread, so they can be called from any thread.
        // On success the profile is reloaded so the WeChat row shows the new nickname.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast("微信绑定成功");
                mPresenter.getUserInfo();
            }
        });

    }

    @Override
    public void bindWxFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast("微信绑定失败");
            }
        });

    }

    @Override
    public void bindWxFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast(message);
            }
        });
    }

    @Override
    public void unBindWxSuccess() {
        // Only local state is reset here; the server reload happens in the callers that need it.
        binWeChatStatus = 0;
        kvBindWxNick.setValue("立即绑定");
        kvBindWxNick.setValueColor(getResources().getColor(R.color.ThemeOrange2));
    }

    @Override
    public void finishSelf() {
        // A monitor-phone caller gets RESULT_OK plus a ChangeBindDeviceEvent so other screens can
        // refresh the bound device.
        if (setMonitorPhone) {
            setResult(Activity.RESULT_OK);
            ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
            event.setChange(true);
            EventBus.getDefault().post(event);

        }
        super.finishSelf();
    }

    @Override
    public void finish() {
        // finish is refused while the cached user's phone is null or empty; TextUtils.isEmpty
        // covers both cases. With no user (the account was just cancelled) it closes. The user is told to set a number and the activity stays open.
        if (mDatacache.getUser() != null && TextUtils.isEmpty(mDatacache.getUser().getPhone())) {
            ToastUtil.showLongToast("请设置手机号码");
            return;
        }
        super.finish();

    }

    @OnClick(R.id.user_data_btn_save)
    void save() {
        // The keyboard is hidden before saving, matching rightClick, so the title-bar button and
        // the save button behave the same.
        UIUtils.hideSoftKeyBoard(this);
        mPresenter.save();
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        UIUtils.hideSoftKeyBoard(this);
        mPresenter.save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to AvatarUtil first. A non-null cropped Uri means the result came from
        // the avatar flow and is passed to the presenter.
        Uri mCutUri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
        if (mCutUri != null) {
            mPresenter.setHead(mCutUri);
        }
        // Returning from the unbind screen resets the row locally, then reloads from the server,
        // and that reply sets the final state.
        if (requestCode == BIND_WX_CODE) {
            unBindWxSuccess();
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftKeyBoard(this);
        // The presenter decides whether back may close the screen; a false return consumes the
        // press.
        if (mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ll_change_password)
    void changePassword() {
        Intent intent = new Intent();
        String handlerPkg = ApkUtils.getAppInfo(this).getPkName();
        // Launched by class name inside the package reported by ApkUtils, with
        // changePassword=true.
        intent.setClassName(handlerPkg, "com.dorrelix.mine.function.changepassword.ChangePasswordActivity");
        intent.putExtra("changePassword", true);
        startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any down touch that no child view consumed hides the keyboard for the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees the touch before child views, so a tap outside the focused field
        // hides the keyboard and the event is still delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && null != getCurrentFocus() && getCurrentFocus().getWindowToken() != null) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding. The bounds use strict inequalities: for a
        // field with left 100 and width 300, right is 400, so a raw x of 250 keeps the keyboard
        // and an x of exactly 400 counts as outside and hides it.
        if (null != v && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token is skipped, so nothing is asked of the input method manager.
        if (null != token) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindWXEevent(UnBindWxEvent unBindWxEvent) {
        // Mirrors unBindWxSuccess, but with a hard-coded orange instead of the color resource.
        if (unBindWxEvent.isUnbind()) {
            binWeChatStatus = 0;
            kvBindWxNick.setValue("立即绑定");
            kvBindWxNick.setValueColor(Color.parseColor("#ff8201"));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEevent(BindWxEvent bindWxEvent) {
        if (bindWxEvent.isBind()) {
            showShortToast("微信绑定成功");
        }
    }

    /**
     * Priority 10 makes EventBus deliver this before lower-priority subscribers in the same thread
     * mode. The presenter then reports through bindWxSuccess or bindWxFail.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void bindWxNoew(WxUserinfoResponse response) {
        mPresenter.bindWx(response);
    }

    @OnClick(R.id.btn_cancel_account)
    void cancelAccount() {
        cancelAccountDialog.show();
    }

    //注销账号成功
    @Override
    public void onCancelAccountSuccess() {
        clearAccount();
    }

    //清除和退出登录一样的操作
    public void clearAccount() {
        // Both the injected cache and the application component's cache are cleared, and then
        // every stored device row is deleted.
        mDatacache.setDevice(null);
        mDatacache.setUser(null);
        MyApplication.getAppComponent().getDataCache().setDevice(null);
        MyApplication.getAppComponent().getDataCache().setUser(null);
        if (greenDaoManager == null) {
            greenDaoManager = GreenDaoManager.getInstance();
        }
        greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
        int loginTTpe = PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE", -1);
        // Saved account and password are removed only for login types 3 and 4; openid is removed
        // for every type.
        if (loginTTpe == 3 || loginTTpe == 4) {
            SpHelper.init(this).remove("account");
            SpHelper.init(this).remove("password");
        }
        SpHelper.init(this).remove("openid");
        //退出登录 跳转到第一个界面
        jump2First();
        //把弹窗通知显示的日期去掉
        SpHelper.init(this).remove("version_date");
        //清除通知栏的通知
        MyApplication.clearNotify();


    }

}
