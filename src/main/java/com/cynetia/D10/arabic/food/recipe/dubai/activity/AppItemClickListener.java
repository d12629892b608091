/*
 * Forwards each tap on an AdapterView row to the activity's openApp with the parent and the tapped
 * position; the row view and id are not used.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	
	final CynetiaMenuAppActivity activity;

	AppItemClickListener(CynetiaMenuAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.openApp(parent, position);
	}
}
