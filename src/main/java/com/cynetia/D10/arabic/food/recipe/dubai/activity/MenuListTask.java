/*
 * Fetches one page of the recipe list in the background and merges it into the activity's list.
 * The page argument picks the mode: -1 comes from MenuRefreshListener, 1 from
 * MenuRefreshClickListener, numbers above 1 from MenuLoadMoreListener, and 0 is handled
 * separately. loadMenus returns a MenuHeader followed by a LinkedList of items, or null. Online
 * data comes from ContentCache and offline data from ContentRepository. showMenus updates the
 * adapter and the list's refresh and load-more states. It also sets the activity's loading flag,
 * which MenuLoadMoreListener checks before asking for another page.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.ContentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.MenuHeader;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class MenuListTask extends AsyncTask<String, Integer, ArrayList>{

	final CynetiaMenuAllActivity activity;
	/**
	 * When true, a successful load also ends the list's pull-refresh state.
	 */
	boolean isRefresh = false;
	int page = 0;
	/**
	 * Set only on the offline path; when set, a page-0 result is not saved back to
	 * ContentRepository.
	 */
	boolean remoteFetched = false;
	private boolean isNetworkAvailable = false;
	
	 public MenuListTask(CynetiaMenuAllActivity activity, int page, boolean isRefresh) {
		this.activity = activity;
		this.page = page;
		this.isRefresh = isRefresh;
		isNetworkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());	
	}
	 
	@SuppressWarnings("unchecked")
	protected ArrayList loadMenus(String... params) {
		// Pages 0 and -1 both read page 1, yet showMenus still handles them by their own numbers.
		int page = this.page > 0 ? this.page : 1;
		ArrayList menuData = null;
		// Online reads use ContentCache only. A failed read returns null, and a page past the last
		// one an empty list.
		if (isNetworkAvailable) {
			menuData = ContentCache.getMenuList(activity.columnWidth, page);
			if (menuData == null) {
				return null;
			}
		} else {
			remoteFetched = true;
			// Offline, a page of -1 returns null without reading storage.
			if (this.page == -1) {
				return null;
			} else {
				menuData = new ArrayList();
				menuData.add(new MenuHeader());
				menuData.add(new ContentRepository(activity.getApplicationContext()).getContentList(activity.columnWidth, 1, page));
				// Past the stored pages there is nothing offline, which showMenus reports.
				if (((LinkedList) menuData.get(1)).isEmpty()) {
					return null;
				}
			}
		}
		return menuData;
	}
	
	protected void showMenus(ArrayList menuData) {
		if (activity.loadingBar != null && activity.loadingBar.getVisibility() == View.VISIBLE) {
			activity.loadingBar.setVisibility(View.GONE);
		}
		if (activity.tabLoadingBar != null && activity.tabLoadingBar.getVisibility() == View.VISIBLE) {
			activity.tabLoadingBar.setVisibility(View.GONE);
			activity.refreshButton.setVisibility(View.VISIBLE);
		}
		if (menuData != null && menuData.size() > 0) {
			MenuHeader tabHeader = (MenuHeader) menuData.get(0);
			// A null new-count gives 0. Any positive count switches the More tab icon to its
			// new-badge version, and nothing here switches it back.
			int newCount = tabHeader.getNewCount() != null ? Integer.parseInt(tabHeader.getNewCount()) : 0;
			if (newCount > 0 && activity.moreTabButton != null) {
				activity.moreTabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_button_more_new, 0, 0);
			}
			LinkedList menuList = (LinkedList) menuData.get(1);
			int dataSize = menuList.size();
			// Only an online page of 15 or more items clears loading; offline loads never clear it
			// here.
			if (isNetworkAvailable) {
				if (dataSize >= 15) {
					activity.loading = false;
					activity.allList.onLoadMoreComplete();
				}
			}
			// Page -1 replaces the items of the existing adapter, so an adapter must already be
			// set.
			if (page == -1) {
				activity.adapter.setItems(menuList);
			} else if (page == 0) {
				// The first page is saved to storage only when it came from ContentCache.
				if (!remoteFetched) {
					new ContentRepository(activity.getApplicationContext()).saveList(menuList, 1);
				}
				activity.adapter = new ContentListAdapter(activity.getApplicationContext(), menuList, 1);
				activity.allList.setAdapter(activity.adapter);
			} else if (page == 1) {
				if (activity.adapter != null) {
					activity.adapter.setItems(menuList);
				} else {
					activity.adapter = new ContentListAdapter(activity.getApplicationContext(), menuList, 1);
					activity.allList.setAdapter(activity.adapter);
				}
			} else {
				// Pages above 1 are appended to the existing adapter.
				activity.adapter.addItems(menuList);
				activity.allList.onLoadMoreComplete();
			}
			// A short page, such as 12 items, sets loading so that MenuLoadMoreListener requests
			// no further pages.
			if (dataSize < 15) {
				activity.loading = true;
			}
			if (isRefresh) {
				activity.allList.onRefreshComplete();
			}
		} else {
			activity.allList.onRefreshComplete();
			// The failed page is asked for again by the next load-more; a page past the last one
			// ends load more.
			activity.allList.onLoadMoreComplete();
			// For example, a failed page 4 sets activity.page back to 3.
			if (menuData != null) {
				activity.loading = true;
			} else if (page > 1) {
				activity.page--;
			}
			// Offline failures show the network-error toast only for pages above 1. Online
			// failures on page -1 or 1 show the empty-refresh toast, and page 0 shows neither.
			if (!isNetworkAvailable && page > 1) {
				ToastUtils.show(activity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
			}
			if (isNetworkAvailable && (page == -1 || page == 1)) {
				ToastUtils.show(activity.getApplicationContext(), R.string.list_refresh_empty, Toast.LENGTH_SHORT);
			}
		}
	}
	
	protected void handleProgress(Integer... values) {
	}
	
	@Override
	protected ArrayList doInBackground(String... params) {
		return loadMenus(params);
	}
	
	@Override
    protected void onCancelled() {
        super.onCancelled();
    }
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ArrayList result) {
		showMenus(result);
	}

	@Override
	protected void onPreExecute() {
		// The bottom loading bar always appears. For page 1 the refresh button is also swapped for
		// the tab loading bar, and showMenus swaps them back.
		activity.loadingBar.setVisibility(View.VISIBLE);
		if (page == 1) {
			activity.refreshButton.setVisibility(View.GONE);
			activity.tabLoadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
}
