package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The device's video-call service: the date it ends and whether it is still valid (1) or has run
 * out (0).
 */
public class ReNewResponse extends BaseResponse {

    private String video_endtime;
    private int video_permanent;

    public String getVideo_endtime() {
        return video_endtime;
    }

    public int getVideo_permanent() {
        return video_permanent;
    }

    @Override
    public String toString() {
        return "ReNewResponse{video_endtime=" + video_endtime + ", video_permanent=" + video_permanent + "}";
    }
}
