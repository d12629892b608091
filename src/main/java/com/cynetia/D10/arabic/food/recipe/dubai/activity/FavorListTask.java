/*
 * Loads one page of favourites off the main thread and applies it to a CynetiaMenuFavorActivity.
 * doInBackground asks ContentRepository for the page, with the activity's column width and 4 as
 * arguments. onPostExecute hides the spinner, ends the load-more state, and then rebuilds the
 * adapter (page 0), appends items, or shows the empty text. It writes the activity's page, noMore
 * and favorAdapter fields.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.adapter.FavorListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;

import java.util.LinkedList;

public class FavorListTask extends AsyncTask {
  final CynetiaMenuFavorActivity activity;
  int page = 0;
  
  public FavorListTask(CynetiaMenuFavorActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }
    
  protected LinkedList loadFavors(String... args) {
    int requestPage = page;
    // Page 0 or below requests page 1; for example, the resume call with page 0 fetches page 1.
    if (page <= 0) {
      requestPage = 1;
    }
    return new ContentRepository(activity.getApplicationContext()).getContentList(activity.columnWidth, 4, requestPage);
  }
  
  protected void showFavors(LinkedList list) {
    if (activity.loadingBar.getVisibility() == View.VISIBLE) {
      activity.loadingBar.setVisibility(View.GONE);
    }
    activity.favorList.onLoadMoreComplete();
    if (list != null && list.size() > 0) {
      if (activity.emptyText.getVisibility() == View.VISIBLE) {
        activity.emptyText.setVisibility(View.GONE);
      }
      if (activity.favorList.getVisibility() == View.GONE) {
        activity.favorList.setVisibility(View.VISIBLE);
      }
      // 15 or more items means another page may follow. For example, 9 items sets noMore, while 15
      // leaves load more open.
      if (list.size() >= 15) {
        activity.noMore = false;
      } else {
        activity.noMore = true;
      }
      // Page 0 replaces the adapter and pages again from page 1. Later pages append.
      if (page == 0) {
        activity.page = 1;
        activity.favorAdapter = new FavorListAdapter(activity.getApplicationContext(), activity.favorList, activity.emptyText, list);
        activity.favorList.setAdapter(activity.favorAdapter);
      } else {
        activity.favorAdapter.addItems(list);
      }
    } else if (page == 0) {
      activity.favorList.setVisibility(View.GONE);
      activity.emptyText.setVisibility(View.VISIBLE);
    } else {
      // A page past the last favourite ends load more and keeps the list.
      activity.noMore = true;
    }
  }
  
  protected void reportProgress(Integer... value) {
  }

  @Override
  protected Object doInBackground(Object... params) {
    // execute(new String[0]) passes that String array as params, so this cast succeeds.
    return loadFavors((String[]) params);
  }
    
  @Override
  protected void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Object result) {
    showFavors((LinkedList) result);
  }
  
  @Override
  protected void onPreExecute() {
    // The spinner is shown only when the list is empty, so it does not cover items already shown
    // while more pages load.
    if (activity.favorList.getCount() == 0) {
      activity.loadingBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onProgressUpdate(Object... values) {
    reportProgress((Integer[]) values);
  }
}
