/*
 * ListView holding two ints set from outside, with a refresh that rebinds its rows.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that keeps the row count and page size of the last load.
 */
public class MyListView extends ListView {

  private int dataRow;
  private int pageSize;

  public MyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDataRow(int dataRow) {
    this.dataRow = dataRow;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /** Re-binds the visible rows and goes back to the first one. */
  public void refresh() {
    // invalidateViews asks the adapter for every visible row again, and setSelection(0) then
    // scrolls back to the first row.
    invalidateViews();
    setSelection(0);
  }
}
