/*
 * Handles taps on the image rows built by DetailLoadTask and starts activities from that task's
 * activity. The content type, link and image path are fixed when the listener is built.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;

/**
 * For type 4, a tap opens the link with ACTION_VIEW. Every other type opens CynetiaDetailImage
 * with the image path.
 */
class ContentItemClickListener implements View.OnClickListener {
	
	final DetailLoadTask owner;
	private final String link;
	private final int contentType;
	private final String imagePath;

	ContentItemClickListener(DetailLoadTask owner, int contentType, String link, String imagePath) {
		this.owner = owner;
		this.contentType = contentType;
		this.link = link;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View v) {
		if (this.contentType == 4) {
			// An empty link makes a type-4 tap do nothing.
			if (!StringUtils.isEmpty(link)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.link));
				this.owner.activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(this.owner.activity, CynetiaDetailImage.class);
			// imagePath is the relative path ending in 480.jpg that buildImageItem computed, not
			// the raw item URL.
			intent.putExtra(IntentKeys.IMAGE_PATH, this.imagePath);
			this.owner.activity.startActivity(intent);
		}
	}
}
