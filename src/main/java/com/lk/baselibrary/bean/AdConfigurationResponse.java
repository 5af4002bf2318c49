package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** The user's ads by place; serviceZone is the service grid of the "more" screen. */
public class AdConfigurationResponse extends BaseResponse {

    private List<AdItemBean> serviceZone;

    public List<AdItemBean> getServiceZone() {
        return serviceZone;
    }

    /** One ad: its picture and title, and the web page it opens. */
    public static class AdItemBean {
        private String id;
        private String title;
        private String image;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
