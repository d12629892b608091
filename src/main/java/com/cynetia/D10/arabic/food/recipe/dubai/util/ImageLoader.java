/*
 * Asynchronous image fetcher: loadDrawable checks a shared cache of soft references, and on a miss
 * it queues download on a three-thread pool, caches the result and posts the callback to the main
 * looper.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs on a small background pool and keeps them in a process-wide cache.
 */
public class ImageLoader {

  /**
   * Soft references let the system drop images under memory pressure; a cleared entry reads as a
   * miss, and the image is downloaded again.
   */
  private static final Map<String, SoftReference<Drawable>> CACHE = new ConcurrentHashMap<>();
  private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
    Thread thread = new Thread(r, "image-loader");
    thread.setDaemon(true);
    return thread;
  });

  /**
   * Returns the cached image for url at once. Otherwise returns null and, once the image has
   * loaded, hands it to the callback on the main thread. An empty url or a failed load never
   * reaches the callback.
   */
  public Drawable loadDrawable(String url, ImageCallback callback) {
    if (url == null || url.isEmpty()) {
      return null;
    }
    SoftReference<Drawable> ref = CACHE.get(url);
    if (ref != null && ref.get() != null) {
      return ref.get();
    }
    // Two calls for the same uncached URL each queue a download, and the later result replaces the
    // earlier cache entry.
    POOL.execute(() -> {
      Drawable drawable = download(url);
      if (drawable != null) {
        CACHE.put(url, new SoftReference<>(drawable));
        // Posting to the main looper lets the callback touch views, and because the cache is
        // written before the post, a loadDrawable call made from the callback already hits the
        // cache.
        new Handler(Looper.getMainLooper()).post(() -> callback.onImageLoaded(drawable, url));
      }
    });
    return null;
  }

  private static Drawable download(String url) {
    try {
      URLConnection connection = new URL(url).openConnection();
      // Connecting waits at most 10 s and each read at most 20 s; a timeout throws an IOException,
      // which is caught below.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(20000);
      try (InputStream in = connection.getInputStream()) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        // Undecodable data gives a null bitmap, which is handled like a network failure, so
        // nothing is cached or reported.
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
      }
    } catch (IOException e) {
      return null;
    }
  }
}
