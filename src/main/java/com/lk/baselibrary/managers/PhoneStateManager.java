/*
 * Registers one shared PhoneStateListener with the system only while the callback list is
 * non-empty, and passes each call-state change on to every added callback in the order they were
 * added. Both the list and the listener belong to the instance, so every add must be matched by a
 * remove on the same instance.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the phone's call state (idle, ringing, off-hook) to its callbacks while at least one is
 * added.
 */
public class PhoneStateManager {

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String incomingNumber);
    }

    private final TelephonyManager telephonyManager;
    private final List<PhoneStateCallback> callbacks = new ArrayList<>();
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Iterates over a copy, so a callback may add or remove callbacks, itself included,
            // during dispatch without a ConcurrentModificationException.
            for (PhoneStateCallback callback : new ArrayList<>(callbacks)) {
                callback.onCallStateChanged(state, phoneNumber);
            }
        }
    };

    public PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void addStateCallback(PhoneStateCallback callback) {
        // Listening starts on the first add. Adding the same callback twice stores it twice, so it
        // is then called twice for each change.
        if (callbacks.isEmpty()) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        callbacks.add(callback);
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        callbacks.remove(callback);
        // Listening stops once the last callback is gone. remove drops only one occurrence of a
        // callback that was added twice.
        if (callbacks.isEmpty()) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
