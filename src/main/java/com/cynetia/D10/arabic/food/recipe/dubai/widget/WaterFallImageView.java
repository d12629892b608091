/*
 * ImageView that asks ImageLoader for a URL and shows a cached image at once or a grey
 * placeholder; a late image is applied only if the tag still matches, and show then sizes the view
 * and reveals the save button.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageLoader;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageSaver;

/**
 * ImageView that loads its picture from a URL through ImageLoader.
 */
public class WaterFallImageView extends ImageView {

  private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

  public WaterFallImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows the image at url, or a grey placeholder until it arrives. A late image is applied only
   * while the view's tag still equals url. Unless fixedSize, the height is set to keep the
   * image's aspect at the given width. The optional button stays hidden until the image is
   * shown, then saves it when tapped. index is the image's position in its list.
   */
  public void loadImage(String url, int width, boolean fixedSize, int index,
      ImageView.ScaleType scaleType, ImageView button) {
    setScaleType(scaleType);
    if (button != null) {
      // Hidden first, so the button cannot save anything until this URL's image is shown.
      button.setVisibility(GONE);
    }
    Drawable cached = new ImageLoader().loadDrawable(url, (drawable, imageUrl) -> {
      // Callers must set the tag to url beforehand, and a view retagged for another URL in the
      // meantime drops this image. A null or empty url never calls back, which leaves the
      // placeholder in place.
      if (url.equals(getTag())) {
        show(drawable, url, width, fixedSize, button);
      }
    });
    if (cached != null) {
      show(cached, url, width, fixedSize, button);
    } else {
      setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }
  }

  private void show(Drawable drawable, String url, int width, boolean fixedSize, ImageView button) {
    setImageDrawable(drawable);
    // A ColorDrawable reports an intrinsic width of -1, and this check also prevents division by
    // zero. For example, width 300 and a 600 × 400 image give 300 × 400 / 600 = 200. Layout params
    // must already be set, as they are on a view inside a parent.
    if (!fixedSize && drawable.getIntrinsicWidth() > 0) {
      ViewGroup.LayoutParams params = getLayoutParams();
      params.height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
      setLayoutParams(params);
    }
    if (button != null) {
      button.setVisibility(VISIBLE);
      button.setOnClickListener(v -> new ImageSaver().saveImage(url));
    }
  }
}
