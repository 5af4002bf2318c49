/* A device's battery: percentage, and the level as curr_level of max_level bars. */
package com.dorrelix.location.bean;

import com.lk.baselibrary.base.BaseResponse;

public class BatteryResponse extends BaseResponse {

    private int battery, max_level, curr_level;

    public int getBattery() {
        return battery;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getCurr_level() {
        return curr_level;
    }
}
