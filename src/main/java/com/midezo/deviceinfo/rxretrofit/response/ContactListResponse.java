package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

/** A watch's phone book: its family members (type 1, the admin first), then its other contacts. */
public class ContactListResponse extends BaseResponse {

    private List<WhiteContactInfoUtli> data;

    public List<WhiteContactInfoUtli> getData() {
        return data;
    }
}
