/*
 * Carries the message parsed from an accountMessage push, and crosses from a notification to the
 * splash screen as a Parcel. Gson fills the fields from JSON. The Parcel constructor and
 * writeToParcel then copy them field by field in one fixed order, and CREATOR is the entry point
 * Android uses to rebuild an instance from an extra. Only showDialog can be changed after parsing;
 * every other field is read-only once filled.
 */
package com.lk.baselibrary.mqtt.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message inside an "accountMessage" push, parsed by Gson (field names are the JSON keys). type
 * says what happened; the other fields are filled as that type needs (imei and name for most, action
 * for checkedResults and rail, the call set-up fields for video). showDialog is not part of the
 * payload: MqttEventbus sets it before posting to tell the subscriber whether to show a dialog.
 * Parcelable so that a notification can hand it to the splash screen as an extra.
 */
public class MsgEvent implements Parcelable {

    private String type;
    private String imei;
    private String name;
    private String action;
    private String railName;
    private String content;
    private String phone;
    private String openid;
    private String battery;
    private String data;
    private String video_id;
    private int video_type;
    private String juphoonAppKey;
    private String username;
    private String device_username;
    private String password;
    private String platform;
    private int distinguishability_width;
    private int distinguishability_heiger;
    private int watch_distinguishability_width;
    private int watch_distinguishability_heiger;
    private long limit_time;
    private long wait_time;
    /**
     * Written to and read from the Parcel like the payload fields, so the splash screen sees the
     * value MqttEventbus set before the notification was built.
     */
    private boolean showDialog;

    /**
     * A public no-argument constructor, so Gson can create the object before it sets the fields by
     * reflection.
     */
    public MsgEvent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so if a field is added to one method but not the other, or in a different place,
     * every later read picks up the wrong value or type.
     */
    protected MsgEvent(Parcel in) {
        // writeString and readString carry null as null, so a field that was absent in the JSON
        // stays null after the trip.
        type = in.readString();
        imei = in.readString();
        name = in.readString();
        action = in.readString();
        railName = in.readString();
        content = in.readString();
        phone = in.readString();
        openid = in.readString();
        battery = in.readString();
        data = in.readString();
        video_id = in.readString();
        video_type = in.readInt();
        juphoonAppKey = in.readString();
        username = in.readString();
        device_username = in.readString();
        password = in.readString();
        platform = in.readString();
        distinguishability_width = in.readInt();
        distinguishability_heiger = in.readInt();
        watch_distinguishability_width = in.readInt();
        watch_distinguishability_heiger = in.readInt();
        limit_time = in.readLong();
        wait_time = in.readLong();
        // The boolean travels as one byte. true is written as 1 and read back as 1 != 0, which
        // gives true; 0 gives false.
        showDialog = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(imei);
        dest.writeString(name);
        dest.writeString(action);
        dest.writeString(railName);
        dest.writeString(content);
        dest.writeString(phone);
        dest.writeString(openid);
        dest.writeString(battery);
        dest.writeString(data);
        dest.writeString(video_id);
        dest.writeInt(video_type);
        dest.writeString(juphoonAppKey);
        dest.writeString(username);
        dest.writeString(device_username);
        dest.writeString(password);
        dest.writeString(platform);
        dest.writeInt(distinguishability_width);
        dest.writeInt(distinguishability_heiger);
        dest.writeInt(watch_distinguishability_width);
        dest.writeInt(watch_distinguishability_heiger);
        dest.writeLong(limit_time);
        dest.writeLong(wait_time);
        // Must stay the last write, matching the last read in the Parcel constructor.
        dest.writeByte((byte) (showDialog ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static field named CREATOR. getParcelableExtra and readParcelable
     * use it to rebuild a MsgEvent through the Parcel constructor.
     */
    public static final Creator<MsgEvent> CREATOR = new Creator<MsgEvent>() {
        @Override
        public MsgEvent createFromParcel(Parcel in) {
            return new MsgEvent(in);
        }

        @Override
        public MsgEvent[] newArray(int size) {
            // Supplies typed arrays when a Parcel holds a list or array of MsgEvent.
            return new MsgEvent[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getRailName() {
        return railName;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpenid() {
        return openid;
    }

    public String getBattery() {
        return battery;
    }

    public String getData() {
        return data;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getJuphoonAppKey() {
        return juphoonAppKey;
    }

    public String getUsername() {
        return username;
    }

    public String getDevice_username() {
        return device_username;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public long getWait_time() {
        return wait_time;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * The only setter. MqttEventbus flips it between its two posts of the same object, so
     * subscribers that keep the reference see the later value.
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public String toString() {
        // Prints only type, imei, name, action, content, openid, video_type and showDialog. The
        // call set-up fields and the account fields are not printed.
        return "MsgEvent{" +
                "type='" + type + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", action='" + action + '\'' +
                ", content='" + content + '\'' +
                ", openid='" + openid + '\'' +
                ", video_type=" + video_type +
                ", showDialog=" + showDialog +
                '}';
    }
}
