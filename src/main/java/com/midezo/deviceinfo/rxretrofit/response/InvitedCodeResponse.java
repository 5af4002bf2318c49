package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/** The address a new family member opens to join the user's group. */
public class InvitedCodeResponse extends BaseResponse {

    private String baseURL;

    public String getBaseURL() {
        return baseURL;
    }
}
