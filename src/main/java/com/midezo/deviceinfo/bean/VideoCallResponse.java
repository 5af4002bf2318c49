/*
 * Read-only: each field has just a getter, so the values are only what the parsed response holds.
 * Numbers are 0 and strings are null for any key the response lacks, and nothing here checks them.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The server's answer to a call request: the JuPhoon accounts of this phone and of the device, the
 * call's room id, its wait and length limits (seconds) and the video sizes.
 */
public class VideoCallResponse extends BaseResponse {

    private int distinguishability_width;
    private int distinguishability_heiger;
    private int watch_distinguishability_width;
    private int watch_distinguishability_heiger;
    /**
     * Both limits are in seconds, and each is 0 when the response omits it.
     */
    private int limit_time;
    private int wait_time;
    private String video_id;
    private String imei;
    private String username;
    /**
     * username and password are this phone's JuPhoon account. The password is a credential, so
     * keep it out of logs.
     */
    private String password;
    /**
     * The device's JuPhoon account, the other end of the call from username.
     */
    private String deviceUserName;
    private String platform;
    private String appkey;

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

    public String getPassword() {
        return password;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppkey() {
        return appkey;
    }
}
