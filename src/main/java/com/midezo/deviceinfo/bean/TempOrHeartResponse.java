package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/** The type (body temperature or heart rate) of the watch's last measurement and its time in seconds. */
public class TempOrHeartResponse extends BaseResponse {

    private String type;
    private long timestamp;
}
