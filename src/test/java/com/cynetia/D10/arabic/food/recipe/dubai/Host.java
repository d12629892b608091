/*
 * Static helpers that the Robolectric tests call to drive the app. startServer sets system
 * properties that the app reads later, and online swaps the active network on the shadow
 * connectivity manager. launch and follow turn intents into running activities, and waitFor pumps
 * the main looper until background work has posted its results. The view helpers read what a
 * screen shows: texts walks a view tree, item finds an entry of a PLA_AdapterView, scrollToEnd
 * pushes that list to its bottom, and png saves a rendering. All of them work on the single
 * RuntimeEnvironment application, so its queue of started activities is shared by every call
 * within a test.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.RecipeServer;

/**
 * The host's part that Robolectric leaves to the harness: the stub server and the settings that
 * point the app at it, the network state, starting what the app asked to start, and waiting for
 * its background work.
 */
public final class Host {

    /**
     * Only static helpers are used, so instances are never made.
     */
    private Host() {
    }

    /** Starts the stub server on a free port and points the app's server and Twitter settings at it. */
    public static RecipeServer startServer() throws IOException {
        RecipeServer server = new RecipeServer(0);
        // OnlineTest calls this before each test and ahead of any launch, so both properties are
        // set before the app code runs.
        System.setProperty("recipe.server", server.url());
        System.setProperty("twitter.url", server.url() + "/");
        return server;
    }

    /**
     * True installs a connected Wi-Fi network info as the active one. False clears it to null, so
     * getActiveNetworkInfo returns null, which the offline tests rely on.
     */
    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    /** Creates, starts, resumes and shows an activity for the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class; an implicit intent has a null component and throws here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and visible in order, so the
            // returned activity has already been resumed and attached to a window.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Idling first runs any work posted to the main thread, so a start asked for from a posted
        // callback is queued before it is read. Each call removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the next activity the app asked to start, checking its class. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // A missing intent is compared as null against the class name, so an activity that was
        // never started fails as an assertion rather than a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15000 ms of wall-clock time. The condition is checked right after each
        // idle, so one that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out waiting");
            }
            try {
                // The short sleep gives other threads time to post their results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown text views under a view, one a line. */
    public static String texts(View view) {
        // An invisible or gone view drops its whole subtree, so text under a hidden parent is
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // A text view with empty text adds no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Writes the activity's window as target/screens/NAME.png. */
    public static File png(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has zero size; clamping each side to 1 keeps
        // createBitmap from rejecting a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The item view at a position of a multi-column list (item i stands in column i % 2). */
    public static View item(PLA_AdapterView list, int position) {
        // The list's first child holds one group per column. With two columns, position 5 is
        // column 5 % 2 = 1 and row 5 / 2 = 2. Only attached child views are counted, so the
        // position must have a view.
        ViewGroup columns = (ViewGroup) list.getChildAt(0);
        return ((ViewGroup) columns.getChildAt(position % columns.getChildCount())).getChildAt(position / columns.getChildCount());
    }

    public static void scrollToEnd(PLA_AdapterView list) {
        // Waits until the content is taller than the list, because scrolling a list that fits
        // changes nothing.
        Host.waitFor(() -> list.getChildAt(0).getHeight() > list.getHeight());
        // Going to the top first makes the next call a real move even if the list already sits at
        // the bottom, so repeated calls each scroll.
        list.scrollTo(0, 0);
        list.scrollTo(0, list.getChildAt(0).getHeight());
    }
}
