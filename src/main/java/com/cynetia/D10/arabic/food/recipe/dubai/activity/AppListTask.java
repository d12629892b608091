/*
 * Loads the app list on a background thread and shows it in the activity's list. doInBackground
 * returns the list from ContentCache only when the network is up and the list is non-empty, and
 * null otherwise. onPostExecute then either installs a new AppListAdapter and refreshes the list,
 * or hides the loading bar and, when offline, shows the failure text.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.adapter.AppListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;

import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class AppListTask extends
		AsyncTask<String, Integer, LinkedList> {

	final CynetiaMenuAppActivity activity;

	public AppListTask(CynetiaMenuAppActivity activity) {
		this.activity = activity;
	}

	protected LinkedList loadApps(String... params) {
		if (NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
			LinkedList appList = ContentCache.getAppList();
			if ((appList != null) && (appList.size() > 0)) {
				return appList;
			}
		}
		// Null covers offline, a null list and an empty list alike, so showApps checks the network
		// again to tell the offline case apart.
		return null;
	}

	protected void showApps(LinkedList appList) {
		if ((appList != null) && (appList.size() > 0)) {

			this.activity.loadingBar.setVisibility(View.GONE);
			
			this.activity.appAdapter = new AppListAdapter(
					this.activity.getApplicationContext(),
					this.activity.appList, appList);

			this.activity.appList.setAdapter(this.activity.appAdapter);

			// Row count and page size are both set to the item count, so 7 apps gives 7 and 7.
			this.activity.appList.setDataRow(appList.size());
			this.activity.appList.setPageSize(appList.size());

			this.activity.appList.refresh();
		} else {
			if (this.activity.loadingBar.getVisibility() == View.VISIBLE) {
				this.activity.loadingBar.setVisibility(View.GONE);
			}

			// The failure text appears only when offline; an empty list while online just leaves
			// the loading bar hidden.
			if (!NetworkUtils.isNetworkAvailable(this.activity
					.getApplicationContext())) {
				this.activity.failText.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void handleProgress(Integer[] values) {
	}

	@Override
	protected LinkedList doInBackground(String... params) {
		return loadApps(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(LinkedList result) {
		showApps(result);
	}

	@Override
	protected void onPreExecute() {
		// The loading bar is shown only while the list has no items yet, so a reload over an
		// existing list shows no bar.
		if (this.activity.appList.getCount() == 0)
			this.activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
		handleProgress(values);
	}

}
