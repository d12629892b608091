/*
 * Forwards taps on the hot list's grid to the activity, passing the adapter view and position
 * rather than the row id.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.ItemClickCallback;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

/**
 * Rows with id -1 are ignored. Every other row opens through activity.openHot.
 */
class MenuHotItemClickListener implements ItemClickCallback {

	final CynetiaMenuHotActivity activity;

	MenuHotItemClickListener(CynetiaMenuHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position, long id) {
		// The check runs before openHot, so openHot never receives those rows.
		if (id != -1) {
			this.activity.openHot(parent, position);
		}
	}
}
