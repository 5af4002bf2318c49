package com.lk.baselibrary.bean;

/**
 * The WeChat account the WeChat sign-in screen posts after the user allowed it.
 */
public class WxUserinfoResponse {

    private String openid;
    private String nickname;

    public WxUserinfoResponse(String openid, String nickname) {
        this.openid = openid;
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
