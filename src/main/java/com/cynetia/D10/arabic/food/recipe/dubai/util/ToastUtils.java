/*
 * Static UI helpers around Toast and dialogs; handleBackKey keeps the last back press in a static
 * field shared by every caller and uses it to pair two presses into an exit.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaMainMenuActivity;

/**
 * Toasts, the press-back-twice exit and the progress dialog.
 */
public final class ToastUtils {

    private static long lastBackTime = 0;

    private ToastUtils() {
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * The first back shows a press-again toast; a second within two seconds stores the current
     * tab and finishes every registered screen and the menu.
     */
    public static void handleBackKey(CynetiaMainMenuActivity activity) {
        long now = System.currentTimeMillis();
        // Because the field starts at 0, the first press always passes this test. Pressing at t
        // and again at t + 1500 exits; pressing again at t + 2500 shows the toast and restarts the
        // window.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            show(activity, R.string.exit_again, Toast.LENGTH_SHORT);
            return;
        }
        // Reset so that a menu relaunched in the same process again needs two presses.
        lastBackTime = 0;
        activity.getSharedPreferences("preferenceTab", Context.MODE_PRIVATE).edit()
                .putString("currentTab", activity.currentTab).commit();
        ActivityHelper.finishAll();
        activity.finish();
    }

    public static AlertDialog createProgressDialog(Activity activity, int resId) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(resId));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
