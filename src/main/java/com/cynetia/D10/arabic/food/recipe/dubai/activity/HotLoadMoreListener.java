/*
 * Load-more callback for the hot list. Unless a load is in progress, it raises the activity's page
 * and starts MenuHotLoadTask for the current period with that page and false.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.LoadMoreListener;

class HotLoadMoreListener implements LoadMoreListener {
  final CynetiaMenuHotActivity activity;
  
  HotLoadMoreListener(CynetiaMenuHotActivity activity) {
    this.activity = activity;  
  }

  @Override
  public void onLoadMore() {
    if (!activity.loading) {
      activity.page++;
      new MenuHotLoadTask(activity, activity.period, activity.page, false).execute(new String[0]);
    }
  }
}
