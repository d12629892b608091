/*
 * Shows all content in a two-column pull-to-refresh list. MenuListTask loads it once on create,
 * and listener classes handle refresh, load more and item taps by calling back into this activity.
 * The package-visible fields page, loading, adapter and the views are shared state that those
 * helpers read and write. The header refresh button and its progress bar sit in the main menu's
 * title bar and are fetched through CynetiaMainMenuActivity.instance on each resume.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.ContentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MultiColumnPullToRefreshListView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

public class CynetiaMenuAllActivity extends CynetiaBaseActivity {
  ProgressBar loadingBar, tabLoadingBar;
  MultiColumnPullToRefreshListView allList = null;
  ImageView refreshButton;
  RadioButton moreTabButton;
  protected ContentListAdapter adapter = null;
  int page = 1;
  int columnWidth = 0;
  boolean loading = false;
  
  private void initViews() {
    // Column width is half the display width minus 32 px. For example, a 720-px-wide display gives
    // 360 - 32 = 328.
    columnWidth = getWindowManager().getDefaultDisplay().getWidth() / 2 - 32; 
    allList = (MultiColumnPullToRefreshListView) findViewById(R.id.listview_all);
    loadingBar = (ProgressBar) findViewById(R.id.list_all_progress);
    
    loadingBar.setVisibility(View.VISIBLE);
    
    allList.setOnRefreshListener(new MenuRefreshListener(this));
    allList.setOnLoadMoreListener(new MenuLoadMoreListener(this));
    allList.setOnItemClickListener(new MenuItemClickListener(this));
  }
  
  /**
   * A null contents type counts as 0, and a non-numeric one makes parseInt throw. A type-4 entry
   * with an empty link does nothing; any other type opens the detail screen with the entry's
   * fields as extras.
   */
  final void openItem(PLA_AdapterView adapterView, int position) {
    DetailData value = (DetailData) adapterView.getItemAtPosition(position);
    int contentsType = 0;
    if (value.getContentsType() != null) {
      contentsType = Integer.parseInt(value.getContentsType());
    }
    // Type 4 entries are external links; everything else opens the detail screen.
    if (contentsType == 4) {
      if (!StringUtils.isEmpty(value.getLinkUrl())) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value.getLinkUrl())));
      }
    } else {
      Intent intent = new Intent();
      intent.setClass(this, CynetiaDetailActivity.class);
      intent.putExtra(IntentKeys.ID, value.getId());
      intent.putExtra(IntentKeys.TITLE, value.getTitle());
      intent.putExtra(IntentKeys.CATEGORY, value.getCategory());
      intent.putExtra(IntentKeys.IMAGE_URL, value.getImageUrl());
      intent.putExtra(IntentKeys.IMAGE_WIDTH, value.getImageWidth());
      intent.putExtra(IntentKeys.IMAGE_HEIGHT, value.getImageHeight());
      intent.putExtra(IntentKeys.LIKE_COUNT, value.getLikeCount());
      intent.putExtra(IntentKeys.COMMENT_COUNT, value.getCommentCount());
      intent.putExtra(IntentKeys.CONTENTS_TYPE, value.getContentsType());
      startActivity(intent);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_list_all);
    
    initViews();
    // Runs only on create, not on resume, so returning to this tab keeps the loaded list.
    new MenuListTask(this, 0, true).execute(new String[0]);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // These views belong to the main menu's title bar, not to this layout. They are fetched and
    // the click listener is rebound on each resume.
    refreshButton = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_all_refresh);
    tabLoadingBar = (ProgressBar) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_all_refresh_progress);
    refreshButton.setOnClickListener(new MenuRefreshClickListener(this));
    moreTabButton = (RadioButton) CynetiaMainMenuActivity.instance.findViewById(R.id.tab_more);
  }
}
