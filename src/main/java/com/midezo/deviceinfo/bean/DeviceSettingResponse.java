package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

/** The watch's switch settings (data) and its location mode (an index into R.array.location_mode). */
public class DeviceSettingResponse extends BaseResponse {

    private JuHuoDeviceInfo data;
    private int locationMode;

    public JuHuoDeviceInfo getData() {
        return data;
    }

    public int getLocationMode() {
        return locationMode;
    }
}
