/*
 * Pages through a fixed list of ready-made views in a ViewPager. Each page object is the view
 * itself, added to the pager when instantiated and removed when destroyed.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private List<View> pages = null;

	public ImagePagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// No state is saved or restored; the pages come only from the list given to the
		// constructor.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
