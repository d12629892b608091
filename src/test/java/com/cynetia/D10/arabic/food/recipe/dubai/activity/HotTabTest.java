/*
 * Tests the hot tab's week and month views, which are switched by header titles on the main menu
 * activity. ids joins the ids of the shown items so their order can be compared. The week view
 * shows 6 items by likes, and the month view shows 15 plus 2 more on load more. A failed offline
 * load leaves the list in place for the next scroll.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HotTabTest extends OnlineTest {

    private static String ids(CynetiaMenuHotActivity hot) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < hot.hotList.getCount(); i++) {
            ids.append(((DetailData) hot.hotList.getItemAtPosition(i)).getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void weekByLikesThenMonthWithLoadMoreAndOpen() {
        CynetiaMainMenuActivity menu = Host.launch(CynetiaMainMenuActivity.class);
        CynetiaMenuHotActivity hot = Host.launch(CynetiaMenuHotActivity.class);
        Host.waitFor(() -> hot.hotList.getCount() == 6);
        assertEquals("1 3 5 2 4 6", ids(hot));
        assertEquals(View.VISIBLE, hot.weekLine.getVisibility());

        menu.findViewById(R.id.header_list_hot_title_month).performClick();
        Host.waitFor(() -> hot.hotList.getCount() == 15);
        // substring(0, 6) takes the first three ids, "7 13 1".
        assertEquals("7 13 1", ids(hot).substring(0, 6));
        assertEquals(View.VISIBLE, hot.monthLine.getVisibility());
        assertEquals(View.INVISIBLE, hot.weekLine.getVisibility());

        Host.online(false);
        Host.scrollToEnd(hot.hotList);
        // Loading more while offline shows the network error toast; back online, the next scroll
        // adds the other 2.
        Host.waitFor(() -> hot.getString(R.string.sys_network_error).equals(ShadowToast.getTextOfLatestToast()));
        Host.online(true);
        Host.scrollToEnd(hot.hotList);
        Host.waitFor(() -> hot.hotList.getCount() == 17);
        Host.scrollToEnd(hot.hotList);
        // Back at the top, clicking month again reloads the first 15.
        hot.hotList.scrollTo(0, 0);
        menu.findViewById(R.id.header_list_hot_title_month).performClick();
        Host.waitFor(() -> hot.hotList.getCount() == 15);
        Host.scrollToEnd(hot.hotList);
        Host.waitFor(() -> hot.hotList.getCount() == 17);
        Host.online(false);
        // Switching to week while offline only ends the loading; back online, a scroll leaves the
        // page at 1.
        menu.findViewById(R.id.header_list_hot_title_week).performClick();
        Host.waitFor(() -> hot.loadingBar.getVisibility() == View.GONE);
        Host.online(true);
        Host.scrollToEnd(hot.hotList);
        assertEquals(1, hot.page);
        // Item 1 is id 13, which is the month order, so the month list is still shown after the
        // failed switch to week.
        Host.item(hot.hotList, 1).performClick();
        assertEquals("13", Host.follow(CynetiaDetailActivity.class).getIntent().getStringExtra(IntentKeys.ID));
    }
}
