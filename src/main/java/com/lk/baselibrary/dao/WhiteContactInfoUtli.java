/*
 * A contact in a watch's phone book (white list). type 1 is a family member (an app user with an
 * openid), others are plain contacts; identity is "admin" for the watch's administrator.
 */
package com.lk.baselibrary.dao;

public class WhiteContactInfoUtli {

    private String id;
    private String openid;
    private String name;
    private String phone;
    private String identity;
    private int type;
    private int relationship_image_id;

    public WhiteContactInfoUtli() {
    }

    public String getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelationship_image_id() {
        return relationship_image_id;
    }
}
