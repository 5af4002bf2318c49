/*
 * Contract between the profile screen and its presenter. IView exposes what the presenter reads
 * from the screen and shows on it, and IPresenter lists the actions the screen triggers.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

public interface UserDataContract {

    interface IView extends IBaseView {

        Parcelable getContact();

        void setKvvEnable(boolean enable);

        /**
         * Read by save and by onBackPressed, which compares it with the name last loaded or saved.
         */
        String getName();

        String getPhone();

        Bitmap getAvator();

        void getUserInfoSuccess(UserInfoResponse response);

        /**
         * Called after a successful head upload, with the uri of the local picture.
         */
        void setHead(Uri uri);

        void setHead(Bitmap bm);

        void hideSaveBtn();

        void hideBottomBtn();

        void jump2First();

        void setButtonText(int btnText);

        void showQuickGroupDialog(int contactType, boolean isMonitor);

        void showDeleteDialog(int contactType);

        /**
         * Shown when back is pressed while the name or phone differs from what was last loaded or
         * saved.
         */
        void showIsSaveDialog();

        void bindWxSuccess();

        void bindWxFail();

        /**
         * Receives the server's message when WeChat binding is refused. The form without arguments
         * is used when the request itself fails.
         */
        void bindWxFail(String message);

        void unBindWxSuccess();

        void onCancelAccountSuccess();
    }

    interface IPresenter extends IBasePresenter {

        void getUserInfo();

        /** Saves the name and phone shown, then closes the screen. */
        void save();

        /** Uploads the picture as the user's head. */
        void setHead(Uri uri);

        /** Whether back may close the screen; false when edits are unsaved (it asks first). */
        boolean onBackPressed();

        void bindWx(WxUserinfoResponse response);

        void cancelAccount();

        void quickGroup();

        void deleteOthers();

        void deleteWhiteContact();
    }
}
