/*
 * Shows favourites in a two-column list, with a text view for the empty case. Unlike the other
 * tabs, it starts FavorListTask at page 0 on every resume, so the list is rebuilt each time the
 * tab comes back. Load more and item taps go to listener classes, and FavorListTask writes the
 * noMore, page and favorAdapter fields.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.FavorListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MultiColumnListView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.PLA_AdapterView;

public class CynetiaMenuFavorActivity extends CynetiaBaseActivity {
  ProgressBar loadingBar;
  TextView emptyText;
  MultiColumnListView favorList;
  FavorListAdapter favorAdapter;
  boolean noMore = false;
  int page = 1;
  int columnWidth = 0;
  
  private void initViews() {
    // Half the display width minus 32 px, the same formula as the other list tabs. It is passed to
    // the repository when favourites are loaded.
    columnWidth = getWindowManager().getDefaultDisplay().getWidth() / 2 - 32; 
    favorList = (MultiColumnListView) findViewById(R.id.listview_favor);
    loadingBar = (ProgressBar) findViewById(R.id.list_favor_progress);
    emptyText = (TextView) findViewById(R.id.favor_empty_text);
    
    favorList.setOnLoadMoreListener(new FavorLoadMoreListener(this));
    favorList.setOnItemClickListener(new FavorItemClickListener(this));
  }
  
  /**
   * Always opens the detail screen. Unlike the all and hot tabs, there is no external-link branch
   * for type 4.
   */
  final void openFavor(PLA_AdapterView adapterView, int position) {
    DetailData value = (DetailData) adapterView.getItemAtPosition(position);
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
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_list_favor);
    
    initViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page 0 tells FavorListTask to replace the adapter, so favourites changed elsewhere show up
    // on return.
    new FavorListTask(this, 0).execute(new String[0]);
  }
}
