package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Counts down a watch's body-temperature measurement while its screen is away. Nothing in this
 * build starts it (the temperature screen is not part of it); MqttEventbus stops it when new
 * temperature data arrives.
 */
public class CountDownTempService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
