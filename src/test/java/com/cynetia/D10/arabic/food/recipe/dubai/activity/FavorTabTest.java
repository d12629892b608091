/*
 * Tests favourites. It covers toggling the favourite button on the detail screen, opening and
 * cancelling entries in the favourites tab until the empty text shows, and paging the tab over a
 * list saved directly with ContentRepository. detail launches the screen and waits for its recipe
 * info to be loaded, and toggle clicks the button and checks the new icon and toast.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

public class FavorTabTest extends OnlineTest {

    private static CynetiaDetailActivity detail(String id) {
        CynetiaDetailActivity detail = Host.launch(new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailActivity.class)
                .putExtra(IntentKeys.ID, id).putExtra(IntentKeys.TITLE, "Recipe " + id));
        // Waits until the loaded recipe info carries an id, so the favourite button acts on a
        // loaded recipe.
        Host.waitFor(() -> detail.recipeInfo.getId() != null);
        return detail;
    }

    private static void toggle(CynetiaDetailActivity detail, int icon, int toast) {
        detail.favorButton.performClick();
        assertEquals(icon, shadowOf(detail.favorButton.getDrawable()).getCreatedFromResId());
        assertEquals(detail.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesInTheDetail() {
        CynetiaDetailActivity detail = detail("2");
        toggle(detail, R.drawable.button_favor_cancel, R.string.detail_favor_success);
        // A second detail screen for the same id shows the cancel icon, so the favourite was
        // stored and not kept only by the first screen.
        assertEquals(R.drawable.button_favor_cancel, shadowOf(detail("2").favorButton.getDrawable()).getCreatedFromResId());
        toggle(detail, R.drawable.button_favor, R.string.detail_favor_cancel);
    }

    @Test
    public void favouritesListOpensAndCancelsDownToEmpty() {
        CynetiaDetailActivity unknown = Host.launch(new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailActivity.class)
                .putExtra(IntentKeys.ID, "999").putExtra(IntentKeys.TITLE, "Gone"));
        // Recipe 999 loads nothing, and clicking favourite there shows no toast.
        Host.waitFor(() -> unknown.progressBar.getVisibility() == View.GONE);
        unknown.favorButton.performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        toggle(detail("2"), R.drawable.button_favor_cancel, R.string.detail_favor_success);
        toggle(detail("5"), R.drawable.button_favor_cancel, R.string.detail_favor_success);
        Host.launch(CynetiaMainMenuActivity.class);
        CynetiaMenuFavorActivity favor = Host.launch(CynetiaMenuFavorActivity.class);
        Host.waitFor(() -> favor.favorList.getCount() == 2);
        Host.item(favor.favorList, 0).performClick();
        assertEquals("2", Host.follow(CynetiaDetailActivity.class).getIntent().getStringExtra(IntentKeys.ID));

        // The cancel button inside an item removes that item at once and shows the cancel toast.
        Host.item(favor.favorList, 0).findViewById(R.id.list_favor_item_cancel).performClick();
        assertEquals(1, favor.favorList.getCount());
        assertEquals(favor.getString(R.string.detail_favor_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, favor.emptyText.getVisibility());
        // Cancelling the last item hides the list and shows the empty text.
        Host.item(favor.favorList, 0).findViewById(R.id.list_favor_item_cancel).performClick();
        assertEquals(View.GONE, favor.favorList.getVisibility());
        assertEquals(View.VISIBLE, favor.emptyText.getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loadMorePastTheLastFavouriteKeepsTheListAndAResumePagesFromTheStart() {
        ContentRepository store = new ContentRepository(RuntimeEnvironment.getApplication());
        // Element 1 of getMenuList's result is cast to the recipe list that gets saved.
        LinkedList<DetailData> recipes = (LinkedList<DetailData>) ContentCache.getMenuList(100, 1).get(1);
        // The same saveList call with 4 is repeated below, and the favourites tab then shows this
        // saved list.
        store.saveList(recipes, 4);
        Host.launch(CynetiaMainMenuActivity.class);
        // The tab is built through a controller rather than Host.launch, so the test can pause and
        // resume it later.
        ActivityController<CynetiaMenuFavorActivity> tab = Robolectric.buildActivity(CynetiaMenuFavorActivity.class).setup();
        CynetiaMenuFavorActivity favor = tab.get();
        Host.waitFor(() -> favor.favorList.getCount() == 15);
        Host.scrollToEnd(favor.favorList);
        // Loading past the end stops either by setting noMore or by showing the empty text, and in
        // both cases the 15 items stay.
        Host.waitFor(() -> favor.noMore || favor.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, favor.favorList.getVisibility());
        assertEquals(15, favor.favorList.getCount());

        Host.scrollToEnd(favor.favorList);
        // More recipes are saved; then pausing and resuming clears noMore and pages from the
        // start, reaching 20 after one scroll.
        recipes.addAll((LinkedList<DetailData>) ContentCache.getMenuList(100, 2).get(1));
        store.saveList(recipes, 4);
        tab.pause().resume();
        Host.waitFor(() -> !favor.noMore);
        Host.scrollToEnd(favor.favorList);
        Host.waitFor(() -> favor.favorList.getCount() == 20);
    }
}
