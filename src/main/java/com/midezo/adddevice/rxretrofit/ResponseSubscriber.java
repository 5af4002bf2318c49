package com.midezo.adddevice.rxretrofit;

/**
 * The add-device module's name for the app's response subscriber: code 0 goes to onSuccess, any
 * other code to onFailure, a transport failure to onError.
 */
public abstract class ResponseSubscriber<T> extends com.midezo.deviceinfo.rxretrofit.ResponseSubscriber<T> {
}
