/*
 * Gives each fragment an RxLifecycle event stream. Every lifecycle callback pushes its
 * FragmentEvent into one BehaviorSubject, which lifecycle, bindUntilEvent and bindToLifecycle
 * expose so that subscriptions end at a matching event. onCreateView asks the subclass's
 * createView for the view and binds ButterKnife fields to it, and onDestroyView undoes that
 * binding. Visibility changes from setUserVisibleHint (only once a view exists) and from
 * onHiddenChanged both go to onFragmentVisibleChange.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A tab or screen part whose subscriptions end with its lifecycle. onCreateView inflates through
 * createView and binds the fragment's views; onFragmentVisibleChange reports when it is shown or
 * hidden as a tab.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * BehaviorSubject replays the latest event to new subscribers, so a stream bound after RESUME
     * still knows the fragment is resumed.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because getActivity and getContext return null once detached; onDetach does not
        // clear these fields, so they keep the last attached values.
        this.context = context;
        this.activity = getActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding runs after createView so ButterKnife finds the subclass's bound views in the
        // inflated tree; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        return view;
    }

    /** Called when the fragment becomes visible to the user, or stops being visible. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there is no view, so the change is dropped here and is not replayed
        // when the view appears.
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted: a transaction hide reports hidden=true, which means not visible.
        onFragmentVisibleChange(!hidden);
    }

    public void Jump2Activity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    /** Reports a failed request by its error code. */
    public void showToast(int errorCode) {
        // context is set only in onAttach, so call this after attach; the error code fills the
        // placeholder in request_failed_code.
        Toast.makeText(context, context.getString(R.string.request_failed_code, errorCode), Toast.LENGTH_SHORT).show();
    }

    /** Whether the server turned the app's ads on (stored by the splash as "open_ad"). */
    public boolean isOpenAd() {
        // Returns false when the key was never stored.
        return SpHelper.init(context).getBoolean("open_ad", false);
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() hands out a plain Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event opposite the latest one; for example, a stream
        // subscribed after CREATE_VIEW ends at DESTROY_VIEW, and one subscribed after RESUME ends
        // at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Closing events are sent before super and opening ones after it, so bound streams stop
        // while the fragment is still in its current state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // The event is emitted before unbinding, so streams bound to DESTROY_VIEW end before the
        // views are released; the null check covers a view that was never created.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
