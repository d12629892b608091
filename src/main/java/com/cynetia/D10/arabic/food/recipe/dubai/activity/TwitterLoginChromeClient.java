/*
 * Watches the login web view's load progress and dismisses the activity's progress dialog.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the login screen's progress dialog once a page has loaded.
 */
class TwitterLoginChromeClient extends WebChromeClient {

	final CynetiaTwitterLoginActivity activity;

	TwitterLoginChromeClient(CynetiaTwitterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// Progress 100 marks a finished page; the null and isShowing checks let later pages reach
		// 100 without error.
		if (progress == 100 && activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
