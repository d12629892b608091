/*
 * Single-method callback through which a finished image load delivers the Drawable together with
 * the URL it came from.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.graphics.drawable.Drawable;

/**
 * Receives an image that ImageLoader finished loading, on the main thread.
 */
public interface ImageCallback {

  void onImageLoaded(Drawable drawable, String imageUrl);
}
