/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager; no active network at all counts as not connected.
 */
package com.fenmetra.apfastbrowser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    /**
     * Returns whether the device has an active network that is connected
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
