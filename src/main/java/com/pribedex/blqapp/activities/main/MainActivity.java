/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing,
 * except that a more tab already added is replaced by a fresh one each time it is shown. The radio
 * group's checked id maps through TAB_IDS to an index in tabs, and showTab keeps current and the
 * visibility hints in step. On creation it listens for chat-count events and rebuilds the local
 * device table from the server, refreshing the home tab when the IMEI set changes.
 */
package com.pribedex.blqapp.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.fragments.active_fragment.ActiveFragment;
import com.pribedex.blqapp.fragments.lesson_fragment.LessonFragment;
import com.pribedex.blqapp.fragments.more.HomeMoreFragment;
import com.pribedex.blqapp.fragments.new_homefragment.TxNewHomeFragment;
import com.pribedex.blqapp.net.HomeNetApi;
import com.pribedex.blqapp.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;
import java.util.TreeSet;

/**
 * The main screen: the tab bar (getRdGroup) over the tab shown (home, lessons, activities, more),
 * and the device list refresh that the tabs ask for.
 */
public class MainActivity extends RxBaseActivity {

    /**
     * Radio button ids in the same order as tabs, so an id's index here is the tab index.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_lesson, R.id.rb_active, R.id.rb_more};

    private DataCache dataCache;
    private HomeNetApi api;
    private View rdGroup;
    private TxNewHomeFragment homeFragment;
    private Fragment[] tabs;
    /**
     * The tab last shown; set by the first showTab in onCreate, so onResume can use it.
     */
    private Fragment current;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rdGroup = findViewById(R.id.rd_group);
        homeFragment = TxNewHomeFragment.newInstance(1);
        tabs = new Fragment[]{homeFragment, LessonFragment.newInstance(), ActiveFragment.newInstance(), HomeMoreFragment.newInstance()};
        showTab(0);
        ((RadioGroup) rdGroup).setOnCheckedChangeListener((group, checkedId) -> {
            // A checked id not in TAB_IDS matches no index and leaves the shown tab as it is.
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        // Registered here and unregistered in onDestroy, so onEvent receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        getChatGroupMembers();
    }

    @Override
    public void daggerInit() {
        dataCache = MyApplication.getAppComponent().getDataCache();
        api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }

    @Override
    public void titleInit() {
    }

    /** Shows the tab at index and tells the tabs which of them the user sees. */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // Only a more tab that was already added is removed; the first visit just adds the
        // existing instance.
        if (index == 3 && fm.getFragments().contains(tabs[3])) {
            // the more tab picks its watch when it is made: made anew, it acts on the current watch
            tx.remove(tabs[3]);
            tabs[3] = HomeMoreFragment.newInstance();
        }
        Fragment next = tabs[index];
        // Every other added tab is hidden, not removed, so its state and web page survive tab
        // switches.
        for (Fragment tab : tabs) {
            if (tab != next && fm.getFragments().contains(tab)) {
                tx.hide(tab);
            }
        }
        if (fm.getFragments().contains(next)) {
            tx.show(next);
        } else {
            tx.add(R.id.fl_main_content, next);
        }
        // commitNow applies the changes before returning, so the visibility hints below see the
        // fragments already shown or added.
        tx.commitNow();
        if (current != null && current != next) {
            current.setUserVisibleHint(false);
        }
        current = next;
        // On the first call, from onCreate, the view may not exist yet; onResume sets the hint
        // then.
        if (next.getView() != null) {
            next.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        current.setUserVisibleHint(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public View getRdGroup() {
        return rdGroup;
    }

    /** Back (also sent with a null event by the activities tab's close button) goes back in a web tab first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the lesson and activities tabs hold web views; other tabs fall through to the
            // normal back handling.
            WebView web = current instanceof ActiveFragment ? ((ActiveFragment) current).getWbActive()
                    : current instanceof LessonFragment ? ((LessonFragment) current).getWbActive() : null;
            if (web != null && web.canGoBack()) {
                web.goBack();
                return true;
            }
            // A null event marks the close-button call; it goes straight to onBackPressed instead
            // of to the superclass.
            if (event == null) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.eventType == Event.EventType.ChatNumber) {
            // For ChatNumber events, data must be an Integer, or the cast throws.
            homeFragment.setChatNumber((Integer) event.data);
        }
    }

    /**
     * Rewrites the device table from the server's list of the user's devices; when the set of devices
     * changed, the home tab shows the new set.
     */
    public void getChatGroupMembers() {
        UserInfo user = dataCache.getUser();
        if (user == null) {
            // Without a signed-in user, no request is made and the device table stays as it is.
            return;
        }
        api.getDevices(user.getOpenid(), user.getOpenid(), user.getAccesstoken())
                .compose(this.<DeviceResponse>bindToLifecycle())
                .compose(RxHelper.<DeviceResponse>io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse value) {
                        DeviceInfoDao dao = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao();
                        // The IMEI set is taken before the wipe, so a change can be detected
                        // afterwards.
                        Set<String> before = imeis(dao);
                        // Wiping first means any device missing from this answer is dropped from
                        // the table.
                        dao.deleteAll();
                        if (value.getOwnedDevices() != null) {
                            dao.insertOrReplaceInTx(value.getOwnedDevices());
                        }
                        if (value.getChatGroupDevices() != null) {
                            // Inserted after the owned devices, so a chat-group row with the same
                            // key replaces the owned one.
                            dao.insertOrReplaceInTx(value.getChatGroupDevices());
                        }
                        // The sets compare by content, not order: before {A, B} and after {B, A}
                        // skip the update, while {A} to {A, C} refreshes the home tab if its view
                        // exists.
                        if (!before.equals(imeis(dao)) && homeFragment.getView() != null) {
                            homeFragment.updateDevices();
                        }
                    }
                });
    }

    private static Set<String> imeis(DeviceInfoDao dao) {
        Set<String> imeis = new TreeSet<>();
        for (DeviceInfo device : dao.loadAll()) {
            imeis.add(device.getImei());
        }
        return imeis;
    }
}
