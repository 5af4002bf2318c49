/* Stands in for AMap's map SDK (com.amap.api.maps): SDK start-up; the stand-in needs none. */
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }
}
