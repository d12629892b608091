/*
 * Delivers a loaded commenter icon to its row in the comment container: the view is found by the
 * tag URL plus position, matching what CommentListAdapter set, and gets the drawable only when
 * both exist.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageCallback;

/**
 * 图片下载完成回调
 * 
 */
class CommentIconCallback implements ImageCallback {

	final CommentListAdapter adapter;
	private final int position;

	CommentIconCallback(CommentListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		
		// Appending the position keeps two rows with the same URL apart; for URL a.png at position
		// 3 the tag is a.png3.
		ImageView view = (ImageView) adapter.container.findViewWithTag(imageUrl+position);
		if (view != null && imageDrawable != null) {
			view.setImageDrawable(imageDrawable);
		}
	}
}
