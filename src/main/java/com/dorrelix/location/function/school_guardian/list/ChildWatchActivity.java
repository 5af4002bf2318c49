/*
 * The device's safe areas (INTENT_IMEI). The title bar's right button adds one, a tap on a row edits it; both
 * go through EditRalisAddressActivity, whose choose_address is saved on the server and the list reloaded.
 */
package com.dorrelix.location.function.school_guardian.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.function.school_guardian.edit_watch_address.EditRalisAddressActivity;
import com.dorrelix.location.retrofit.LocationApis;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list rows and the rails list in step, and remembers which area is being edited across
 * the trip to EditRalisAddressActivity, because the returned choose_address carries no id.
 */
public class ChildWatchActivity extends BaseActivity {

    /**
     * Same order as the adapter rows, so a row position indexes straight into it; load() replaces
     * both together.
     */
    private final List<Rails> rails = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * editingId is set just before the edit screen opens and read back in onActivityResult: empty
     * for a new area, the tapped area's id otherwise, matching saveRails' rule for id.
     */
    private String imei, editingId;
    private UserInfo user;

    @Override
    public int getTitleText() {
        return R.string.module_location_rails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_rails_list);
        imei = getIntent().getStringExtra("INTENT_IMEI");
        // The screen expects a signed-in user, since load() and the save both read its openid and
        // access token.
        user = MyApplication.getAppComponent().getDataCache().getUser();
        titlebarView.setRightBtnText(false, "添加");
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                editingId = "";
                startActivityForResult(new Intent(ChildWatchActivity.this, EditRalisAddressActivity.class), 1);
            }
        });
        ListView list = findViewById(R.id.lv_rails);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            editingId = rails.get(position).getId();
            // The tapped area goes along as the query_radils extra; add and edit both use request
            // code 1, so onActivityResult does not check the code.
            startActivityForResult(new Intent(this, EditRalisAddressActivity.class).putExtra("query_radils", rails.get(position)), 1);
        });
        load();
    }

    private void load() {
        // bindToLifecycle ties the request to this activity's lifecycle, so an answer that arrives
        // after the screen ends does not reach its views.
        LocationApis.get().queryRails(imei, user.getOpenid(), user.getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscriber<Rails.ListResponse>() {
                    @Override
                    public void onNormal(Rails.ListResponse value) {
                        // Replaces rather than appends, so a reload after each save never
                        // duplicates rows; an area at Park St with radius 500 shows as "Park St
                        // 500米".
                        rails.clear();
                        rails.addAll(value.getData());
                        adapter.clear();
                        for (Rails r : rails) {
                            adapter.add(r.getAddress() + "  " + r.getRadius() + "米");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one that returns no data, saves nothing and leaves the list as it
        // is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ChooseAddress area = data.getParcelableExtra("choose_address");
        // The int cast truncates the radius to whole metres, so 150.9 is sent as 150.
        LocationApis.get().saveRails(imei, user.getOpenid(), user.getAccesstoken(), editingId, area.getAddress(),
                area.getLat(), area.getLog(), (int) area.getRadius())
                .compose(RxHelper.io_main())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse value) {
                        // Reloads from the server after a successful save, so the list shows the
                        // stored areas, a newly added one included.
                        load();
                    }
                });
    }
}
