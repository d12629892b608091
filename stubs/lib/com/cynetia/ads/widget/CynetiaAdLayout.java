// Stand-in of the ad service's banner view: shows a plain box with the ad code it was given.
package com.cynetia.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner slot; setAdParam shows the given app code in a plain box.
 */
public class CynetiaAdLayout extends LinearLayout {

    public CynetiaAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdParam(String appCode) {
        removeAllViews();
        TextView box = new TextView(getContext());
        box.setText("AD " + appCode);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
