/*
 * Holds a video call answer: call parameters added to BaseResponse's code and msg. There are no
 * setters or constructors, so the values come only from deserialisation and are read through the
 * getters. toString prints the code, the message, the call type, the ids and names, the platform
 * and the timing, and leaves out the password, the appkey and the four resolution fields.
 */
package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The user's current video call state. video_type 4 is a pending JuPhoon call, 5 a VCOM call; any
 * other value means no call. The other fields describe the call.
 */
public class VideoConfigResponse extends BaseResponse {

    private int video_type;
    private int distinguishability_width;
    private int distinguishability_heiger;
    private int watch_distinguishability_width;
    private int watch_distinguishability_heiger;
    private int limit_time;
    private int wait_time;
    private String video_id;
    private String imei;
    private String username;
    private String deviceUserName;
    private String password;
    private String platform;
    private String appkey;

    public int getVideo_type() {
        return video_type;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getImei() {
        return imei;
    }

    public String getUsername() {
        return username;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppkey() {
        return appkey;
    }

    @Override
    public String toString() {
        // Leaves out password, appkey and the resolution fields, so these do not appear in any log
        // built from this string.
        return "VideoConfigResponse{code=" + getCode() + ", msg='" + getMsg() + "', video_type=" + video_type
                + ", video_id='" + video_id + "', imei='" + imei + "', username='" + username
                + "', deviceUserName='" + deviceUserName + "', platform='" + platform
                + "', limit_time=" + limit_time + ", wait_time=" + wait_time + "}";
    }
}
