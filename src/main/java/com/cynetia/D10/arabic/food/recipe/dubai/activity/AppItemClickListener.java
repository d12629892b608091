package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the tapped position to activity.openApp.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
	
	final CynetiaMenuAppActivity activity;

	AppItemClickListener(CynetiaMenuAppActivity paramMenuAppActivity) {
		this.activity = paramMenuAppActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		this.activity.openApp(paramAdapterView, paramInt);
	}
}
