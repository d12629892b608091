/*
 * Picks the splash screen's next activity from a saved flag and then finishes the splash. When
 * preferenceIsShowGuide in preferenceExit is false or absent, the guide opens; when it is true,
 * the main menu opens.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
	
	final CynetiaMainActivity activity;

	SplashLaunchRunnable(CynetiaMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean isShowGuide = this.activity.getSharedPreferences("preferenceExit",
				android.content.Context.MODE_PRIVATE).getBoolean("preferenceIsShowGuide", false);
		if (!isShowGuide) {
			Intent guideIntent = new Intent();
			guideIntent.setClass(this.activity, CynetiaGuideActivity.class);
			this.activity.startActivity(guideIntent);
			this.activity.finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, CynetiaMainMenuActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
