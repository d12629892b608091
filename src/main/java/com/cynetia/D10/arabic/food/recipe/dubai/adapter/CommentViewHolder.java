/*
 * Holds the icon, name, date and text views of one comment row so CommentListAdapter looks them up
 * only when a row is inflated.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {
	ImageView icon;
	TextView nameText;
	TextView dateText;
	TextView descText;
	final CommentListAdapter adapter;
	
	public CommentViewHolder(CommentListAdapter adapter){
		this.adapter = adapter;
	}
}
