package com.lk.baselibrary.base;

/**
 * Common part of every server answer: code 0 is success, 2003 means the access token is invalid;
 * msg is the server's text.
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
