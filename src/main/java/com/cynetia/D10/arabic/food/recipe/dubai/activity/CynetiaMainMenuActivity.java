/*
 * Hosts four tab activities (all, hot, favourites, more) that are switched by four radio buttons
 * instead of the tab widget's own indicators, and four header layouts in the custom title bar, of
 * which only the current tab's is visible. On create it sets up the custom title, publishes itself
 * in the static instance field, adds the tabs, restores the tab stored in the "preferenceTab"
 * preferences, sets up the ads and then runs GCM setup. Child activities look up their header
 * views through instance, so this activity must be created before their onResume runs. A first
 * back key press goes to ToastUtils.handleBackKey, and each resume starts a SyncRunnable on a new
 * thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;
import com.cynetia.ads.widget.InterstitialAd;
import com.cynetia.ads.widget.CynetiaAdLayout;

public class CynetiaMainMenuActivity extends TabActivity implements OnCheckedChangeListener {
  private TabHost tabHost;
  private RadioButton allTabButton, hotTabButton, favorTabButton, moreTabButton;
  private LinearLayout allList, hotList, favorList, moreList;
  private final String TAG_ALL = "all";
  private final String TAG_HOT = "hot";
  private final String TAG_FAVOR = "favor";
  private final String TAG_MORE = "more";
  /**
   * Holds one of the four tag strings once setupTabs has run. onCheckedChanged updates it on every
   * tab switch.
   */
  public String currentTab = "";
  AsyncTask<Void, Void, Void> gcmTask;
  
  /**
   * Static reference that the tab activities use to find header views in this activity's title
   * bar. It is assigned in onCreate and never cleared.
   */
  public static CynetiaMainMenuActivity instance;

  /**
   * The tag set here is the key that onCheckedChanged later passes to setCurrentTabByTag, so it
   * must match one of the TAG constants.
   */
  private TabHost.TabSpec createTabSpec(String tag, int title, int icon, Intent content) {
    return tabHost.newTabSpec(tag).setIndicator(getString(title), getResources().getDrawable(icon)).setContent(content);
  }

  // Registers with GCM, or stores the existing id and reports it to the server if it is not registered there yet.
  private void setupGcm() {
      try {

          requireConfig("http://server.example", "SERVER_URL");
          requireConfig("YOUR_GCM_SENDER_ID", "SENDER_ID");

          // Both checks throw when the device or manifest cannot use GCM. The catch below logs the
          // exception, and the activity carries on without GCM.
          GCMRegistrar.checkDevice(this);
          GCMRegistrar.checkManifest(this);
          final String regId = GCMRegistrar.getRegistrationId(this);
          // An empty id means the device has no registration yet. register starts an asynchronous
          // request with the sender id, and no id is stored on this path.
          if (regId.equals("")) {
              GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
          } else {
              Log.e("GCM", "regId is available");
              // The existing id is kept in the "preferenceUuid" preferences under
              // "preferenceGcmRegId". commit writes it synchronously before the server check
              // below.
              SharedPreferences preferenceData = getSharedPreferences("preferenceUuid", MODE_PRIVATE);
              SharedPreferences.Editor editor = preferenceData.edit();
              editor.putString("preferenceGcmRegId", regId);
              editor.commit();

              // GcmUnregisterTask runs only when the server-side flag is not set. The running task
              // is kept in gcmTask.
              if (!GCMRegistrar.isRegisteredOnServer(this)) {
                  gcmTask = new GcmUnregisterTask(this, this, regId);
                  gcmTask.execute();
              }
          }
      } catch (Exception e) {
          Log.e("CynetiaMainMenuActivity", "GcmMethod"+e.toString());
      }

  }

    /**
     * Throws a NullPointerException only when conf is null. The message is built from
     * R.string.error_config with the setting name msg.
     */
    private void requireConfig(Object conf, String msg) {
        if (conf == null) {
            throw new NullPointerException(getString(R.string.error_config, msg));
        }
    }

  /**
   * Must run before setupTabs, because setupTabs sets the visibility of these four layouts.
   */
  private void findListViews() {
    allList = (LinearLayout) findViewById(R.id.header_list_all);
    hotList = (LinearLayout) findViewById(R.id.header_list_hot);
    favorList = (LinearLayout) findViewById(R.id.header_list_favor);
    moreList = (LinearLayout) findViewById(R.id.header_list_more);
  }
  
  private void setupTabs() {
    tabHost = getTabHost();
    
    tabHost.addTab(createTabSpec(TAG_ALL, R.string.tab_all, R.drawable.menu_button_all, 
        new Intent(this, CynetiaMenuAllActivity.class)));
    tabHost.addTab(createTabSpec(TAG_HOT, R.string.tab_hot, R.drawable.menu_button_hot, 
        new Intent(this, CynetiaMenuHotActivity.class)));
    tabHost.addTab(createTabSpec(TAG_FAVOR, R.string.tab_favor, R.drawable.menu_button_favor, 
        new Intent(this, CynetiaMenuFavorActivity.class)));
    tabHost.addTab(createTabSpec(TAG_MORE, R.string.tab_more, R.drawable.menu_button_more, 
        new Intent(this, CynetiaMenuAppActivity.class)));
    
    // The listeners are attached before a button is checked below. Checking the restored button
    // therefore calls onCheckedChanged, which also moves tabHost to that tab; otherwise only the
    // header would change.
    allTabButton = (RadioButton) findViewById(R.id.tab_all);
    hotTabButton = (RadioButton) findViewById(R.id.tab_hot);
    favorTabButton = (RadioButton) findViewById(R.id.tab_favor);
    moreTabButton = (RadioButton) findViewById(R.id.tab_more);
    
    allTabButton.setOnCheckedChangeListener(this);
    hotTabButton.setOnCheckedChangeListener(this);
    favorTabButton.setOnCheckedChangeListener(this);
    moreTabButton.setOnCheckedChangeListener(this);

    SharedPreferences preference = this.getSharedPreferences("preferenceTab", MODE_PRIVATE);
    // Falls back to "all" when nothing is stored. Any other stored value matches no branch, so no
    // button is checked and the headers keep their layout visibility.
    this.currentTab = preference.getString("currentTab", TAG_ALL);

    if (this.currentTab.equals(TAG_ALL)) {
      allTabButton.setChecked(true);
      allList.setVisibility(View.VISIBLE);
      hotList.setVisibility(View.GONE);
      favorList.setVisibility(View.GONE);
      moreList.setVisibility(View.GONE);
    } else if (this.currentTab.equals(TAG_HOT)) {
      hotTabButton.setChecked(true);
      hotList.setVisibility(View.VISIBLE);
      allList.setVisibility(View.GONE);
      favorList.setVisibility(View.GONE);
      moreList.setVisibility(View.GONE);
    } else if (this.currentTab.equals(TAG_FAVOR)) {
      favorTabButton.setChecked(true);
      favorList.setVisibility(View.VISIBLE);
      allList.setVisibility(View.GONE);
      hotList.setVisibility(View.GONE);
      moreList.setVisibility(View.GONE);
    } else if (this.currentTab.equals(TAG_MORE)){
      moreTabButton.setChecked(true);
      moreList.setVisibility(View.VISIBLE);
      allList.setVisibility(View.GONE);
      hotList.setVisibility(View.GONE);
      favorList.setVisibility(View.GONE);
    }
  } 

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the first down event of a back press is consumed here. Repeats, up events and all other
    // keys go to the default dispatch.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
      ToastUtils.handleBackKey(this);
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Uncheck events are ignored, so only the button that became checked drives the switch. Each
    // case shows its own header and hides the other three.
    if (isChecked) {
      switch (buttonView.getId()) {
        case R.id.tab_all: 
          this.currentTab = TAG_ALL;
          tabHost.setCurrentTabByTag(TAG_ALL);
          allList.setVisibility(View.VISIBLE);
          hotList.setVisibility(View.GONE);
          favorList.setVisibility(View.GONE);
          moreList.setVisibility(View.GONE);
          break;
        case R.id.tab_hot: 
          this.currentTab = TAG_HOT;
          tabHost.setCurrentTabByTag(TAG_HOT);
          hotList.setVisibility(View.VISIBLE);
          allList.setVisibility(View.GONE);
          favorList.setVisibility(View.GONE);
          moreList.setVisibility(View.GONE);
          break;
        case R.id.tab_favor: 
          this.currentTab = TAG_FAVOR;
          tabHost.setCurrentTabByTag(TAG_FAVOR);
          favorList.setVisibility(View.VISIBLE);
          allList.setVisibility(View.GONE);
          hotList.setVisibility(View.GONE);
          moreList.setVisibility(View.GONE);
          break;
        case R.id.tab_more: 
          this.currentTab = TAG_MORE;
          tabHost.setCurrentTabByTag(TAG_MORE);
          moreList.setVisibility(View.VISIBLE);
          allList.setVisibility(View.GONE);
          hotList.setVisibility(View.GONE);
          favorList.setVisibility(View.GONE);
          break;
        default: break;
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // The custom-title feature must be requested before setContentView, and setFeatureInt must
    // come after it, for the title layout to apply.
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.main_menu);
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_main_menu);
    
    // Set before setupTabs adds the tabs, whose activities read header views through this field.
    CynetiaMainMenuActivity.instance = this;

    findListViews();
    setupTabs();

    CynetiaAdLayout advertise = (CynetiaAdLayout) findViewById(R.id.menu_ad_view);
    advertise.setAdParam("YOUR_AD_APP_CODE");

    // A new interstitial is created and shown on every onCreate, including recreations.
    new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_CODE").show();

    setupGcm();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Every resume starts a fresh thread and keeps no handle to it, so quick resumes can run
    // several syncs at once.
    new Thread(new SyncRunnable(this)).start();
  }
}
