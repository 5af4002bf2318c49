package com.midezo.deviceinfo.activity.add_contact;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The add / edit contact screen (the phone book opens it with the contact's extras); only its
 * title bar so far.
 */
public class AddContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
    }

    @Override
    public int getTitleText() {
        return R.string.title_add_contact;
    }
}
