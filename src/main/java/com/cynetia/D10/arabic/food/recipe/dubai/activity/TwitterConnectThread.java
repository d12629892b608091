/*
 * Builds and shows the connect prompt on the UI thread and stores it in the activity's dialog
 * field.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

/**
 * Asks the user, from off the main thread, to connect Twitter; yes opens the login screen for
 * result (request 1).
 */
class TwitterConnectThread extends Thread {

	final CynetiaCommentActivity activity;

	TwitterConnectThread(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The thread only posts to the UI thread, since dialogs must be created there; cancel just
		// closes the dialog.
		activity.runOnUiThread(() -> activity.dialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.twitter_connect)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(
						new Intent(activity, CynetiaTwitterLoginActivity.class), 1))
				.setNegativeButton(android.R.string.cancel, null)
				.show());
	}
}
