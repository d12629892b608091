/*
 * Sets the activity's period and page, swaps which title line is visible, and starts a refreshing
 * MenuHotLoadTask; the month listener shares this code through the two-argument constructor.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;

/**
 * The week title: switches the hot list to period 1, underlines the title and reloads from the
 * first page.
 */
class MenuHotWeekClickListener implements View.OnClickListener {

	final CynetiaMenuHotActivity activity;
	private final int period;

	MenuHotWeekClickListener(CynetiaMenuHotActivity activity) {
		this(activity, 1);
	}

	MenuHotWeekClickListener(CynetiaMenuHotActivity activity, int period) {
		this.activity = activity;
		this.period = period;
	}

	@Override
	public void onClick(View v) {
		activity.period = period;
		activity.page = 1;
		activity.weekLine.setVisibility(period == 1 ? View.VISIBLE : View.INVISIBLE);
		activity.monthLine.setVisibility(period == 1 ? View.INVISIBLE : View.VISIBLE);
		// Page 0 with refresh set makes the task replace the list and show the loading bar.
		new MenuHotLoadTask(activity, period, 0, true).execute(new String[0]);
	}
}
