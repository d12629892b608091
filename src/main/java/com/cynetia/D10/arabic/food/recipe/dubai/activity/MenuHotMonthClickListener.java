/*
 * Reuses the week listener's click handling, which with period 2 underlines the month instead.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

/**
 * The month title: switches the hot list to period 2.
 */
class MenuHotMonthClickListener extends MenuHotWeekClickListener {

	MenuHotMonthClickListener(CynetiaMenuHotActivity activity) {
		super(activity, 2);
	}
}
