/*
 * Forwards each tap on a PLA_AdapterView item to the favorites activity's openFavor with the
 * parent and position; the view and id are not used.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.ItemClickCallback;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

class FavorItemClickListener implements ItemClickCallback {
	
	final CynetiaMenuFavorActivity activity;

	FavorItemClickListener(CynetiaMenuFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position, long id) {
		this.activity.openFavor(parent, position);
	}
}
