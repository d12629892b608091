package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.LoadMoreListener;

/**
 * Requests the next page only while the activity's loading flag is false, and increments
 * activity.page before the task starts.
 */
class MenuLoadMoreListener implements LoadMoreListener {
	
	final CynetiaMenuAllActivity activity;

	MenuLoadMoreListener(CynetiaMenuAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!this.activity.loading) {
			this.activity.page ++;
			new MenuListTask(this.activity, this.activity.page, false).execute();
		}
	}
}
