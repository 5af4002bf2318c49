package com.pribedex.blqapp.bean;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;

/**
 * Answer to an account + password sign-in: the signed-in user on success (code 0); otherwise a
 * non-zero code and a message to show, such as "密码错误".
 */
public class LoginResponse extends BaseResponse {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
