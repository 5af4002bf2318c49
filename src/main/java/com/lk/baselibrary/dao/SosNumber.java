/*
 * One SOS number of a watch.
 */
package com.lk.baselibrary.dao;

public class SosNumber {

    private String phone;

    public SosNumber() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
