/*
 * Process-wide singleton that checks connectivity and records whether a full-screen ad is
 * currently showing.
 */
package com.drateno.mas.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drateno.mas.Yodo1MasLog;

public class Yodo1MasHelper {

    private static final Yodo1MasHelper INSTANCE = new Yodo1MasHelper();

    /**
     * Volatile so each thread reads the latest value from updateFullScreenAdState.
     */
    public volatile boolean isFullScreenAdShowing;

    public static Yodo1MasHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNetWorkEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity manager and a missing active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void updateFullScreenAdState(Activity activity, boolean showing) {
        isFullScreenAdShowing = showing;
        Yodo1MasLog.d("Yodo1MasHelper", "full-screen ad showing: " + showing + " (" + activity + ")");
    }
}
