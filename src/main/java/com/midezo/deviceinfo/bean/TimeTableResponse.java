package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** The ten class times of a watch, morning first-fourth and after class, then the afternoon's. */
public class TimeTableResponse extends BaseResponse {

    private List<String> times;

    public List<String> getTimes() {
        return times;
    }
}
