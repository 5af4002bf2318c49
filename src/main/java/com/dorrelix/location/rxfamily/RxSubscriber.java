package com.dorrelix.location.rxfamily;

/** Observer of a server answer: code 0 goes to onNormal, any other code to onAbnormal. */
public abstract class RxSubscriber<T> extends com.dorrelix.mine.rxfamily.RxSubscriber<T> {
}
