/*
 * Mirrors an embedded video page's load progress onto the detail activity's progress bar, showing
 * it below 100 and hiding it at 100.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	
	final DetailLoadTask owner;

	ProgressWebChromeClient(DetailLoadTask owner) {
		super();
		this.owner = owner;
	}
		
	@Override
	public void onHideCustomView() {
		super.onHideCustomView();
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// Several video views share one bar, so the view that reports last decides whether it is
		// shown.
		if (progress != 100) {
			if (this.owner.activity.progressBar.getVisibility() == View.GONE) this.owner.activity.progressBar.setVisibility(View.VISIBLE);
		} else {
			if (this.owner.activity.progressBar.getVisibility() == View.VISIBLE) this.owner.activity.progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		super.onShowCustomView(view, callback);	
	}
	
}
