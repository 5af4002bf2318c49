package com.pribedex.blqapp.bean;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/**
 * The user's watches: those bound to the account and those reached through its chat groups, plus
 * the ad rate (2 asks the app to refresh its ad settings).
 */
public class DeviceResponse extends BaseResponse {

    private List<DeviceInfo> ownedDevices;
    private List<DeviceInfo> chatGroupDevices;
    private int adRate;

    public List<DeviceInfo> getOwnedDevices() {
        return ownedDevices;
    }

    public List<DeviceInfo> getChatGroupDevices() {
        return chatGroupDevices;
    }

    public int getAdRate() {
        return adRate;
    }
}
