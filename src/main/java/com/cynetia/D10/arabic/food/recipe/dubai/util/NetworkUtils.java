/*
 * Reports connectivity by asking ConnectivityManager for the active network; null info, meaning no
 * active network, reads as offline.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether an active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting also counts as unavailable.
        return info != null && info.isConnected();
    }
}
