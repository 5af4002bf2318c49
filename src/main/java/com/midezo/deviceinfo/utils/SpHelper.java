package com.midezo.deviceinfo.utils;

/**
 * The step presenter keeps a field of this type and never uses it; the app's store is
 * com.lk.baselibrary.utils.SpHelper.
 */
public class SpHelper {
}
