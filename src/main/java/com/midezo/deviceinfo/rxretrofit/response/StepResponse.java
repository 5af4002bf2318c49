package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/** A watch's steps of one day, with the distance (metres) and calories (kcal) they make. */
public class StepResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int num;
        private double distance;
        private double calorie;

        public int getNum() {
            return num;
        }

        public double getDistance() {
            return distance;
        }

        public double getCalorie() {
            return calorie;
        }
    }
}
