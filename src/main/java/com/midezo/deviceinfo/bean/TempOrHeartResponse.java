package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/** The watch's last measurement of one type (body temperature or heart rate) and its time in seconds. */
public class TempOrHeartResponse extends BaseResponse {

    private String type;
    private String value;
    private long timestamp;
}
