/*
 * Loads the current watch's contacts from the server and splits them by type into a family group
 * (type 1) and an others group, dropping empty groups, so the list has zero, one or two rows. Each
 * row is a ContactGroupItemHolder wired back to this activity for transfer and delete callbacks.
 * The right title button flips deleteMode and redraws all rows. Every server call goes through
 * request, and each success path calls load again so the list follows the server.
 */
package com.midezo.deviceinfo.activity.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.holder.ContactGroupItemHolder;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.ContactListResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The current watch's phone book in two groups, family members (type 1) and other contacts, each
 * shown by a ContactGroupItemHolder. A member's popup transfers the admin role, edits or
 * deletes; the title button switches delete mode, in which a tap deletes the contact. Every
 * change is sent to the server and the book is loaded again.
 */
public class DeviceContactActivity extends BaseActivity implements ContactGroupItemHolder.OnTransferListener,
        ContactGroupItemHolder.OnDeleteContact, ContactGroupItemHolder.OnDeleteContactFromListListener {

    /**
     * The cache and API are created once per activity; user and device are read from the cache at
     * each call, so a change made through updateDevice is seen.
     */
    private final DataCache cache = MyApplication.getAppComponent().getDataCache();
    private final JokeNetApi netApi = new BaseModule().provideNetApi(MyApplication.getAppComponent().provideRetrofit());
    /**
     * Each inner list is one group row; load clears it and adds at most two.
     */
    private final List<List<WhiteContactInfoUtli>> groups = new ArrayList<>();
    private RecyclerView.Adapter<ContactGroupItemHolder> adapter;
    /**
     * Read at bind time, so a toggle takes effect only after notifyDataSetChanged.
     */
    private boolean deleteMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        titlebarView.setRightBtnText(false, R.string.contact_delete_mode);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                // Toggling swaps the button label between mode and done, and rebinds every row so
                // each holder shows or hides its delete state.
                deleteMode = !deleteMode;
                titlebarView.setRightBtnText(false, deleteMode ? R.string.contact_delete_done : R.string.contact_delete_mode);
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView list = findViewById(R.id.rv_contact_groups);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<ContactGroupItemHolder>() {
            @Override
            public ContactGroupItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ContactGroupItemHolder holder = new ContactGroupItemHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_contact_group, parent, false), context);
                holder.setOnTransferListener(DeviceContactActivity.this);
                holder.setOnDeleteContact(DeviceContactActivity.this);
                holder.setOnDeleteContactFromListListener(DeviceContactActivity.this);
                return holder;
            }

            @Override
            public void onBindViewHolder(ContactGroupItemHolder holder, int position) {
                // Identity is read from the cache on each bind, so after a transfer the rebind
                // that follows load shows the new role.
                holder.setIdentity(cache.getDevice().getIdentity());
                holder.bindData(position, groups);
                holder.setIsShowDelte(deleteMode, true);
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        request(netApi.getContacts(imei(), cache.getUser().getOpenid(), cache.getUser().getAccesstoken()), response -> {
            List<WhiteContactInfoUtli> family = new ArrayList<>();
            List<WhiteContactInfoUtli> others = new ArrayList<>();
            // Example: contacts of types 1, 2, 1 give family [first, third] and others [second];
            // with no type-1 contacts only the others row remains.
            for (WhiteContactInfoUtli contact : ((ContactListResponse) response).getData()) {
                (contact.getType() == 1 ? family : others).add(contact);
            }
            // Cleared only after a successful response, so a failed load leaves the old list
            // shown.
            groups.clear();
            if (!family.isEmpty()) {
                groups.add(family);
            }
            if (!others.isEmpty()) {
                groups.add(others);
            }
            adapter.notifyDataSetChanged();
        });
    }

    private String imei() {
        return cache.getDevice().getImei();
    }

    /** Sends the change; on success shows the server's message and runs done, else its refusal. */
    private void request(Flowable<? extends BaseResponse> call, io.reactivex.functions.Consumer<BaseResponse> done) {
        new RxHelper<ActivityEvent>().getFlowable(call, this).subscribe(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Consumer.accept may throw a checked exception; it is routed to the subscriber's
                // error path instead of escaping onSuccess.
                try {
                    done.accept(response);
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onFailure(BaseResponse response) {
                // A refusal only toasts; load is not called, so the list stays as it was.
                showShortToast(response.getMsg());
            }
        });
    }

    @Override
    public void transferAdmin(WhiteContactInfoUtli contactInfo, int type) {
        request(netApi.transferAdmin(imei(), cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                contactInfo.getOpenid()), response -> {
            DeviceInfo device = cache.getDevice();
            // After the admin role passes to the contact, the current user is stored as a plain
            // member in the cached device, so later binds show that role.
            device.setIdentity("member");
            cache.updateDevice(device);
            showShortToast(response.getMsg());
            load();
        });
    }

    @Override
    public void deleteContact(WhiteContactInfoUtli contactInfo) {
        request(netApi.deleteContact(imei(), cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                contactInfo.getId()), response -> {
            showShortToast(response.getMsg());
            load();
        });
    }

    @Override
    public void deleteContactByList(WhiteContactInfoUtli contactInfo, boolean isRefresh) {
        // Deleting from the list in delete mode takes the same path as the popup; isRefresh is
        // ignored because load always follows a successful delete.
        deleteContact(contactInfo);
    }

    @Override
    public int getTitleText() {
        return R.string.title_contact;
    }
}
