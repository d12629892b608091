/*
 * Caches the views of one app row, filled once when AppListAdapter inflates it and kept as the
 * row's tag so recycled rows reuse them.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {
	ImageView icon;
	ImageView newBadge;
	TextView titleText;
	TextView descText;
	TextView unlineText;
	final AppListAdapter adapter;
	
	public AppViewHolder(AppListAdapter adapter){
		this.adapter = adapter;
	}
}
