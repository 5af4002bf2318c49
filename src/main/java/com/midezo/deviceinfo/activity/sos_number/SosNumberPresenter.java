/*
 * Loads the current watch's SOS slots as soon as it is built (the screen never asks) and saves
 * them. The screen's rows edit the SosNumber objects handed to setListData, so save sends what
 * was typed.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.SosNumber;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.SosNumberResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the slot list that the screen edits. onStart fills it, and save reads it back.
 */
public class SosNumberPresenter extends RxBasePresenter<SosNumberContract.IView, ActivityEvent>
        implements SosNumberContract.IPresenter {

    private final JokeNetApi netApi;
    private final DataCache dataCache;
    /**
     * Empty until the load answers, so a save before then sends an empty string.
     */
    private List<SosNumber> numbers = new ArrayList<>();

    @Inject
    public SosNumberPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, rxHelper);
        this.netApi = netApi;
        this.dataCache = dataCache;
        // Runs last, after netApi and dataCache are set, because the request reads both. Building
        // the presenter therefore sends the load.
        onStart();
    }

    /** Loads the slots; the answer arrives after the screen has built its list. */
    @Override
    public void onStart() {
        mRxHelper.getFlowable(netApi.getSosNumbers(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<SosNumberResponse>() {
                    @Override
                    public void onSuccess(SosNumberResponse response) {
                        numbers = response.getData();
                        // The view gets the same list object that is stored here, which lets save
                        // send the edits made in the rows.
                        mView.setListData(numbers);
                    }
                });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void save() {
        List<String> phones = new ArrayList<>();
        for (SosNumber number : numbers) {
            // A null phone becomes an empty entry and every other phone is trimmed, so each slot
            // keeps its place. For example, " 123 ", null and "456" join to "123,,456".
            phones.add(number.getPhone() == null ? "" : number.getPhone().trim());
        }
        // Every request carries the cached device's IMEI with the user's openid and token.
        mRxHelper.getFlowable(netApi.saveSosNumbers(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken(), TextUtils.join(",", phones)), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // A refusal is handled like a success: the loading dialog closes and the
                        // server's message is shown.
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling runs, the loading dialog closes and a fixed
                        // failure notice is shown in place of a server message.
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.showShortToast("保存失败，请稍后再试");
                    }
                });
    }
}
