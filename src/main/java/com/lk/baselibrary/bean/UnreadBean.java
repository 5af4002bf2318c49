package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** Unread reminders and chat messages of each of the user's watches. */
public class UnreadBean extends BaseResponse {

    public List<UnreadDevMsg> allDevUnreadList;

    public static class UnreadDevMsg {
        public String imei;
        public int imeiUnreadRemindMsg;
        public int imeiUnreadChatMsg;
    }
}
