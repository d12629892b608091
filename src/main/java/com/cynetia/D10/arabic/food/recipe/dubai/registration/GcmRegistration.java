/*
 * Static pair of calls that post the push registration id to the server through ContentCache.send
 * and mirror the outcome in GCMRegistrar's local registered flag.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.registration;

import android.content.Context;

import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.google.android.gcm.GCMRegistrar;

/**
 * Reports the device's push registration id to the app's server and records the answer with
 * GCMRegistrar.
 */
public final class GcmRegistration {

    private GcmRegistration() {
    }

    /** Registers the id with the app's server; true when the server took it. */
    public static boolean register(Context context, String regId) {
        boolean registered = ContentCache.send("/register", "regId", regId);
        GCMRegistrar.setRegisteredOnServer(context, registered);
        return registered;
    }

    /**
     * The server's answer is not read here; the local flag is set to false whatever the server
     * returned.
     */
    public static void unregisterFromServer(Context context, String regId) {
        ContentCache.send("/unregister", "regId", regId);
        GCMRegistrar.setRegisteredOnServer(context, false);
    }
}
