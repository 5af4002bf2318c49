/* Compile bridge until the issue writing it lands (see README here). */
package com.dorrelix.location.rxfamily;

public abstract class RxSubscriber<T> extends com.dorrelix.mine.rxfamily.RxSubscriber<T> {
}
