package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The home screen's promotions: the banner slides, the service-area tiles and the floating button.
 * An item opens its url, or the WeChat mini program smallProgramId (at smallProgramPath) when it has one.
 */
public class AdConfigurationResponse extends BaseResponse {

    private List<AdItemBean> slideshow;
    private List<AdItemBean> serviceZone;
    private AdItemBean suspensionButtonData;

    public List<AdItemBean> getSlideshow() {
        return slideshow;
    }

    public List<AdItemBean> getServiceZone() {
        return serviceZone;
    }

    public AdItemBean getSuspensionButtonData() {
        return suspensionButtonData;
    }

    public static class AdItemBean {
        private String id;
        private String title;
        private String image;
        private String url;
        private String type;
        private String smallProgramId;
        private String smallProgramPath;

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

        public String getType() {
            return type;
        }

        public String getSmallProgramId() {
            return smallProgramId;
        }

        public String getSmallProgramPath() {
            return smallProgramPath;
        }
    }
}
