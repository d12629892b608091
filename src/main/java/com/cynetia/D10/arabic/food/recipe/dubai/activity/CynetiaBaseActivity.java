/*
 * Common parent for the app's activities. On creation each instance passes itself to
 * ActivityHelper.addActivity right after the platform's own setup. The other lifecycle and key
 * callbacks only forward to Activity. Subclasses get the registration by calling super.onCreate,
 * and each subclass shown here does so first.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cynetia.D10.arabic.food.recipe.dubai.util.ActivityHelper;

public class CynetiaBaseActivity extends Activity {

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onCreate(android.os.Bundle)
    // ---------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, so a subclass that overrides onCreate without
        // calling super is never handed to ActivityHelper.
        ActivityHelper.addActivity(this);
    }
    
    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onDestroy()
    // ---------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // Only forwards to the platform; nothing here undoes the call made in onCreate.
        super.onDestroy();
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
    // ---------------------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left to the platform default, so the back key finishes the activity
        // unless a subclass overrides this.
        return super.onKeyDown(keyCode, event);
    }
    
    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onPause()
    // ---------------------------------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onResume()
    // ---------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
    }

}
