/*
 * Single callback that a list fires when it reaches its end.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

/**
 * Called when a MultiColumnListView is scrolled to its bottom.
 */
public interface LoadMoreListener {

  void onLoadMore();
}
