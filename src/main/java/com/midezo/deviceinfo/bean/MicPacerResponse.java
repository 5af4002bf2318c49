/*
 * Read-only: there are no setters, so every field holds what the parsed response put there. A
 * field the response lacks keeps its default of null, 0 or 0.0.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/** One day of the pedometer: steps, that day's target, calories, distance; switchNum 1: on. */
public class MicPacerResponse extends BaseResponse {

    private DataBean data;
    /**
     * Only 1 means on. Any other value, including the default 0, reads as off.
     */
    private int switchNum;

    public DataBean getData() {
        return data;
    }

    public int getSwitchNum() {
        return switchNum;
    }

    public static class DataBean {
        private int num;
        private int target;
        private double calorie;
        private double distance;

        public int getNum() {
            return num;
        }

        public int getTarget() {
            return target;
        }

        public double getCalorie() {
            return calorie;
        }

        public double getDistance() {
            return distance;
        }
    }
}
