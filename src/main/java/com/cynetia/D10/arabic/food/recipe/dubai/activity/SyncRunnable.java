/*
 * Calls sync on the shared SyncManager instance on whichever thread runs this runnable.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import com.cynetia.D10.arabic.food.recipe.dubai.manager.SyncManager;

class SyncRunnable implements Runnable {
	
	final CynetiaMainMenuActivity activity;

	SyncRunnable(CynetiaMainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SyncManager.getInstance().sync();
	}
}
