/*
 * Receives GCM push callbacks and turns accepted messages into one status-bar notification.
 * onMessage hands the incoming intent to handleMessage, which filters on the appid extra, picks a
 * tap target from the numeric type extra, and passes that target with the message text to
 * showNotificationWithIntent. onDeletedMessages uses showSimpleNotification instead. Both
 * notification methods post with id 0, so each new notification replaces the one before it.
 * Registration callbacks forward the registration id to GcmRegistration, and the error callbacks
 * only log.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaDetailActivity;
import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaMainActivity;
import com.cynetia.D10.arabic.food.recipe.dubai.activity.CynetiaMainMenuActivity;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.registration.GcmRegistration;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	/**
	 * Reads string extras from a GCM message intent and drops any message that fails a check.
	 * Otherwise it posts a notification whose tap target depends on type: 1 opens the main menu, 2
	 * opens one content detail, and 3 opens an update link. Any exception, such as a number format
	 * error, is logged and the message is ignored.
	 */
	private static void handleMessage(Context context, Intent intent) {

		try {
			//app id;
			String appid = "-1";
			if( intent.getStringExtra("appid")!= null) {
				appid = intent.getStringExtra("appid");
			}
			//only handle messages for application 10006 (or without an app id)
			if( !"".equals(appid) && Integer.parseInt(appid) != 10006 ){
				return;
			}

			//notification type;
			String type = "-1";
			if(intent.getStringExtra("type")!=null){
				type = intent.getStringExtra("type");
			}

			String msg = "";
			if(intent.getStringExtra("message")!=null){
				msg = intent.getStringExtra("message");
			}

			Intent objIntent = null;
			// A missing type keeps -1 and falls to default, which returns without a notification.
			switch(Integer.parseInt(type)){
				case 1:
					//to main page;
					objIntent = new Intent(context, CynetiaMainMenuActivity.class);
					break;
				case 2:
					String cId = "";
					if(intent.getStringExtra("cId")!=null){
						cId = intent.getStringExtra("cId");
					}
					// A content id is required, and without one no notification is posted; the
					// title and online time may stay empty.
					if("".equals(cId) || cId == null) {
						return;
					}
					String cTitle = "";
					if(intent.getStringExtra("cTitle")!=null){
						cTitle = intent.getStringExtra("cTitle");
					}
					String onLineTime = "";
					if(intent.getStringExtra("onlineTime")!=null){
						onLineTime = intent.getStringExtra("onlineTime");
					}
					objIntent = new Intent(context, CynetiaDetailActivity.class);
					objIntent.putExtra(IntentKeys.CONTENT_ID,cId);
					objIntent.putExtra(IntentKeys.CONTENT_TITLE,cTitle);
					objIntent.putExtra(IntentKeys.ONLINE_TIME, onLineTime);
					objIntent.putExtra("jump_flag", "notification");
					break;

				case 3:
					//open the link when a newer version is offered
					float version = 1.0f;
					if(intent.getStringExtra("version")!=null){
						version = Float.parseFloat(intent.getStringExtra("version"));
					}

					// The update case fires only when the sent version is above this fixed 1.7f.
					// Version 1.8 with a link opens that link, while 1.7 or a missing version
					// (default 1.0) returns.
					float currentVersion = 1.7f;

					String link = "";
					if(intent.getStringExtra("link")!=null){
						link = intent.getStringExtra("link");
					}
					if( version >currentVersion && link!=null && !"".equals(link) ) {
						// ACTION_VIEW on the parsed link lets the system choose an activity that
						// handles that URI.
						objIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					}else {
						return;
					}

					break;

				default:
					return;
			}
			// objIntent is non-null here, because each case that leaves it null returns first.
			showNotificationWithIntent(context, msg, objIntent);

		} catch(Exception e) {
			Log.e("GCMIntentService", "generateNotification():" + e.toString());
		}
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void showSimpleNotification(Context context, String message) {
		// The tap target is always the main activity with CLEAR_TOP, whatever the message. Request
		// code 0 and flags 0 let the system reuse a matching existing PendingIntent.
		int icon = R.drawable.cynetia_icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = new Intent(context, CynetiaMainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent intent =
				PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Id 0 is shared with showNotificationWithIntent, so this replaces any notification that
		// either method posted earlier.
		notificationManager.notify(0, notification);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void showNotificationWithIntent(Context context, String message, Intent intent) {
		int icon = R.drawable.cynetia_icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);

		// CLEAR_TOP brings an existing instance of the target activity forward and closes the
		// activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// All notifications use request code 0, so intents for the same component match an
		// existing PendingIntent. FLAG_UPDATE_CURRENT swaps in this intent's extras, so a second
		// type 2 message opens its own content id rather than the first one's.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Only the default sound is requested; vibration and lights are left unset.
		notification.defaults = Notification.DEFAULT_SOUND;

		notification.setLatestEventInfo(
				context,
				title,
				message,
				pendingIntent);
		// AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(0, notification);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: regId = " + registrationId);
		GcmRegistration.register(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		// The server is contacted only when GCMRegistrar records the device as registered there;
		// otherwise the callback is just logged.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			GcmRegistration.unregisterFromServer(context, registrationId);
		} else {
			Log.i("GCMIntentService", "Ignoring unregister callback");
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");
		handleMessage(context, intent);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		// total is the number of pending messages the GCM server dropped. The user is told through
		// the simple notification, which opens the main activity.
		showSimpleNotification(context,
				"From GCM: server deleted " + total + " pending messages!");
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		// The base class's return value decides whether the library retries; this override only
		// adds a log line.
		return super.onRecoverableError(context, errorId);
	}

}
