/*
 * Single callback for a pull-to-refresh gesture released past its threshold.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

/**
 * Called when a MultiColumnPullToRefreshListView is pulled down from its top.
 */
public interface OnRefreshListener {

  void onRefresh();
}
