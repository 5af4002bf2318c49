/*
 * Builds one check box per member passed in the "memebers" extra, tagging each box with its member
 * so confirm can read the choice back. confirm sends editVideoFamily the checked members' uuids
 * joined with commas, together with the cached user's openid and access token and the current
 * device's imei, and passes the "do_option" extra as the operation. On success the chosen members
 * go back to the caller with RESULT_OK and the screen closes. On a refusal the server's message is
 * toasted and the screen stays open.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse.UuidListBean;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of the "memebers" extra with a check box each; confirming allows ("do_option"
 * add) or stops (subtract) video calls of the checked ones on the server and returns them under
 * "memebers" with RESULT_OK.
 */
public class AddOrSubtractFamilyActivity extends BaseActivity {

    /**
     * Kept in display order, so confirm can walk every box without searching the layout.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_subtract_family);
        titlebarSetLeftFinish();
        // The caller must supply this list; the loop below iterates it directly.
        List<UuidListBean> members = getIntent().getParcelableArrayListExtra("memebers");
        LinearLayout list = findViewById(R.id.ll_family_members);
        for (UuidListBean member : members) {
            CheckBox box = new CheckBox(this);
            box.setText(member.getName());
            // The tag carries the member itself, so confirm recovers the whole bean without a
            // parallel list.
            box.setTag(member);
            list.addView(box);
            boxes.add(box);
        }
        findViewById(R.id.btn_family_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    public int getTitleText() {
        // Any do_option other than "add", including a missing one, shows the subtract title.
        return "add".equals(getIntent().getStringExtra("do_option")) ? R.string.video_member_add : R.string.video_member_subtract;
    }

    private void confirm() {
        ArrayList<UuidListBean> chosen = new ArrayList<>();
        List<String> uuids = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                chosen.add((UuidListBean) box.getTag());
                // Example: checking members with uuids a and c gives the parameter "a,c"; with
                // none checked, TextUtils.join gives an empty string.
                uuids.add(((UuidListBean) box.getTag()).getUuid());
            }
        }
        UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
        String imei = MyApplication.getAppComponent().getDataCache().getDevice().getImei();
        new RxHelper<ActivityEvent>().getFlowable(new BaseModule().provideNetApi(MyApplication.getAppComponent().provideRetrofit())
                        .editVideoFamily(user.getOpenid(), user.getAccesstoken(), imei,
                                getIntent().getStringExtra("do_option"), TextUtils.join(",", uuids)), this)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("memebers", chosen));
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        showShortToast(response.getMsg());
                    }
                });
    }
}
