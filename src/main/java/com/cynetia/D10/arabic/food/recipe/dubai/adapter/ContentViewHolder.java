/*
 * Caches the views of one content row: ContentListAdapter finds them once when it inflates
 * item_content and stores the holder as the row's tag, so recycled rows reuse them without further
 * lookups.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyTextView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

public class ContentViewHolder {

	LinearLayout root;
	WaterFallImageView image;
	ImageView newBadge;
	ImageView divider;
	LinearLayout bottom;
	MyTextView titleText;
	TextView dateText;
	TextView numText;
	final ContentListAdapter adapter;

	public ContentViewHolder(ContentListAdapter adapter) {
		this.adapter = adapter;
	}
}
