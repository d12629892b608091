/*
 * Watches raw touches before the scroll view handles them: a press at the top records its y, a
 * release far enough below calls OnRefreshListener once, and refreshing blocks repeats until
 * onRefreshComplete.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A MultiColumnListView that asks for a refresh when dragged down by more than PULL_DISTANCE
 * pixels from its top and released.
 */
public class MultiColumnPullToRefreshListView extends MultiColumnListView {

  private static final int PULL_DISTANCE = 100;

  private OnRefreshListener refreshListener;
  private boolean refreshing;
  /** Where a drag that began at the top went down, or -1. */
  private float downY = -1;

  public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
  }

  /** Allows the next pull to ask for a refresh. */
  public void onRefreshComplete() {
    refreshing = false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // A press while the list is scrolled down stores -1, so its release can never start a
        // refresh.
        downY = getScrollY() == 0 ? ev.getY() : -1;
        break;
      case MotionEvent.ACTION_UP:
        // Only the press and release positions count: a press at 50 and a release at 180 give 130
        // > 100, which refreshes.
        if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && refreshListener != null && !refreshing) {
          refreshing = true;
          refreshListener.onRefresh();
        }
        downY = -1;
        break;
      case MotionEvent.ACTION_CANCEL:
        downY = -1;
        break;
      default:
        break;
    }
    // Every event still reaches the ScrollView, so pulling never stops normal scrolling.
    return super.dispatchTouchEvent(ev);
  }
}
