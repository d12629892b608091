/*
 * Drives the app's GCM intent service directly with message and registration intents, then reads
 * the shadow notification manager to see what each push produced. runServices drains the service
 * intents the app queued. deliver builds one message from key/value pairs after clearing earlier
 * notifications. opens reads the intent that a notification's content would fire. The tests cover
 * registration with the stub server and the notification raised for each message type.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaDetailActivity;
import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaMainMenuActivity;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

public class PushTest extends OnlineTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the service intents the app asked the push stand-in for. */
    private void runServices() {
        // Loops until the queue of started services is empty, so services queued while an earlier
        // one is handled also run.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(GCMIntentService.class, intent).handleIntent();
        }
    }

    /** Delivers a push message for this app (id 10006 unless given) and gives its notification, or null. */
    private Notification deliver(String... extras) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the returned notification come from this message alone.
        manager.cancelAll();
        Intent message = new Intent(GCMRegistrar.ACTION_MESSAGE).putExtra("appid", "10006");
        // The arguments are read as key/value pairs and put after the default appid, so an "appid"
        // pair replaces it, as the call with 99 does below.
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildIntentService(GCMIntentService.class, message).handleIntent();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void theDeviceRegistersOnceAndARejectedIdIsDropped() {
        Host.launch(CynetiaMainMenuActivity.class);
        runServices();
        String regId = GCMRegistrar.getRegistrationId(app);
        // The first launch sends exactly one registration to the server, carrying the id GCM
        // holds.
        assertEquals(Collections.singletonList(regId), server.registrations());
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));

        Host.launch(CynetiaMainMenuActivity.class);
        // A second launch, with the id already registered on the server, starts no service, and
        // the id stays in the app's preferences.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(regId, app.getSharedPreferences("preferenceUuid", 0).getString("preferenceGcmRegId", null));

        // With the server stopped and the registered flag cleared, the next launch tries again;
        // after that failing run the registration id is empty.
        server.stop();
        GCMRegistrar.setRegisteredOnServer(app, false);
        Host.launch(CynetiaMainMenuActivity.class);
        Host.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runServices();
        assertEquals("", GCMRegistrar.getRegistrationId(app));
    }

    @Test
    public void messagesRaiseTheNotificationOfTheirType() {
        assertEquals(CynetiaMainMenuActivity.class.getName(), opens(deliver("type", "1", "message", "Hello")).getComponent().getClassName());

        // A type 2 message carries the recipe id, title and time. The detail screen it opens shows
        // only the date part of the time.
        Intent recipe = opens(deliver("type", "2", "cId", "7", "cTitle", "Beef Stew", "onlineTime", "2026-12-06 16:19:00"));
        CynetiaDetailActivity detail = Host.launch(recipe);
        assertEquals("Beef Stew", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("2026-12-06", ((TextView) detail.findViewById(R.id.detail_date)).getText().toString());
        detail.findViewById(R.id.detail_btn_back).performClick();
        Host.follow(CynetiaMainMenuActivity.class);

        // Of the two update messages, only the higher version raises a notification, and that
        // notification opens the given link.
        assertEquals("https://example.org/app", opens(deliver("type", "3", "version", "1.8", "link", "https://example.org/app")).getDataString());
        assertNull(deliver("type", "3", "version", "1.5", "link", "https://example.org/app"));
        // A foreign app id, an unknown type, and a type 2 message without its fields each raise
        // nothing.
        assertNull(deliver("appid", "99", "type", "1"));
        assertNull(deliver("type", "x"));
        assertNull(deliver("type", "2"));

        // A deleted-messages notice raises a notification whose ticker gives the deleted count.
        Notification deleted = deliver("message_type", "deleted_messages", "total_deleted", "3");
        assertEquals("From GCM: server deleted 3 pending messages!", deleted.tickerText.toString());
    }
}
