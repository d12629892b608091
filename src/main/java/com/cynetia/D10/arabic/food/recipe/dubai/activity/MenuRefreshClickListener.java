package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;

/**
 * The refresh button resets the activity to page 1 and reloads page 1 as a refresh.
 */
class MenuRefreshClickListener implements View.OnClickListener {
	
	final CynetiaMenuAllActivity activity;

	MenuRefreshClickListener(CynetiaMenuAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.page = 1;
		new MenuListTask(this.activity, 1, true).execute();
	}
}
