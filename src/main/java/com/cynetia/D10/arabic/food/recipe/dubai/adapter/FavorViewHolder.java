/*
 * Caches the image, title, date and cancel button views of one favorite row; FavorListAdapter
 * fills it once per inflated row and keeps it as the row's tag for reuse.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyTextView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

/**
 * 收藏列表 ViewHolder
 * 
 */
public class FavorViewHolder {

	WaterFallImageView image;
	MyTextView titleText;
	TextView dateText;
	ImageView cancelButton;
	final FavorListAdapter adapter;

	public FavorViewHolder(FavorListAdapter adapter) {
		this.adapter = adapter;
	}
}
