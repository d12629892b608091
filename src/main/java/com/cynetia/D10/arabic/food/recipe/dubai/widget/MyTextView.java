/*
 * TextView that applies a style read from its XML attributes once, at construction.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.Styleable;

/**
 * TextView whose textFontStyle attribute sets the style: 0 normal, 1 bold, 2 italic, 3 both.
 */
public class MyTextView extends TextView {

  public MyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.MyTextView);
    int style = a.getInt(Styleable.MyTextView_textFontStyle, 0);
    a.recycle();
    // The value is passed directly as a Typeface style, where NORMAL, BOLD, ITALIC and BOLD_ITALIC
    // are 0 to 3; passing the current typeface keeps its family.
    setTypeface(getTypeface(), style);
  }
}
