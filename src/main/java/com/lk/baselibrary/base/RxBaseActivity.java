/*
 * Gives each activity an RxLifecycle event stream: its lifecycle callbacks feed one
 * BehaviorSubject, which lifecycle, bindUntilEvent and bindToLifecycle expose. onCreate emits
 * CREATE and then calls the subclass's daggerInit and titleInit, in that order. Helpers hide the
 * title bar, start activities and tint the status bar.
 */
package com.lk.baselibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A screen whose subscriptions end with its lifecycle. onCreate builds its Dagger graph
 * (daggerInit) before the subclass inflates anything, then lets it set up its title (titleInit).
 */
public abstract class RxBaseActivity extends FragmentActivity implements LifecycleProvider<ActivityEvent> {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract void daggerInit();

    public abstract void titleInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before daggerInit, so anything bound during injection or title setup
        // already sees the created state.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        daggerInit();
        titleInit();
    }

    public void setNotitlbar() {
        // requestWindowFeature must run before content is set, so subclasses call this before
        // their setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void Jump2Activity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Colours the status bar; a negative alpha keeps the colour as it is. */
    public void setStatusColor(int color, int alpha) {
        if (alpha >= 0) {
            // Replaces the top byte with the alpha, capped at 255. For example, colour 0xFF3366CC
            // with alpha 128 becomes 0x803366CC.
            color = (color & 0x00FFFFFF) | (Math.min(alpha, 255) << 24);
        }
        getWindow().setStatusBarColor(color);
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends a stream at the event opposite its start; for example, a stream
        // subscribed after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Closing events are sent before super and opening ones after it, so streams stop before
        // the activity leaves its current state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
