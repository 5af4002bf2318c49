/*
 * greenDAO entity for DEVICE_INFO: one watch the user is bound to (owned or through a chat group),
 * as the server lists it, plus local state (chatGroupNum, the last video call's id/time/wait).
 * Field names equal the server's JSON names (Gson maps by field name).
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class DeviceInfo {

    /**
     * Primary key, so the table keeps at most one row per imei; as a String key it is not
     * generated by the database the way a Long row id is.
     */
    @Id
    private String imei;
    /**
     * Kept as text as the server sends it; the table has no index or uniqueness on it, so several
     * watches may share one groupid.
     */
    private String groupid;
    private String identity;
    private String name;
    private String phone;
    private String sex;
    private String avator;
    private int vendor;
    private int chatGroupNum;
    /**
     * Capability values read from the server's JSON; a field missing from a response stays 0, the
     * value the no-argument constructor leaves.
     */
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int supportRecharge;
    private int supportTemperature;
    /**
     * The underscore is part of the name Gson matches, so renaming this field changes the JSON key
     * it reads and the column greenDAO derives from it.
     */
    private int support_heartRate;
    private int supportTimeTable;
    private int videoTime;
    private int waitDuration;
    /**
     * Nullable text with no default, unlike the int fields beside it, so an unset call id reads as
     * null rather than 0.
     */
    private String videoId;
    /**
     * Raw JSON text, kept as received; getWatchCustomFunction(key) parses it again on every call,
     * so no lookup is cached.
     */
    private String watchCustomFunction;

    /**
     * Gson builds instances through this constructor, so every int field starts at 0 and every
     * String at null before the JSON is applied.
     */
    public DeviceInfo() {
    }

    /**
     * Arguments follow field declaration order: seven Strings, fourteen ints, then two Strings.
     * Two swapped neighbours of the same type compile without warning and land in the wrong
     * column.
     */
    public DeviceInfo(String imei, String groupid, String identity, String name, String phone, String sex,
            String avator, int vendor, int chatGroupNum, int supportVideoCall, int supportStep,
            int supportPhoto, int supportFindDevice, int supportFlow, int supportReward, int supportRecharge,
            int supportTemperature, int support_heartRate, int supportTimeTable, int videoTime,
            int waitDuration, String videoId, String watchCustomFunction) {
        this.imei = imei;
        this.groupid = groupid;
        this.identity = identity;
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.avator = avator;
        this.vendor = vendor;
        this.chatGroupNum = chatGroupNum;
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

    public String getImei() {
        return imei;
    }

    /**
     * Because imei is the key, changing it and saving addresses a different row, and the row
     * stored under the old imei stays as it was.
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public int getChatGroupNum() {
        return chatGroupNum;
    }

    /**
     * Setters only change this object; nothing reaches the table until the entity is handed to a
     * DAO.
     */
    public void setChatGroupNum(int chatGroupNum) {
        this.chatGroupNum = chatGroupNum;
    }

    /**
     * Returns the raw int as stored; callers decide which values count as supported.
     */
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
     * Returns the stored text unparsed; the overload that takes a key reads one code out of it.
     */
    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    /**
     * Stored without any check; text that is not a JSON object only shows up later, when every key
     * lookup answers 0.
     */
    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }

    /**
     * watchCustomFunction holds a JSON object of custom function codes, e.g. {"P0":1}. Returns the
     * value for key, or 0 when the code is absent or the text is not such an object.
     */
    public int getWatchCustomFunction(String key) {
        // Returns before parsing when no text is stored, so a device without custom functions
        // answers 0 for any key.
        if (watchCustomFunction == null || watchCustomFunction.isEmpty()) {
            return 0;
        }
        try {
            // optInt also converts values: with {"P0":"2"} the key P0 gives 2, with {"P0":1.9} it
            // gives 1, and with {"P0":true} it gives the fallback 0.
            return new JSONObject(watchCustomFunction).optInt(key, 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Built by hand from every field in declaration order, so a new field must be added here
        // to appear. An unset String prints as 'null' in quotes, for example name='null', which
        // looks the same as the text null.
        return "DeviceInfo{" +
                "imei='" + imei + '\'' +
                ", groupid='" + groupid + '\'' +
                ", identity='" + identity + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", avator='" + avator + '\'' +
                ", vendor=" + vendor +
                ", chatGroupNum=" + chatGroupNum +
                ", supportVideoCall=" + supportVideoCall +
                ", supportStep=" + supportStep +
                ", supportPhoto=" + supportPhoto +
                ", supportFindDevice=" + supportFindDevice +
                ", supportFlow=" + supportFlow +
                ", supportReward=" + supportReward +
                ", supportRecharge=" + supportRecharge +
                ", supportTemperature=" + supportTemperature +
                ", support_heartRate=" + support_heartRate +
                ", supportTimeTable=" + supportTimeTable +
                ", videoTime=" + videoTime +
                ", waitDuration=" + waitDuration +
                ", videoId='" + videoId + '\'' +
                ", watchCustomFunction='" + watchCustomFunction + '\'' +
                '}';
    }
}
