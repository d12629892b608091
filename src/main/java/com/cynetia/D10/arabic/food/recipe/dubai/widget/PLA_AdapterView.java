/*
 * Base for ScrollView lists fed by a ListAdapter: setAdapter moves the shared DataSetObserver to
 * the new adapter and lays out once, every later adapter change calls layoutItems, and obtainView
 * wires taps to ItemClickCallback.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A ScrollView that shows every view of a ListAdapter. Subclasses place the item views in
 * layoutItems, which runs again whenever the adapter reports a change.
 */
public abstract class PLA_AdapterView extends ScrollView {

  private ListAdapter adapter;
  private ItemClickCallback itemClickCallback;
  /**
   * One observer lasts for the view's whole life, so unregistering from the old adapter removes
   * exactly what was registered.
   */
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      layoutItems();
    }

    @Override
    public void onInvalidated() {
      layoutItems();
    }
  };

  public PLA_AdapterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Removes the old item views and adds one for each adapter position. */
  protected abstract void layoutItems();

  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      // Without this step, changes in a replaced adapter would still rebuild this view.
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    adapter.registerDataSetObserver(observer);
    layoutItems();
  }

  /** Returns 0 while no adapter is set. */
  public int getCount() {
    return adapter == null ? 0 : adapter.getCount();
  }

  public Object getItemAtPosition(int position) {
    return adapter.getItem(position);
  }

  public void setOnItemClickListener(ItemClickCallback callback) {
    itemClickCallback = callback;
  }

  /** Builds the view for a position; a tap on it goes to the item click callback. */
  protected View obtainView(int position, ViewGroup parent) {
    // A null convertView means a fresh view every time, and layoutItems rebuilds all of them on
    // each change.
    View view = adapter.getView(position, null, parent);
    view.setOnClickListener(v -> {
      if (itemClickCallback != null) {
        // position is fixed when the view is built, and it stays correct because every data change
        // builds the views again.
        itemClickCallback.onItemClick(this, v, position, adapter.getItemId(position));
      }
    });
    return view;
  }
}
