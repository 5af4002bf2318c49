/*
 * The home tab's view callbacks and the requests its presenter serves.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import android.app.Activity;
import android.content.Context;

import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.chatlibrary.base.BaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.pribedex.blqapp.bean.SlideShowResponse;

import java.util.List;

public class TxNewHomeFragContract {

    /**
     * Bound through BaseView's type parameter to the concrete TxNewHomeFragPresenter class, not to
     * the TxNewFragPresenter interface below.
     */
    public interface TxNewFragView extends BaseView<TxNewHomeFragPresenter> {

        /**
         * The only view method that returns a value; it maps a location type string to an int.
         */
        int setLocationTypeIcon(String type);

        void uiCall();

        void showSetPhone();

        void refreshNotifyStatus();

        void doNoNetWork();

        void setError();

        /**
         * Both outcomes of a last-location request receive the whole server response, so the view
         * can read its fields even on failure.
         */
        void setLastLocationSuccess(DeviceMsgResponse response);

        void setLastLocationFailed(DeviceMsgResponse response);

        void bindPhoneSuccess();

        void bindPhoneError();

        void cmdGetTemperatureSuccess();

        void getBannerFailed();

        void showBannerAds(SlideShowResponse response);

        void showLastTemperature(TempOrHeartResponse response);

        void showWelfareAdvertisement(AdConfigurationResponse response);

        void showUnreadMessages(UnreadBean bean);
    }

    public interface TxNewFragPresenter {

        void requestBannerAds();

        /**
         * LastLocationRunnable passes the fragment's current getContext(), which is null while the
         * fragment is detached.
         */
        void requestLastLocation(Context context);

        void refreshHolderLocation(Context context);

        /**
         * Takes an Activity rather than a plain Context, unlike the location requests.
         */
        void call(Activity context, String phone);

        void bindPhone(String phone);

        void requestUserInfo();

        /**
         * The only presenter method that returns a value rather than void.
         */
        List<DeviceInfo> getDeviceList();

        void calcBannerClick(String bannerId);

        void queryLastTemperature(String type);

        void cmdGetTemperature(String type);

        void getAdConfiguration();

        void unreadMessages();
    }
}
