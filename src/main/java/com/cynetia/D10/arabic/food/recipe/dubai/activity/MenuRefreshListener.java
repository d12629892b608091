package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.OnRefreshListener;

/**
 * A pull-to-refresh resets the activity to page 1 but runs the task with page -1, which replaces
 * the current items.
 */
class MenuRefreshListener implements OnRefreshListener {
	
	final CynetiaMenuAllActivity activity;

	MenuRefreshListener(CynetiaMenuAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.page = 1;
		new MenuListTask(this.activity, -1, true).execute();
	}
}
