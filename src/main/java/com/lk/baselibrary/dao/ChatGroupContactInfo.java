/*
 * greenDAO entity for CHAT_GROUP_CONTACT_INFO: a member of a watch's family chat group. The row id
 * is the key; (groupid, openid) is unique, so re-adding a member replaces its row.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity(indexes = {@Index(value = "groupid, openid", unique = true)})
public class ChatGroupContactInfo {

    // Long rather than long, so a new entity can carry null and have SQLite assign the row id on
    // insert.
    @Id
    private Long id;
    // Together with openid it keys the unique index: rows (g1, a) and (g1, b) may both exist, but
    // a second (g1, a) may not.
    private String groupid;
    // Changing openid or groupid on a stored entity and then updating it can collide with another
    // row that already holds the new pair.
    private String openid;
    private String name;
    private String avator;
    private String phone;
    private int type;

    public ChatGroupContactInfo() {
    }

    // Arguments follow field order, id first; pass null as id for a row that is not yet stored.
    public ChatGroupContactInfo(Long id, String groupid, String openid, String name, String avator,
            String phone, int type) {
        this.id = id;
        this.groupid = groupid;
        this.openid = openid;
        this.name = name;
        this.avator = avator;
        this.phone = phone;
        this.type = type;
    }

    // Null until a row id is assigned or set by hand; after a greenDAO insert the DAO writes the
    // new id back here.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
