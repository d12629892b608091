package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.LoadMoreListener;

/**
 * A page is requested only while noMore is false, and page is incremented before the task starts.
 */
class FavorLoadMoreListener implements LoadMoreListener {
	
	final CynetiaMenuFavorActivity activity;
	
	FavorLoadMoreListener(CynetiaMenuFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!this.activity.noMore) {
			this.activity.page ++;
			new FavorListTask(activity, this.activity.page).execute(new String[0]);
		}
	}
}
