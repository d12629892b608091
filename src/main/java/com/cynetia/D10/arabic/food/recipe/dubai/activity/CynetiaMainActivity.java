/*
 * Shows the splash layout without a title bar, then hands control to SplashLaunchRunnable on the
 * main thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

/**
 * The splash screen: shown for two seconds, then SplashLaunchRunnable opens the guide or the
 * main menu.
 */
public class CynetiaMainActivity extends CynetiaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cynetia_splash);
        new Handler().postDelayed(new SplashLaunchRunnable(this), 2000);
    }
}
