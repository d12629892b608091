/*
 * Places PLA_AdapterView's item views round-robin into vertical columns inside one horizontal row,
 * and reports reaching the bottom through LoadMoreListener once per load; the loadingMore flag
 * stays set until onLoadMoreComplete clears it.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynetia.D10.arabic.food.recipe.dubai.Styleable;

/**
 * Shows adapter items in equal-width columns, item i in column i % N. N is plaColumnNumber
 * (default 2), or plaLandscapeColumnNumber in landscape (default plaColumnNumber).
 */
public class MultiColumnListView extends PLA_AdapterView {

  private final LinearLayout columns;
  private LoadMoreListener loadMoreListener;
  private boolean loadingMore;

  public MultiColumnListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PinterestLikeAdapterView);
    int count = a.getInt(Styleable.PinterestLikeAdapterView_plaColumnNumber, 2);
    // Orientation is read only here, so a rotation takes effect only when the view is constructed
    // again.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      count = a.getInt(Styleable.PinterestLikeAdapterView_plaLandscapeColumnNumber, count);
    }
    a.recycle();
    columns = new LinearLayout(context);
    columns.setOrientation(LinearLayout.HORIZONTAL);
    for (int i = 0; i < count; i++) {
      LinearLayout column = new LinearLayout(context);
      column.setOrientation(LinearLayout.VERTICAL);
      // A width of 0 with weight 1 gives every column the same share of the row's width.
      columns.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
    addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  @Override
  protected void layoutItems() {
    // Every call clears all columns and builds every item view again, with no view reuse.
    int count = columns.getChildCount();
    for (int i = 0; i < count; i++) {
      ((ViewGroup) columns.getChildAt(i)).removeAllViews();
    }
    for (int i = 0; i < getCount(); i++) {
      // With 2 columns and 5 items, column 0 gets items 0, 2 and 4, and column 1 gets items 1 and
      // 3.
      ViewGroup column = (ViewGroup) columns.getChildAt(i % count);
      column.addView(obtainView(i, column));
    }
  }

  public void setOnLoadMoreListener(LoadMoreListener listener) {
    loadMoreListener = listener;
  }

  /** Allows the next scroll to the bottom to ask for more items. */
  public void onLoadMoreComplete() {
    loadingMore = false;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // The bottom is reached when the scroll offset plus the visible height covers the columns:
    // 1200 + 800 ≥ 2000 fires. The flag blocks repeat calls while the list stays at the bottom.
    if (loadMoreListener != null && !loadingMore && t + getHeight() >= columns.getHeight()) {
      loadingMore = true;
      loadMoreListener.onLoadMore();
    }
  }
}
