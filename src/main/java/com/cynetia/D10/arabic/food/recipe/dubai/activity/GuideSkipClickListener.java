/*
 * Skipping the guide starts the main menu activity and finishes the guide activity, so back does
 * not return to the guide.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {
	
	final CynetiaGuideActivity activity;

	GuideSkipClickListener(CynetiaGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, CynetiaMainMenuActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
