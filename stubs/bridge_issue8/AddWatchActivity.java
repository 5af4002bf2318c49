/* Compile bridge until issue 7 lands (see README here): the screen's title bar only. */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

public class AddWatchActivity extends BaseActivity {
    @Override
    public int getTitleText() {
        return R.string.app_name;
    }
}
