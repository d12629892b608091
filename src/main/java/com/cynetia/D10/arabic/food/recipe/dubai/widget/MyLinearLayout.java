/*
 * LinearLayout subclass that adds only the two-argument constructor used by layout inflation, so
 * it behaves exactly as a LinearLayout.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout used as the comments container.
 */
public class MyLinearLayout extends LinearLayout {

  public MyLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
