/*
 * Runs one comment-page fetch through ContentCache in the background and applies the result to the
 * detail activity's adapter, frame and counters on the UI thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.adapter.CommentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;

import java.util.LinkedList;

/**
 * Loads a page of the recipe's comments. Page 0 is the first load and -1 a reload after writing:
 * both set the list from the first page. A higher page is appended, with the footer shown while
 * it loads.
 */
@SuppressWarnings("rawtypes")
class DetailCommentLoadTask extends AsyncTask<String, Integer, LinkedList> {

	final CynetiaDetailActivity activity;
	private final int page;

	DetailCommentLoadTask(CynetiaDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected void onPreExecute() {
		if (page > 0) {
			activity.footerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected LinkedList doInBackground(String... params) {
		// Pages 0 and -1 both fetch page 1 from the server.
		return ContentCache.getCommentList(activity.recipeId, page > 0 ? page : 1);
	}

	@Override
	protected void onPostExecute(LinkedList comments) {
		activity.progressBar.setVisibility(View.GONE);
		activity.footerLayout.setVisibility(View.GONE);
		// On failure only the spinners are hidden; the list and pageNumber stay as they were.
		if (comments == null) {
			return;
		}
		// pageNumber is reset to 1 so later load-more requests continue from the first page; the
		// adapter is created once and reused on reloads.
		if (page <= 0) {
			activity.pageNumber = 1;
			if (activity.adapter == null) {
				activity.adapter = new CommentListAdapter(activity.getApplicationContext(), activity.commentList, new LinkedList());
			}
			activity.adapter.setItems(comments);
			activity.commentFrame.setVisibility(View.VISIBLE);
		} else {
			activity.adapter.appendItems(comments);
		}
		// Holds the size of the last fetched page only, not a running total.
		activity.loadedCount = comments.size();
	}
}
