/*
 * Runs a web-based Twitter sign-in. It shows a progress dialog, enables JavaScript in a WebView,
 * starts TwitterAuthUrlTask with "login", and attaches the WebView and Chrome clients that react
 * to the pages loaded. The back key steps back through web history first and finishes the activity
 * when there is none. While finishing is true, key presses go straight to the default handling.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.TwitterHelper;

public class CynetiaTwitterLoginActivity extends CynetiaBaseActivity {
  String token = "";
  String tokenSecret="";
  String verifier="";
  
  WebView webView;
  AlertDialog progressDialog;
  TwitterHelper twitterHelper;
  boolean finishing = false;
  
  private void initViews() {
    progressDialog = ToastUtils.createProgressDialog(this, R.string.oauth_progress_message);
    // The dialog is shown only if it was created and is not already showing.
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }

    webView = (WebView) findViewById(R.id.webview_twitter_login);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.requestFocus();

    twitterHelper = new TwitterHelper(this);

    // The clients below are attached in this same main-thread call, so they are in place before
    // the task can deliver its result on the main thread.
    new TwitterAuthUrlTask(this, this).execute("login");

    webView.setWebViewClient(new TwitterLoginWebViewClient(this));
    webView.setWebChromeClient(new TwitterLoginChromeClient(this));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_twitter_login);

    initViews();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Once finishing is set, back presses skip the dialog and history handling.
    if (!finishing) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        } else {
          finish();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
