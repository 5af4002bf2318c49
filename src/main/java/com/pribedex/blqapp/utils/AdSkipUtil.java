/*
 * A mini-program id takes priority and opens that program's release build in WeChat. With no id
 * but a URL, the in-app web screen opens it and shows the item's title. With neither, the tap does
 * nothing. Callers share one instance through getInstance().
 */
package com.pribedex.blqapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrelix.mine.function.web.AdTxWebActivity;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Opens what a promotion points at: its WeChat mini program, else its web page. */
public class AdSkipUtil {

    /**
     * The class holds no other state, so one eagerly created instance serves all callers.
     */
    private static final AdSkipUtil INSTANCE = new AdSkipUtil();

    public static AdSkipUtil getInstance() {
        return INSTANCE;
    }

    /** place names where the promotion was tapped (e.g. "main_service_zone"). */
    public void dealSkipAd(AdConfigurationResponse.AdItemBean item, String place, Activity activity) {
        // TextUtils.isEmpty treats null and an empty value alike, so either one counts as no mini
        // program.
        if (!TextUtils.isEmpty(item.getSmallProgramId())) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = item.getSmallProgramId();
            req.path = item.getSmallProgramPath();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // A new API handle is created for each tap, tied to the given activity.
            WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID").sendReq(req);
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            activity.startActivity(new Intent(activity, AdTxWebActivity.class)
                    .putExtra("adUrl", item.getUrl()).putExtra("adTitle", item.getTitle()));
        }
    }
}
