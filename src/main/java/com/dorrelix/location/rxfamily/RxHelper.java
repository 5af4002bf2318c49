package com.dorrelix.location.rxfamily;

/** io_main(): the request on the io scheduler, the answer on the main thread. */
public class RxHelper extends com.dorrelix.mine.rxfamily.RxHelper {
}
