package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** The step ranking of a watch's group, by ranking. */
public class StepRankResponse extends BaseResponse {

    private List<StepBean> data;

    public List<StepBean> getData() {
        return data;
    }
}
