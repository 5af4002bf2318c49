/*
 * Holds the family list, whose UuidListBean entries are Parcelable, so a member can travel in an
 * Intent or Bundle; the outer response cannot. The two lists have only getters and stay null when
 * the response lacks them. Each entry writes its four strings to a Parcel, and CREATOR rebuilds it
 * by reading them back in the same order.
 */
package com.midezo.deviceinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The family members bound to a device: those allowed to video-call it (checked) and the others.
 */
public class VideoFamilyResponse extends BaseResponse {

    private List<UuidListBean> checked_uuid_list;
    private List<UuidListBean> unchecked_uuid_list;

    public List<UuidListBean> getChecked_uuid_list() {
        return checked_uuid_list;
    }

    public List<UuidListBean> getUnchecked_uuid_list() {
        return unchecked_uuid_list;
    }

    /**
     * One member, or (with option set) the grid's add or subtract tile.
     */
    public static class UuidListBean implements Parcelable {

        private String uuid;
        private String name;
        private String avator;
        private String option;

        public UuidListBean() {
        }

        /**
         * Reads in exactly the order that writeToParcel writes: uuid, name, avator, option.
         * Swapping any two would put values into the wrong fields.
         */
        protected UuidListBean(Parcel in) {
            uuid = in.readString();
            name = in.readString();
            avator = in.readString();
            option = in.readString();
        }

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getAvator() {
            return avator;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        /**
         * The write order must match the read order of the Parcel constructor. A new field has to
         * be added to both, at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(name);
            dest.writeString(avator);
            dest.writeString(option);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UuidListBean> CREATOR = new Creator<UuidListBean>() {
            @Override
            public UuidListBean createFromParcel(Parcel in) {
                return new UuidListBean(in);
            }

            @Override
            public UuidListBean[] newArray(int size) {
                return new UuidListBean[size];
            }
        };
    }
}
