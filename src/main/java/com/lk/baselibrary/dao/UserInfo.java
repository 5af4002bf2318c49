/*
 * greenDAO entity for USER_INFO: the signed-in account (at most one row; DataCache.getUser reads it).
 * Field names equal the server's JSON names (Gson maps by field name).
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity keyed by openid. The all-args constructor and the setters let a DAO build a new
 * instance from a row or refill an existing one.
 */
@Entity
public class UserInfo {

    /**
     * openid is the String primary key. Storing a second UserInfo with the same openid through
     * insertOrReplace overwrites the earlier row instead of adding one.
     */
    @Id
    private String openid;
    private String accesstoken;
    private String groupid;
    private String name;
    private String phone;
    private String avator;
    private String feedbackEmail;
    private String wxName;
    /**
     * wxStatus, status and accountStatus are primitive ints and read as 0 until set. This class
     * attaches no meaning to their values.
     */
    private int wxStatus;
    private int status;
    private int accountStatus;

    public UserInfo() {
    }

    /**
     * Argument order is openid, accesstoken, groupid, name, phone, avator, feedbackEmail, wxName,
     * then the three ints. The seven Strings after openid share one type, so swapping two of them
     * compiles and silently stores each under the other name.
     */
    public UserInfo(String openid, String accesstoken, String groupid, String name, String phone,
            String avator, String feedbackEmail, String wxName, int wxStatus, int status, int accountStatus) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.groupid = groupid;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.feedbackEmail = feedbackEmail;
        this.wxName = wxName;
        this.wxStatus = wxStatus;
        this.status = status;
        this.accountStatus = accountStatus;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    /**
     * Only changes this object. The stored row changes when the instance is written back through a
     * DAO.
     */
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }
}
