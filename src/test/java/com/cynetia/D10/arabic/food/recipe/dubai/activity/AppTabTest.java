/*
 * Tests the app tab. Online it lists three apps, clicking the first opens a view intent to that
 * item's app URL, and clicking the third starts nothing. Offline it shows the fail text once
 * loading ends.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;

import org.junit.Test;

public class AppTabTest extends OnlineTest {

    @Test
    public void listsTheAppsAndOpensAnAppInUse() {
        CynetiaMenuAppActivity apps = Host.launch(CynetiaMenuAppActivity.class);
        Host.waitFor(() -> apps.appList.getCount() == 3);
        // A null view is passed, so the listener gets only the position and id.
        apps.appList.performItemClick(null, 0, 0);
        Intent open = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(((com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData) apps.appList.getItemAtPosition(0)).getAppUrl(), open.getDataString());
        apps.appList.performItemClick(null, 2, 2);
        assertNull(Host.nextStarted());
    }

    @Test
    public void offlineShowsTheFailText() {
        Host.online(false);
        CynetiaMenuAppActivity apps = Host.launch(CynetiaMenuAppActivity.class);
        Host.waitFor(() -> apps.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, apps.failText.getVisibility());
    }
}
