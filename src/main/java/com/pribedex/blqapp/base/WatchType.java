package com.pribedex.blqapp.base;

/** The kind of watch a screen is set up for. */
public enum WatchType {
    WITH_OUT_VIDEOCALL
}
