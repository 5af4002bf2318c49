package com.midezo.deviceinfo.bean;

/** A watch's place (1 = most steps) in its group's step ranking. */
public class StepBean {

    private int ranking;
    private String image;
    private String name;
    private int num;

    public int getRanking() {
        return ranking;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
