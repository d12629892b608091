/*
 * Lets the login web view load ordinary pages; on the callback URL it stores oauth_token and
 * oauth_verifier on the activity, completes login on a worker thread and closes the activity from
 * the UI thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;

import twitter4j.TwitterException;

/**
 * Catches the OAuth callback URL: takes the token and verifier, gets the access token and user
 * off the main thread, then returns OK to the comment screen.
 */
class TwitterLoginWebViewClient extends WebViewClient {

	final CynetiaTwitterLoginActivity activity;

	TwitterLoginWebViewClient(CynetiaTwitterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The finishing flag makes only the first callback count; a repeated redirect is left to
		// load normally.
		if (!activity.twitterHelper.isCallback(url) || activity.finishing) {
			return false;
		}
		activity.finishing = true;
		Uri uri = Uri.parse(url);
		activity.token = uri.getQueryParameter("oauth_token");
		activity.verifier = uri.getQueryParameter("oauth_verifier");
		new Thread(() -> {
			boolean loggedIn = true;
			try {
				// Blocking network call, which is why it runs on this thread rather than the UI
				// thread.
				activity.twitterHelper.login(activity.verifier);
			} catch (TwitterException e) {
				e.printStackTrace();
				loggedIn = false;
			}
			final boolean ok = loggedIn;
			activity.runOnUiThread(() -> {
				if (ok) {
					activity.setResult(Activity.RESULT_OK);
				} else {
					ToastUtils.show(activity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
				}
				// The activity closes either way; RESULT_OK is set only after a successful login.
				activity.finish();
			});
		}).start();
		// True stops the web view from loading the callback URL itself.
		return true;
	}
}
