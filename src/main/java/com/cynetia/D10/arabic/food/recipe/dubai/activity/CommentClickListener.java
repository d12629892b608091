/*
 * Handles the comment screen's two buttons by reading and writing CynetiaCommentActivity's fields
 * directly: the typed text goes into pendingText and recipeInfo, a worker thread posts and may
 * share it, and the outcome is applied on the UI thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;

import twitter4j.TwitterException;

/**
 * Back closes the comment screen. Write posts the comment to the app's server off the main
 * thread, shares the link and the text to Twitter when the box is ticked, then returns OK.
 */
class CommentClickListener implements View.OnClickListener {

	final CynetiaCommentActivity activity;

	CommentClickListener(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comment_btn_back) {
			activity.finish();
			return;
		}
		// Disabled first so a second tap cannot start another post while this one runs; it is
		// turned back on only when posting fails.
		activity.writeButton.setEnabled(false);
		activity.pendingText = activity.commentInput.getText().toString();
		activity.recipeInfo.setContent(activity.pendingText);
		// Read on the UI thread before the worker starts, so the checkbox is never touched from
		// the background.
		final boolean share = activity.shareCheckBox.isChecked();
		new Thread(() -> {
			boolean posted = ContentCache.postComment(activity.recipeInfo);
			// A share failure is only logged; the comment still counts as posted and the screen
			// still closes with OK.
			if (posted && share) {
				try {
					activity.twitterHelper.share(activity.prefixText + activity.pendingText);
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
			activity.runOnUiThread(() -> {
				if (posted) {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					activity.writeButton.setEnabled(true);
					ToastUtils.show(activity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
				}
			});
		}).start();
	}
}
