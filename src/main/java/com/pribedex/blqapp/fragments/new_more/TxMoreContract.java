/*
 * Groups the two sides of this screen's presenter-view pair. IPresenter lists the commands the
 * screen can issue against the device. IView lists the callbacks that update the screen, show or
 * hide progress, or move to other screens. Only getJuHuoDeviceInfo returns a value. Every other
 * IPresenter method is void, so any outcome has to come back by another route, such as the IView
 * callbacks.
 */
package com.pribedex.blqapp.fragments.new_more;

import android.app.Activity;
import android.content.Context;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

public class TxMoreContract {
    public interface IPresenter extends IBasePresenter {
        /**
         * 查找手表
         */
        void findDevice(int type);

        /**
         * 远程重启设备
         */
        void setRestartDevice();

        /**
         * 监听
         */
        void monitorDevice(String phone);

        /**
         * Takes the caller's Activity along with the number, unlike the other call-style commands
         * here.
         */
        void call(Activity activity, String vccPhone);

        /**
         * 通话免提
         */
        void setCallDialEnable(int status);

        void dissolveGroup();

        void shutDownRemoteDevice();

        /**
         * 拒接陌生号码
         */
        void setRejectStrangerCall(int status);

        /**
         * 定位模式
         */
        void setLocationMode(int type);

        void unbindDevice();

        /**
         * deleteDevice and resetWatch take a Context, while unbindDevice takes none.
         */
        void deleteDevice(Context context);

        JuHuoDeviceInfo getJuHuoDeviceInfo();

        void getAdConfiguration();

        void resetWatch(Context context);

        void setVolumeSetting(int volume);
    }

    public interface IView extends IBaseView {

        /**
         * Redeclared from IBaseView, so an implementation still needs only one finishSelf method.
         */
        @Override
        void finishSelf();

        /**
         * Takes an int rather than a boolean. Its accepted values are not defined in this
         * contract.
         */
        void setBtnVisible(int is4G);

        void setName(String name);

        void showSuccessFind();

        void hideProgress();

        void jumpPhoto();

        void jumpLoveReWard();

        void jumpAlarm();

        void jumpMonitor();

        void jumpTopupCenter();

        void jumpCheckTraffic();

        void jumpMocpaer();

        void jumpVideoCall();

        void jumpSOs();

        void jumpContract();

        void jumpClassDisable();

        void jumpTemperature();

        void jumpWatchData();

        void showLoadingProgress();

        void showWelfareAdvertisement(AdConfigurationResponse adConfiguration);

        /**
         * 设置通话免提按钮
         */
        void setCallDialStatus(int status);

        /**
         * 设置拒接陌生号码按钮
         */
        void setRejectStrangerCall(int status);

        /**
         * setRejectStrangerCall and setLocationMode share names and int parameters with IPresenter
         * methods, so one class implementing both interfaces would satisfy each pair with a single
         * method.
         */
        void setLocationMode(int type);

        void Go2First();

        void setVolume(int volume);

        void showShuttingDownDialog();

        void setKvvCodeVisible(int type);
    }
}
