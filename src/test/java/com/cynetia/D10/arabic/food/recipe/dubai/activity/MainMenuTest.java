/*
 * Robolectric tests of the main menu, run as an OnlineTest. The first test clicks the tab radio
 * buttons and checks that each tab's header shows alone. It also checks that back must be pressed
 * twice to exit and that a relaunch reopens the last chosen tab. The second test checks the banner
 * and full-screen ads and that opening the menu fills the local content store.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends OnlineTest {

    /**
     * A header counts as shown only when VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(CynetiaMainMenuActivity menu, int header) {
        return menu.findViewById(header).getVisibility() == View.VISIBLE;
    }

    private static void back(CynetiaMainMenuActivity menu) {
        // Only an ACTION_DOWN is sent, so the activity must react to back on key down.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndTheLastTabIsRestoredAfterBackTwice() {
        CynetiaMainMenuActivity menu = Host.launch(CynetiaMainMenuActivity.class);
        assertTrue(shown(menu, R.id.header_list_all));
        menu.findViewById(R.id.tab_favor).performClick();
        // Tabs are identified by the tags favor and hot, not by index.
        assertEquals("favor", menu.getTabHost().getCurrentTabTag());
        assertTrue(shown(menu, R.id.header_list_favor));
        assertFalse(shown(menu, R.id.header_list_all));
        menu.findViewById(R.id.tab_hot).performClick();
        assertEquals("hot", menu.getTabHost().getCurrentTabTag());
        assertTrue(shown(menu, R.id.header_list_hot));
        assertFalse(shown(menu, R.id.header_list_favor));

        // The first back press only shows the exit_again toast. The second press follows with no
        // looper time in between, and it finishes the activity.
        back(menu);
        assertFalse(menu.isFinishing());
        assertEquals(menu.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        back(menu);
        assertTrue(menu.isFinishing());

        // A fresh activity must open on hot, so the chosen tab outlives the finished one.
        CynetiaMainMenuActivity again = Host.launch(CynetiaMainMenuActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.tab_hot)).isChecked());
        assertTrue(shown(again, R.id.header_list_hot));
        assertFalse(shown(again, R.id.header_list_all));
    }

    @Test
    public void showsTheAdsAndSyncsTheOfflineListOnResume() {
        Host.launch(CynetiaMainActivity.class); // the splash registers the app with ActivityHelper
        CynetiaMainMenuActivity menu = Host.launch(CynetiaMainMenuActivity.class);
        // The banner stub shows AD followed by the code it was given, so this text shows which ad
        // code the menu passed in.
        assertEquals("AD YOUR_AD_APP_CODE", ((TextView) ((android.view.ViewGroup) menu.findViewById(R.id.menu_ad_view)).getChildAt(0)).getText().toString());
        // The interstitial stub shows an AlertDialog, so a showing dialog means the full-screen ad
        // was shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ContentRepository store = new ContentRepository(RuntimeEnvironment.getApplication());
        // The sync is awaited rather than checked at once. The test polls until
        // getContentList(100, 1, 1) returns 15 items, one full page of the server stub.
        Host.waitFor(() -> store.getContentList(100, 1, 1).size() == 15);
        assertEquals("1", store.getContentList(100, 1, 1).getFirst().getId());
    }
}
