/*
 * A message received inside a one-to-one call: its type, its content and the call item.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

public class JCCallMessageEvent {
    private final String type;
    private final String content;
    private final JCCallItem jcCallItem;

    public JCCallMessageEvent(String type, String content, JCCallItem jcCallItem) {
        this.type = type;
        this.content = content;
        this.jcCallItem = jcCallItem;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }
}
