/*
 * One listener is shared by the detail screen's buttons and forwards each click to the matching
 * CynetiaDetailActivity method.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

/**
 * The detail screen's buttons, told apart by view id: back, share, favourite and write.
 */
class DetailClickListener implements View.OnClickListener {

	final CynetiaDetailActivity activity;

	DetailClickListener(CynetiaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_btn_back:
			activity.returnToMainMenu();
			break;
		case R.id.detail_share:
			activity.shareRecipe();
			break;
		case R.id.detail_favor:
			activity.toggleFavor();
			break;
		case R.id.detail_comment_write:
			activity.openComments();
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
}
