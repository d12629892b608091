// Stand-in of the ad service's full-screen ad: a plain dialog with the ad code it was given.
package com.cynetia.ads.widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the given ad code in a dialog that the user closes.
 */
public class InterstitialAd {

    private final Activity activity;
    private final String adCode;

    public InterstitialAd(Activity activity, String adCode) {
        this.activity = activity;
        this.adCode = adCode;
    }

    public void show() {
        new AlertDialog.Builder(activity).setMessage("AD " + adCode)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
