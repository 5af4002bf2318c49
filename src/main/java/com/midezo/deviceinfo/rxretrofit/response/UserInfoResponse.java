package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The signed-in user's profile. wx_status 1: a WeChat account is bound (wx_name); accountStatus
 * 1: the account is the phone number.
 */
public class UserInfoResponse extends BaseResponse {

    private String name;
    private String phone;
    private String avator;
    private String wx_name;
    private int wx_status;
    private int accountStatus;
    private int status;
    private String feedbackEmail;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvator() {
        return avator;
    }

    public String getWx_name() {
        return wx_name;
    }

    public int getWx_status() {
        return wx_status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    /** 2: WeChat notifications are not on yet. */
    public int getStatus() {
        return status;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }
}
