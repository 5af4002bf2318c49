/* Compile bridge until issue 6 lands (see README here). */
package com.dorrelix.location.rxfamily;

public abstract class RxSubscriber<T> extends com.dorrelix.mine.rxfamily.RxSubscriber<T> {
}
