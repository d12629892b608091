/*
 * Eager singleton whose sync step fetches the first All page through ContentCache and stores it
 * with ContentRepository, so offline screens have current data.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.manager;

import android.content.Context;

import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ActivityHelper;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Keeps the offline copy of the All list current: when online, the server's first page is saved
 * as type 1, as the list's first load does.
 */
public final class SyncManager {

    private static final SyncManager instance = new SyncManager();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return instance;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sync() {
        Context context = ActivityHelper.getContext();
        // With no registered screen there is no Context yet, and offline there is nothing to
        // fetch, so either case returns and leaves the stored copy untouched.
        if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // The same column width as the list screens: half the screen width minus 32 px.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - 32;
        ArrayList menu = ContentCache.getMenuList(columnWidth, 1);
        // A null or empty answer saves nothing and keeps the earlier offline list; otherwise
        // element 1 of the answer is the list that is stored.
        if (menu != null && !menu.isEmpty()) {
            new ContentRepository(context).saveList((LinkedList) menu.get(1), 1);
        }
    }
}
