/*
 * Delivers a finished icon load to the app list: it finds the ImageView in the adapter's list view
 * whose tag equals the image URL and sets the drawable on it.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageCallback;

class AppIconCallback implements ImageCallback {

        final AppListAdapter adapter;

        AppIconCallback(AppListAdapter adapter) {
                this.adapter = adapter;
        }
        @Override
        public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        	// A row recycled for another item carries a different URL tag, so a late image finds
        	// no view and is dropped.
        	ImageView view = (ImageView)adapter.listView.findViewWithTag(imageUrl);
                if(view != null && imageDrawable != null) {
                        view.setImageDrawable(imageDrawable);
                }
                
        }
}
