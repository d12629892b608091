/*
 * Robolectric test that launches the main activity twice in one process, follows each started
 * Intent through Host, runs any requested services and captures every screen, including a
 * TabActivity's current tab content. One counter numbers the captures across both runs.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.RecipeServer;

/**
 * Starts the app as a user would, twice (the first run shows the guide, the next the main menu),
 * on the stub server and an online device. Each screen the app opens is started, printed with
 * its visible texts and written as target/screens/NN-Name.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private int screen = 0;

    @Test
    public void start() throws Exception {
        RecipeServer server = Host.startServer();
        Host.online(true);
        for (int run = 1; run <= 2; run++) {
            System.out.println("=== run " + run);
            show(Robolectric.buildActivity(CynetiaMainActivity.class).setup().get());
            // Advances the main looper's clock by 3 s, so delayed posts from the first screen run
            // before the started Intents are collected.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Loops until no started Intent is left, so every screen launched by another screen is
            // visited too.
            for (Intent next; (next = Host.nextStarted()) != null; ) {
                Activity activity = Host.launch(next);
                runServices();
                if (activity instanceof TabActivity) {
                    Intent tab = shadowOf(shadowOf(((TabActivity) activity).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
                    // The tab's content is captured before its host, and each counts as a screen
                    // of its own.
                    show(Host.launch(tab));
                }
                show(activity);
            }
        }
        server.stop();
    }

    /** Runs the services the app asked to start (the push stand-in's registration). */
    private void runServices() throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("service: " + intent);
            // handleIntent runs the service's work synchronously on the test thread, so
            // registration finishes before the screen is captured.
            Robolectric.buildIntentService(GCMIntentService.class, intent).handleIntent();
        }
    }

    private void show(Activity activity) throws Exception {
        Host.waitFor(() -> true);
        // The real-time sleep gives background work, such as image downloads on pool threads, time
        // to finish before the second wait.
        Thread.sleep(1500);
        Host.waitFor(() -> true);
        // For example, the third capture of a CynetiaMainMenuActivity is named
        // 03-CynetiaMainMenuActivity.
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("--- " + name + "\n" + Host.texts(activity.getWindow().getDecorView()) + "png: " + Host.png(activity, name));
    }
}
