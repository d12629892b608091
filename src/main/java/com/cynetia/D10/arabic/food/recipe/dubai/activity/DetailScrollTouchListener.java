package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * moveCount counts move events. On the next down after any move, the listener checks whether the
 * list has reached the bottom.
 */
class DetailScrollTouchListener implements View.OnTouchListener {
	
	final CynetiaDetailActivity activity;

	DetailScrollTouchListener(CynetiaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			this.activity.moveCount ++;
			break;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A plain tap with no move since the last down never requests a page.
			if (this.activity.moveCount > 0) {
				this.activity.moveCount = 0;
				ScrollView view = (ScrollView) v;
				View child = view.getChildAt(0);
				// load the next comment page once scrolled to the bottom
				if (child.getMeasuredHeight() <= view.getScrollY() + view.getHeight()
						&& this.activity.loadedCount >= 15) {
					if (this.activity.footerLayout.getVisibility() == View.GONE) {
						this.activity.pageNumber ++;
						new DetailCommentLoadTask(activity, this.activity.pageNumber).execute(new String[0]);
					}
				}
			}
		}
		// Returning false lets the ScrollView still handle the event and scroll.
		return false;
	}
}
