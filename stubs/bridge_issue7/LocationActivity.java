/* Compile bridge until the issue writing it lands (see README here): the location screen, title bar only. */
package com.dorrelix.location.function.location;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

public class LocationActivity extends BaseActivity {
    @Override
    public int getTitleText() {
        return R.string.app_name;
    }
}
