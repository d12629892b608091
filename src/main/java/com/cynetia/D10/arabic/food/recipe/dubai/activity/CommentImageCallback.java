/*
 * Image-load callback for the comment screen: it puts the loaded drawable into the activity's user
 * icon view, but only while that view carries a tag; otherwise the image is dropped.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.graphics.drawable.Drawable;

import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageCallback;

class CommentImageCallback implements ImageCallback {
  final CynetiaCommentActivity commentActivity; 
  
  CommentImageCallback(CynetiaCommentActivity activity) {
    this.commentActivity = activity;  
  }
  
  @Override
  public void onImageLoaded(Drawable drawable, String imageUrl) {
    if (commentActivity.userIconView.getTag() != null) {
      commentActivity.userIconView.setImageDrawable(drawable);
    }
  }

}
