package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.SosNumber;

import java.util.List;

/** A watch's SOS slots in order; an unset slot has an empty phone. */
public class SosNumberResponse extends BaseResponse {

    private List<SosNumber> data;

    public List<SosNumber> getData() {
        return data;
    }
}
