/*
 * Runs the network call for the authorisation URL in the background, then either loads it into the
 * login activity's web view or shows an error and closes the activity.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;

import twitter4j.TwitterException;

/**
 * Fetches Twitter's authorisation page for a new request token and opens it in the login web
 * view; on failure the login screen closes with a network message.
 */
class TwitterAuthUrlTask extends AsyncTask<String, Integer, String> {

	final CynetiaTwitterLoginActivity activity;
	private final Context context;

	TwitterAuthUrlTask(CynetiaTwitterLoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// A TwitterException becomes null, which onPostExecute treats as failure.
			return activity.twitterHelper.getAuthUrl();
		} catch (TwitterException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String authUrl) {
		if (authUrl != null) {
			activity.webView.loadUrl(authUrl);
		} else {
			ToastUtils.show(context, R.string.sys_network_error, Toast.LENGTH_SHORT);
			// The dialog may never have been created or may already be gone, so both are checked
			// before dismissing.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.finish();
		}
	}
}
