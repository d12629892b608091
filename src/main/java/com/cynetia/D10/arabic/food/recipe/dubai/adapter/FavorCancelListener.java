/*
 * Binds one favorite item to a cancel button: a click hands that item to
 * FavorListAdapter.onFavorCancel, which deletes it from storage and from the list.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;

class FavorCancelListener implements View.OnClickListener {

	final FavorListAdapter adapter;
	private final DetailData item;

	FavorCancelListener(FavorListAdapter adapter, DetailData item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {

		adapter.onFavorCancel(item);
		
	}
}
