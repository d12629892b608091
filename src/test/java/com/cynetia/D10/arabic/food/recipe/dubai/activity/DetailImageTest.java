/*
 * Tests the full-size image screen. open launches the splash activity and then the image screen,
 * with the image URL as an extra. The first test waits for a decoded image and then presses save,
 * wallpaper and back. The second test checks the fail view when there is no URL and the network
 * error view when offline.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DetailImageTest extends OnlineTest {

    private static CynetiaDetailImage open(String url) {
        Host.launch(CynetiaMainActivity.class); // the splash registers the app with ActivityHelper
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailImage.class)
                .putExtra(IntentKeys.IMAGE_URL, url));
    }

    @Test
    public void showsSavesAndSetsTheImageAsWallpaper() {
        CynetiaDetailImage screen = open(server.url() + "/images/r1-step/480.jpg");
        ImageView image = (ImageView) screen.findViewById(R.id.detail_imageview);
        // Waits for a drawable wider than one pixel, not just for any drawable to be set.
        Host.waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 1);

        screen.findViewById(R.id.detail_image_btn_save).performClick();
        assertEquals(screen.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one non-empty file into the public pictures directory.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        screen.findViewById(R.id.detail_image_btn_setWallPaper).performClick();
        assertEquals(screen.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // Setting the wallpaper stores a bitmap under the system flag.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        screen.findViewById(R.id.detail_image_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheErrorViewsWithoutAUrlOrOffline() {
        // A null URL shows the loading-fail view and hides the image view, with no wait needed.
        CynetiaDetailImage noUrl = open(null);
        assertEquals(View.VISIBLE, noUrl.findViewById(R.id.detail_image_loading_fail).getVisibility());
        assertEquals(View.GONE, noUrl.findViewById(R.id.detail_imageview).getVisibility());
        // When offline, the network error view shows and the loading-fail view stays hidden.
        Host.online(false);
        CynetiaDetailImage offline = open(server.url() + "/images/r1");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.detail_image_network_error).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.detail_image_loading_fail).getVisibility());
    }
}
