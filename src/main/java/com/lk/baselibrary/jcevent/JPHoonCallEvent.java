/*
 * An incoming video call for the Application to open the call screen with: JCManager fills only
 * the watch's imei and account (from the SDK's caller id), MqttEventbus fills every field from the
 * push's call set-up data.
 */
package com.lk.baselibrary.jcevent;

/**
 * A plain mutable bean with a default constructor. Every field starts as null or 0 and changes
 * only through its setter, so a subscriber has to allow for anything the poster did not fill. When
 * only videoImei and deviceAccount are set, the account, credentials, ids and platform read as
 * null, and the timings and sizes read as 0.
 */
public class JPHoonCallEvent {
    private String videoImei;
    private String deviceAccount;
    private String account;
    private String password;
    private String appkey;
    private String videoId;
    private String platform;
    /**
     * maxCallTime and waitTime are stored as given, with no unit or range checked here. A value of
     * 0 cannot be told apart from one that was never set.
     */
    private int maxCallTime;
    private int waitTime;
    /**
     * Two size pairs: disWidth and disHeight, and watchDisWidth and watchDisHeight for the watch.
     * Each is 0 until its setter runs.
     */
    private int disWidth;
    private int disHeight;
    private int watchDisWidth;
    private int watchDisHeight;

    public String getVideoImei() {
        return videoImei;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getDisWidth() {
        return disWidth;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public int getDisHeight() {
        return disHeight;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public void setWatchDisWidth(int watchDisWidth) {
        this.watchDisWidth = watchDisWidth;
    }

    public void setWatchDisHeight(int watchDisHeight) {
        this.watchDisHeight = watchDisHeight;
    }
}
