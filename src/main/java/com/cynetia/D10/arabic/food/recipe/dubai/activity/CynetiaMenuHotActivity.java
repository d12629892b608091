/*
 * Shows ranked content in a two-column list for one of two periods, selected from week and month
 * titles in the main menu's title bar. On create it loads period 1 with page 0.
 * HotLoadMoreListener then raises page and loads more, using the loading flag to avoid overlapping
 * requests. On each resume the header views are fetched through CynetiaMainMenuActivity.instance,
 * their click listeners are rebound, and the underline is set to match period. This class extends
 * Activity directly, not the base activity used by the other tabs.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.ContentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MultiColumnListView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

public class CynetiaMenuHotActivity extends Activity {
  ProgressBar loadingBar;
  
  MultiColumnListView hotList = null;
  protected ContentListAdapter adapter = null;
  
  private TextView weekTitle, monthTitle;
  ImageView weekLine, monthLine;
  boolean loading = false;
  /**
   * With 1 the week title is underlined; any other value underlines the month title.
   */
  int period = 1;
  /**
   * HotLoadMoreListener increments this before each load-more request. The first request on create
   * passes 0 instead.
   */
  int page = 1;
  int columnWidth = 0;
  
  private void initViews() {
    columnWidth = getWindowManager().getDefaultDisplay().getWidth() / 2 - 32; 
    hotList = (MultiColumnListView) findViewById(R.id.listview_hot);
    loadingBar = (ProgressBar) findViewById(R.id.list_hot_progress);
    loadingBar.setVisibility(View.VISIBLE);
    
    hotList.setOnLoadMoreListener(new HotLoadMoreListener(this));
    hotList.setOnItemClickListener(new MenuHotItemClickListener(this));
  }

  /**
   * Same choice as the all tab: null counts as 0, type 4 opens the link if it is not empty, and
   * any other type opens the detail screen.
   */
  final void openHot(PLA_AdapterView adapterView, int position) {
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
    setContentView(R.layout.menu_list_hot);

    initViews();
    // Starts the week period (1) at page 0. It runs only on create, so the list survives tab
    // switches.
    new MenuHotLoadTask(this, 1, 0, true).execute(new String[0]);
  }

  @Override
  protected void onResume() {
    super.onResume();
    weekTitle = (TextView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_week);
    monthTitle = (TextView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_month);
    weekLine = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_week_line);
    monthLine = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_month_line);
    
    weekTitle.setOnClickListener(new MenuHotWeekClickListener(this));
    monthTitle.setOnClickListener(new MenuHotMonthClickListener(this));
    
    // Keeps the underline in step with period, which the header click listeners can change while
    // this tab is away.
    if (period == 1) {
      weekLine.setVisibility(View.VISIBLE);
      monthLine.setVisibility(View.INVISIBLE);
    } else {
      monthLine.setVisibility(View.VISIBLE);
      weekLine.setVisibility(View.INVISIBLE);
    }
  }
}
