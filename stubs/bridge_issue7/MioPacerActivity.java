/* Compile bridge until the issue writing it lands (see README here): the screen's title bar only. */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

public class MioPacerActivity extends BaseActivity {
    @Override
    public int getTitleText() {
        return R.string.app_name;
    }
}
