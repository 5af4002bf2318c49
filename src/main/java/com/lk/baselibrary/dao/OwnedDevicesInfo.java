/*
 * greenDAO entity for the OWNED_DEVICES_INFO table: a device the user owns with its feature flags.
 * Field order and the all-args constructor follow the present OwnedDevicesInfoDao.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class OwnedDevicesInfo {

    /**
     * openid is an ordinary field here; only imei identifies the row.
     */
    private String openid;
    /**
     * imei is the key. Two instances with the same imei address the same row, because greenDAO
     * looks rows up by this value.
     */
    @Id
    private String imei;
    private String groupid;
    private String avator;
    /**
     * vendor and the support flags that follow are primitive ints, so they can never hold null. An
     * instance built with the no-argument constructor reads 0 for each until it is set.
     */
    private int vendor;
    private String name;
    private String phone;
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int supportRecharge;
    private int supportTemperature;
    private int support_heartRate;
    private int supportTimeTable;
    private int videoTime;
    private int waitDuration;
    private String videoId;
    /**
     * watchCustomFunction is kept as one opaque string, and nothing in this class parses it.
     */
    private String watchCustomFunction;

    /**
     * Leaves every String null and every int 0. Filling an instance field by field through the
     * setters starts from this state.
     */
    public OwnedDevicesInfo() {
    }

    /**
     * Arguments follow field declaration order, openid first and watchCustomFunction last. Most of
     * them are ints, so swapping two neighbours such as supportStep and supportPhoto still
     * compiles but stores each value under the other flag.
     */
    public OwnedDevicesInfo(String openid, String imei, String groupid, String avator, int vendor,
            String name, String phone, int supportVideoCall, int supportStep, int supportPhoto,
            int supportFindDevice, int supportFlow, int supportReward, int supportRecharge,
            int supportTemperature, int support_heartRate, int supportTimeTable, int videoTime,
            int waitDuration, String videoId, String watchCustomFunction) {
        this.openid = openid;
        this.imei = imei;
        this.groupid = groupid;
        this.avator = avator;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.supportTemperature = supportTemperature;
        this.support_heartRate = support_heartRate;
        this.supportTimeTable = supportTimeTable;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
        this.watchCustomFunction = watchCustomFunction;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Changing imei changes which row this object stands for, since imei is the key. An instance
     * loaded under one imei and then given another no longer matches its original row.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getSupportFlow() {
        return supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    /**
     * Accessors mirror the field names exactly, underscore included, so the heart-rate flag is
     * read and written only as getSupport_heartRate and setSupport_heartRate.
     */
    public int getSupport_heartRate() {
        return support_heartRate;
    }

    public void setSupport_heartRate(int support_heartRate) {
        this.support_heartRate = support_heartRate;
    }

    public int getSupportTimeTable() {
        return supportTimeTable;
    }

    public void setSupportTimeTable(int supportTimeTable) {
        this.supportTimeTable = supportTimeTable;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * May return null: the field is a String with no default, so it stays null until it is set or
     * filled from a non-null value.
     */
    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }
}
