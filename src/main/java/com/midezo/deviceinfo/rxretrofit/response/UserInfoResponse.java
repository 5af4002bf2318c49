package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/** The signed-in account's profile; status 2 means WeChat notifications are not on yet. */
public class UserInfoResponse extends BaseResponse {

    private String feedbackEmail;
    private String name;
    private String phone;
    private String avator;
    private String wx_name;
    private int wx_status;
    private int status;
    private int accountStatus;

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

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

    public int getStatus() {
        return status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }
}
