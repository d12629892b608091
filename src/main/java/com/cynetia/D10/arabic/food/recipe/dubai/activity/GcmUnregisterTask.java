/*
 * Sends the push registration id through GcmRegistration on a background thread and unregisters
 * from GCM when that call reports failure. Afterwards, on the UI thread, it clears the activity's
 * gcmTask field.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.arabic.food.recipe.dubai.registration.GcmRegistration;

class GcmUnregisterTask extends AsyncTask<Void, Void, Void> {
	
	final CynetiaMainMenuActivity activity;
	private final Context context;
	private final String registrationId;

	GcmUnregisterTask(CynetiaMainMenuActivity activity, Context context, String registrationId) {
		this.activity = activity;
		this.context = context;
		this.registrationId = registrationId;
	}

	protected Void unregisterPush(Void... params) {
		// drop the GCM registration when the server did not accept it
		if (!GcmRegistration.register(this.context, this.registrationId)) {
			GCMRegistrar.unregister(this.context);
		}
		return null;
	}

	protected void clearTask(Void result) {
		// Runs whatever register returned, so gcmTask is null after both success and failure.
		this.activity.gcmTask = null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return unregisterPush(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		clearTask(result);
	}
}
