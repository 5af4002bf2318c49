package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Ad settings of the user: isOpen 1 turns ads on; adList names the ad providers and the daily
 * window ("HH:mm") in which each may show.
 */
public class AdConfigResponse extends BaseResponse {

    private int isOpen;
    private List<AdListBean> adList;

    public int getIsOpen() {
        return isOpen;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    @Override
    public String toString() {
        return "AdConfigResponse{code=" + getCode() + ", msg='" + getMsg() + "', isOpen=" + isOpen + ", adList=" + adList + "}";
    }

    public static class AdListBean {

        private String adverster_name;
        private String ad_start;
        private String ad_finish;

        public String getAdverster_name() {
            return adverster_name;
        }

        public String getAd_start() {
            return ad_start;
        }

        public String getAd_finish() {
            return ad_finish;
        }

        @Override
        public String toString() {
            return "AdListBean{adverster_name='" + adverster_name + "', ad_start='" + ad_start + "', ad_finish='" + ad_finish + "'}";
        }
    }
}
