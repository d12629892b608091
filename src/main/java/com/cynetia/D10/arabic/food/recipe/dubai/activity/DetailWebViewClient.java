/*
 * Makes links tapped in a video row's web view load in that same view instead of leaving the app's
 * screen.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps pages opened from a video row inside its own web view.
 */
class DetailWebViewClient extends WebViewClient {

	final DetailLoadTask owner;

	DetailWebViewClient(DetailLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl tells the web view the navigation was handled here.
		view.loadUrl(url);
		return true;
	}
}
