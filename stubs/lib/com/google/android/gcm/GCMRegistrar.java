// Stand-in of the GCM client library (no client jar is served): keeps the registration id in
// preferences and answers register/unregister by delivering an intent to the app's service.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * Registration helper of the push service stand-in. The app's service is the class named
 * GCMIntentService in the app's package.
 */
public final class GCMRegistrar {

    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8");
        }
    }

    public static void checkManifest(Context context) {
        try {
            // This stub only requires the GCMIntentService service to be declared; the GCM
            // library's checkManifest instead checks the app's C2D_MESSAGE permission and its
            // broadcast receivers.
            context.getPackageManager().getServiceInfo(service(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("No GCMIntentService declared in the manifest", e);
        }
    }

    public static String getRegistrationId(Context context) {
        return preferences(context).getString("regId", "");
    }

    public static void setRegistrationId(Context context, String regId) {
        preferences(context).edit().putString("regId", regId).commit();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return preferences(context).getBoolean("onServer", false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean("onServer", flag).commit();
    }

    /** Hands a new registration id for the given senders to the app's service. */
    public static void register(Context context, String... senderIds) {
        // No request leaves the device here: a random UUID goes straight to the app's service as
        // the id. The GCM library instead asks the push service, and the id arrives later in a
        // broadcast.
        context.startService(new Intent(ACTION_REGISTRATION).setComponent(service(context))
                .putExtra("registration_id", UUID.randomUUID().toString()));
    }

    /** Tells the app's service that its registration id is gone. */
    public static void unregister(Context context) {
        context.startService(new Intent(ACTION_REGISTRATION).setComponent(service(context))
                .putExtra("unregistered", context.getPackageName()));
    }

    private static ComponentName service(Context context) {
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }
}
