/*
 * Pairs the view and presenter interfaces for the device "more" screen. The presenter takes user
 * actions on the remote device and its group: settings, unbinding, shutdown, monitoring, deletion,
 * reset and calling. It also reads the stored device record. The view shows the resulting values,
 * confirmation dialogs and loading state, and handles navigation back to the main page or closing
 * itself.
 */
package com.pribedex.blqapp.fragments.more;

import android.app.Activity;
import android.content.Context;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

/**
 * Has no members of its own; it only groups the two nested interfaces, which are implicitly
 * static.
 */
public class HomeMoreContract {
    /**
     * Implemented by the screen; the presenter calls these methods to push device values and to
     * open the confirmation dialogs.
     */
    public interface IView extends IBaseView {

        /**
         * 隐藏loading
         */
        void hideProgress();

        /**
         * 显示loading
         */
        void showLoadingProgress();

        /**
         * 显示删除提示窗
         */
        void showDeleteWarningDialog();

        /**
         * 显示退出群组提示窗
         */
        void showDissolveDialog();

        /**
         * 显示关机提示窗
         */
        void showShuttingDownDialog();

        /**
         * 设置头像图片
         *
         * @param avatr 头像图片地址
         */
        void setAvator(String avatr);

        /**
         * 设置编号
         *
         * @param code
         */
        void setDeviceNumber(String code);

        /**
         * 设置默认音量
         *
         * @param volumeSetting
         */
        void setVolume(int volumeSetting);


        /**
         * 设置定位模式
         *
         * @param defaultLocationMode
         */
        void setLocationMode(int defaultLocationMode);

        /**
         * 设置拒绝陌生人呼叫
         *
         * @param rejectStrangerCall
         */
        void setRejectStrangerCall(int rejectStrangerCall);

        /**
         * 设置按钮显示状态
         */
        void setBtnVisible(int visible);

        /**
         * @param name
         */
        void setName(String name);

        /**
         * 设置kvv
         */
        void setKvvCodeVisible(int visible);

        /**
         * 主页面
         */
        void Go2First();

        /**
         * 退出当前页面
         */
        void finishSelf();

        /**
         * 设置默认手表电压
         *
         * @param voltage
         */
        void setVoltage(String voltage);
    }

    /**
     * Implemented by the presenter; the screen forwards user actions to these methods, and
     * getJuHuoDeviceInfo returns the device record stored in the database.
     */
    public interface IPresenter extends IBasePresenter {
        /**
         * 设置陌生电话禁止接听
         * @param allowIntercept 是否拦截陌生号
         */
        void setRejectStrangerCall(int allowIntercept);

        /**
         * 设置定位模式
         *
         * @param locationWay
         */
        void setLocationMode(int locationWay);

        /**
         * 设置音量
         *
         * @param volume
         */
        void setVolumeSetting(int volume);

        /**
         * 解除绑定
         */
        void unbindDevice();

        /**
         * 关机
         */
        void shutDownRemoteDevice();

        /**
         * 监听远程设备
         *
         * @param belongWho
         */
        void monitorDevice(String belongWho);

        /**
         * 删除设备
         */
        void deleteDevice();

        /**
         * 解散分组
         */
        void dissolveGroup();

        /**
         * 获取数据库中的设备信息
         */
        JuHuoDeviceInfo getJuHuoDeviceInfo();

        /**
         * 重置手表
         * @param applicationContext
         */
        void resetWatch(Context applicationContext);

        /**
         * 打电话
         * @param activity
         * @param phone
         */
        void call(Activity activity, String phone);
    }
}
