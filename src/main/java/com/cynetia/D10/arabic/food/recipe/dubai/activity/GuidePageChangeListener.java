/*
 * Keeps the guide's pager and dot indicators in step. On each page selection it moves the pager to
 * that page, marks the matching dot as selected and sets every other dot to default.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.support.v4.view.ViewPager;

import com.cynetia.D10.arabic.food.recipe.dubai.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CynetiaGuideActivity activity;

	GuidePageChangeListener(CynetiaGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.viewPager.setCurrentItem(position);

		// The selected dot is set again on every pass of the loop, which has the same effect as
		// setting it once.
		for (int i = 0; i < this.activity.dots.length; i ++) {
			this.activity.dots[position].setBackgroundResource(R.drawable.icon_dot_select);

			if (position != i) {
				this.activity.dots[i].setBackgroundResource(R.drawable.icon_dot_default);
			}
		}
	}
}
