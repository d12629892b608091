/*
 * Fetches hot-list pages for CynetiaMenuHotActivity and keeps its loading, page and adapter fields
 * in step with the result. The constructor takes a network snapshot, onPreExecute blocks further
 * loads, doInBackground asks ContentCache only when a network was present, and onPostExecute
 * replaces or extends the adapter, then decides whether load-more may run again.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.ContentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;

import java.util.LinkedList;

/**
 * Loads one page of the hot list of a period (1 the week, 2 the month). Pages 0 and 1 replace
 * the list, later pages are appended. A refresh shows the loading bar while it runs.
 */
@SuppressWarnings("rawtypes")
public class MenuHotLoadTask extends AsyncTask<String, Integer, LinkedList> {

	final CynetiaMenuHotActivity activity;
	private final int period;
	private final int page;
	private final boolean isRefresh;
	private final boolean isNetworkAvailable;

	public MenuHotLoadTask(CynetiaMenuHotActivity activity, int period, int page, boolean isRefresh) {
		this.activity = activity;
		this.period = period;
		this.page = page;
		this.isRefresh = isRefresh;
		// Checked once when the task is built, not when it runs; with no network, doInBackground
		// skips the request and the failure path runs.
		isNetworkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
	}

	@Override
	protected void onPreExecute() {
		// Blocks further load-more requests while this page is in flight.
		activity.loading = true;
		if (isRefresh) {
			activity.loadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected LinkedList doInBackground(String... params) {
		// Page 0, used by the period switch, is requested as page 1.
		return isNetworkAvailable ? ContentCache.getHotList(activity.columnWidth, period, page > 0 ? page : 1) : null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(LinkedList hotList) {
		activity.loadingBar.setVisibility(View.GONE);
		// Called on success and on failure so the list's load-more indicator never stays on.
		activity.hotList.onLoadMoreComplete();
		if (hotList == null) {
			// A failed next page is asked for again by the next load-more; after a failed first
			// page the shown list is another period's, so load-more stays blocked.
			if (page > 1) {
				// Lowers the activity's page counter by one before load-more is unblocked, e.g.
				// from 3 to 2 after page 3 failed.
				activity.page--;
				activity.loading = false;
			}
			ToastUtils.show(activity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
			return;
		}
		if (page <= 1) {
			// A fresh adapter built from this page replaces the old one, so items of another
			// period are dropped.
			activity.adapter = new ContentListAdapter(activity.getApplicationContext(), hotList, 2);
			activity.hotList.setAdapter(activity.adapter);
		} else {
			activity.adapter.addItems(hotList);
		}
		// A page with fewer than 15 items is the last one and keeps load-more blocked.
		activity.loading = hotList.size() < 15;
	}
}
