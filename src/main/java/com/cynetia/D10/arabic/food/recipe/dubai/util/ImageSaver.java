/*
 * Turns a URL into a saved JPEG file or the device wallpaper: withImage gets the Drawable from
 * ImageLoader, either now from the cache or later on the main thread, and each action reports its
 * result by toast.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves an image to the pictures folder or makes it the wallpaper, then says how it went.
 */
public class ImageSaver {

  /**
   * Captured once at construction, so an ImageSaver made before any screen has registered holds
   * null.
   */
  private final Context context = ActivityHelper.getContext();

  /** Writes the image to Pictures as a JPEG named after the hash of its URL. */
  public void saveImage(String url) {
    withImage(url, R.string.image_save_fail, (drawable, imageUrl) -> {
      File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      // The name depends only on the URL, so saving the same image twice overwrites one file.
      File file = new File(dir, "recipe_" + Integer.toHexString(url.hashCode()) + ".jpg");
      boolean saved;
      dir.mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
        // Quality is 90 of 100; when compress returns false, the failure toast shows, just as it
        // does for an IOException.
        saved = bitmap(drawable).compress(Bitmap.CompressFormat.JPEG, 90, out);
      } catch (IOException e) {
        saved = false;
      }
      toast(saved ? R.string.image_saved : R.string.image_save_fail);
    });
  }

  /** Makes the image the wallpaper. */
  public void setWallpaper(String url) {
    withImage(url, R.string.wallpaper_fail, (drawable, imageUrl) -> {
      int message = R.string.wallpaper_set;
      try {
        WallpaperManager.getInstance(context).setBitmap(bitmap(drawable));
      } catch (IOException | SecurityException e) {
        message = R.string.wallpaper_fail;
      }
      toast(message);
    });
  }

  /** Runs action with the cached image now, or with the loaded one later; no URL is a failure. */
  private void withImage(String url, int failMessage, ImageCallback action) {
    Drawable cached = new ImageLoader().loadDrawable(url, action);
    // A cache hit runs the action synchronously on the calling thread; on a miss the loader posts
    // it to the main thread later.
    if (cached != null) {
      action.onImageLoaded(cached, url);
    } else if (url == null || url.isEmpty()) {
      toast(failMessage);
    }
  }

  private static Bitmap bitmap(Drawable drawable) {
    // The cast holds for Drawables from ImageLoader, which always builds a BitmapDrawable.
    return ((BitmapDrawable) drawable).getBitmap();
  }

  private void toast(int resId) {
    ToastUtils.show(context, resId, Toast.LENGTH_SHORT);
  }
}
