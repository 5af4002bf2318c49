/*
 * Loads the device's class times from the server into ten text fields in a fixed order, lets each
 * field be edited through a 24-hour time picker, and sends all ten back as one comma-separated
 * string. Injection must happen first in onCreate, because every request reads the device and the
 * user from the data cache.
 */
package com.pribedex.blqapp.activities.time_table.set_time;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.TimeTableResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.pribedex.blqapp.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The class times of the current watch: the four morning classes and after class, the same for
 * the afternoon. A tap on a time picks a new one; save stores all ten with the watch.
 */
public class SetTableTimeActivity extends BaseActivity {

    /**
     * fields() lists these ten in this same order, which is the order the server's times are read
     * into them and saved back.
     */
    TextView tvAmFirst, tvAmSecond, tvAmThird, tvAmFour, tvAmAfter;
    TextView tvPmFirst, tvPmSecond, tvPmThird, tvPmFour, tvPmAfter;

    @Inject
    JokeNetApi netApi;
    @Inject
    RxHelper<ActivityEvent> rxHelper;
    @Inject
    DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_table_time);
        DaggerSetTableTimeComponent.builder().appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule()).activityModule(new ActivityModule(this, this)).build().inject(this);
        titlebarSetLeftFinish();
        UserInfo user = dataCache.getUser();
        // Only onSuccess is handled here, so on a failed load this code sets no field.
        rxHelper.getFlowable(netApi.getTimeTable(dataCache.getDevice().getImei(), user.getOpenid(), user.getAccesstoken()), this)
                .subscribe(new ResponseSubscriber<TimeTableResponse>() {
                    @Override
                    public void onSuccess(TimeTableResponse response) {
                        List<String> times = response.getTimes();
                        TextView[] fields = fields();
                        // Stops at the shorter of the two: with 7 times, the last three fields
                        // keep their text; with 12, the extra two are ignored.
                        for (int i = 0; i < fields.length && i < times.size(); i++) {
                            fields[i].setText(times.get(i));
                        }
                    }
                });
    }

    private TextView[] fields() {
        return new TextView[]{tvAmFirst, tvAmSecond, tvAmThird, tvAmFour, tvAmAfter,
                tvPmFirst, tvPmSecond, tvPmThird, tvPmFour, tvPmAfter};
    }

    /**
     * The save button and the ten time fields share this handler; the view id decides which path
     * runs.
     */
    void onTimeSetItemClick(View view) {
        if (view.getId() == R.id.save) {
            save();
            return;
        }
        TextView field = (TextView) view;
        // An empty field starts the picker at 8:00; otherwise the text is split on ':', so "07:45"
        // gives hour 7 and minute 45.
        String[] time = TextUtils.isEmpty(field.getText()) ? new String[]{"8", "0"} : field.getText().toString().split(":");
        // The picker writes back zero-padded 24-hour text, so hour 9 and minute 5 become "09:05";
        // Locale.US keeps the digits ASCII whatever the device language.
        new TimePickerDialog(this, (picker, hour, minute) -> field.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    private void save() {
        List<String> times = new ArrayList<>();
        // Empty fields are kept as empty strings, so the joined text always has ten entries and
        // nine commas, such as "08:00,,09:00,...".
        for (TextView field : fields()) {
            times.add(field.getText().toString());
        }
        UserInfo user = dataCache.getUser();
        // The loading dialog is dismissed in both outcomes; only success closes the screen, so a
        // failed save keeps the edits for another try.
        showLoading(R.string.saving);
        rxHelper.getFlowable(netApi.saveTimeTable(dataCache.getDevice().getImei(), user.getOpenid(), user.getAccesstoken(),
                String.join(",", times)), this).subscribe(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                dismissLoadingDialog();
                showShortToast(response.getMsg());
                finish();
            }

            @Override
            public void onFailure(BaseResponse response) {
                dismissLoadingDialog();
                showShortToast(response.getMsg());
            }
        });
    }

    @Override
    public int getTitleText() {
        return R.string.title_set_table_time;
    }
}
