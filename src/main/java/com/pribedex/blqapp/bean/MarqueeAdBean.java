package com.pribedex.blqapp.bean;

/** One line of the home screen's scrolling notice: its text and the page it opens. */
public class MarqueeAdBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
