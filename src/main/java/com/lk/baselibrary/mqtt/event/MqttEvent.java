/*
 * Holds the decoded fields of one push as plain values with no setters, so Gson fills them by
 * reflection and readers can only get them back. A key missing from the JSON leaves a String null
 * and a number at zero, so a reader cannot tell an absent badge, radius or coordinate from a real
 * zero. One class serves every push type, so most fields are empty for any single push.
 */
package com.lk.baselibrary.mqtt.event;

/**
 * Top level of an MQTT push payload, parsed by Gson (field names are the JSON keys) and posted on
 * EventBus as it is. Which fields are filled depends on type: deviceNowLocation carries imei and the
 * position, chatGroupDisband imei/operator/name, chatGroupRemove device_name/account_name,
 * chatGroupMessage groupid and badge.
 */
public class MqttEvent {

    /**
     * Decides which of the other fields are filled. PushType.isSupportType checks this value
     * against its fixed list before the splash screen routes the event.
     */
    private String type;
    private String imei;
    private String operator;
    private String name;
    private String device_name;
    private String account_name;
    private String groupid;
    private String avator;
    private String memberid;
    private String phone;
    private int badge;
    /**
     * Position of a deviceNowLocation push, held as doubles. If the JSON has no position, lat and
     * lon are both 0.0.
     */
    private double lat;
    private double lon;
    private int radius;
    private String loc_type;
    private String address;

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }

    public String getOperator() {
        return operator;
    }

    public String getName() {
        return name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getAvator() {
        return avator;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getPhone() {
        return phone;
    }

    public int getBadge() {
        return badge;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getRadius() {
        return radius;
    }

    public String getLoc_type() {
        return loc_type;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // Prints every field except avator, memberid and phone, so those three never show in a
        // logged event.
        return "MqttEvent{" +
                "type='" + type + '\'' +
                ", imei='" + imei + '\'' +
                ", operator='" + operator + '\'' +
                ", name='" + name + '\'' +
                ", device_name='" + device_name + '\'' +
                ", account_name='" + account_name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", badge=" + badge +
                ", lat=" + lat +
                ", lon=" + lon +
                ", radius=" + radius +
                ", loc_type='" + loc_type + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
