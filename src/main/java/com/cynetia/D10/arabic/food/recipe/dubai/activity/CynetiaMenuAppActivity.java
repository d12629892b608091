/*
 * Lists apps in a plain list that AppListTask fills once on create, with a loading bar and a
 * failure text for the task to toggle. Tapping an item can open that app's URL through an
 * ACTION_VIEW intent.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.AppListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyListView;

public class CynetiaMenuAppActivity extends CynetiaBaseActivity {
  MyListView appList;
  AppListAdapter appAdapter;
  ProgressBar loadingBar;
  TextView failText;
  
  private void initViews() {
    appList = (MyListView) findViewById(R.id.app_listView);
    loadingBar = (ProgressBar) findViewById(R.id.app_list_progress);
    
    loadingBar.setVisibility(View.VISIBLE);
    failText = (TextView) findViewById(R.id.app_loading_fail);
    
    // A null divider removes the separator lines between rows.
    appList.setDivider(null);
    appList.setOnItemClickListener(new AppItemClickListener(this));
  }

  /**
   * appUse is parsed with no null check. A value of 0 or an empty URL makes the tap do nothing;
   * for example, appUse "1" with a non-empty URL opens that URL.
   */
  final void openApp(AdapterView adapterView, int position) {
    DetailData appData = (DetailData) adapterView.getItemAtPosition(position);
    int appUse = Integer.parseInt(appData.getAppUse());
    String url = appData.getAppUrl();
    if (appUse != 0 && !StringUtils.isEmpty(url)) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_list_more_app);
    
    initViews();
    new AppListTask(this).execute(new String[0]);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
