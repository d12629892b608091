/*
 * Callback that receives the tapped view, its adapter position and the adapter's item id.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.view.View;

/**
 * Receives taps on the item views of a PLA_AdapterView.
 */
public interface ItemClickCallback {

  void onItemClick(PLA_AdapterView parent, View view, int position, long id);
}
