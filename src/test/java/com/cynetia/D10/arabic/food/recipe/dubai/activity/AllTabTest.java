/*
 * Tests the all-recipes tab. openAll launches the main menu first and then the tab, and waits
 * until loading ends with a given item count. The first page holds 15 items, and scrolling to the
 * end adds 5 more. The tests check this online, offline from the saved first page, with an empty
 * next page, and with no server.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AllTabTest extends OnlineTest {

    private CynetiaMenuAllActivity openAll(int count) {
        Host.launch(CynetiaMainMenuActivity.class);
        CynetiaMenuAllActivity all = Host.launch(CynetiaMenuAllActivity.class);
        // Waiting on both the hidden bar and the count means openAll(0) waits for loading to
        // finish instead of passing at once.
        Host.waitFor(() -> all.loadingBar.getVisibility() == View.GONE && all.allList.getCount() == count);
        return all;
    }

    @Test
    public void onlineListPagesBadgesAndOpensEntries() {
        CynetiaMenuAllActivity all = openAll(15);
        // The more-tab button's top drawable is the badge variant.
        assertEquals(R.drawable.menu_button_more_new, shadowOf(all.moreTabButton.getCompoundDrawables()[1]).getCreatedFromResId());

        Host.scrollToEnd(all.allList);
        Host.waitFor(() -> all.allList.getCount() == 20);
        assertTrue(all.loading);

        // Item 3 opens a view intent to its own link, while item 0 opens the detail screen with id
        // 1.
        Host.item(all.allList, 3).performClick();
        Intent link = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/recipe/fish-tacos", link.getDataString());
        Host.item(all.allList, 0).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(CynetiaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(IntentKeys.ID));
    }

    @Test
    public void offlineShowsTheSavedFirstPageAndLoadMoreFails() {
        openAll(15);
        // The first openAll saves the first page while online; the second runs offline and shows
        // that saved page.
        Host.online(false);
        CynetiaMenuAllActivity offline = openAll(15);
        Host.scrollToEnd(offline.allList);
        // Loading more while offline shows the network error toast and leaves the count at 15.
        // Back online, the same scroll loads the other 5.
        Host.waitFor(() -> offline.getString(R.string.sys_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, offline.allList.getCount());
        Host.online(true);
        Host.scrollToEnd(offline.allList);
        Host.waitFor(() -> offline.allList.getCount() == 20);
    }

    @Test
    public void anEmptyPageOnlineEndsLoadMore() {
        // The server keeps only the newest 15, so the second page comes back empty.
        server.keepNewest(15);
        CynetiaMenuAllActivity all = openAll(15);
        Host.scrollToEnd(all.allList);
        Host.waitFor(() -> all.loadingBar.getVisibility() == View.GONE);
        assertTrue(all.loading);
    }

    @Test
    public void aServerThatAnswersNothingLeavesTheListEmpty() {
        // With the server stopped nothing loads, so openAll(0) waits only for the loading bar.
        server.stop();
        assertEquals(0, openAll(0).allList.getCount());
    }
}
