/*
 * Recipe detail screen. It shows the recipe's title, date and comment count, loads the body with
 * DetailLoadTask, and offers share, favorite and comment actions. onCreate builds the views from
 * intent extras ID, TITLE and DATE, then configures the ad view. Button clicks go to
 * DetailClickListener, which is given this activity. The package-visible action methods share the
 * recipeInfo, recipeTitle and commentCount state with it. Writing a comment opens
 * CynetiaCommentActivity with request code 1. A successful result raises the local count and
 * starts DetailCommentLoadTask. Web views in webViews are stopped on pause and destroyed on
 * destroy.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.content.Intent;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.CommentListAdapter;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyLinearLayout;
import com.cynetia.ads.widget.CynetiaAdLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CynetiaDetailActivity Class
 */
public class CynetiaDetailActivity extends CynetiaBaseActivity {

    @SuppressWarnings("unused")
    private ImageView backButton;
    private TextView titleView;
    private TextView dateView;
    TextView commentCountView;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    TextView loadFailView;

    @SuppressWarnings("unused")
    private ImageView shareButton;
    ImageView favorButton;
    @SuppressWarnings("unused")
    private ImageView commentWriteButton;

    /** Footer of the comment list */
    LinearLayout footerLayout;

    /**
     * Package-visible fields sit in the same package as the listeners and load tasks that are
     * constructed with this activity.
     */
    CommentListAdapter adapter;
    FrameLayout commentFrame;
    MyLinearLayout commentList;

    /**
     * loaded webviews list - used for destroyed and stopped at appropriate lifecycle point
     */
    List<WebView> webViews;

    private ScrollView scrollView;

    String recipeId;
    private String recipeTitle;
    private String recipeDate;

    /**
     * Starts at 0 and is raised by one per successful comment result, so the label is built on the
     * client rather than re-read.
     */
    int commentCount = 0;
    int pageNumber = 1;
    int loadedCount = 0;
    int moveCount = 0;

    /**
     * Its id and link are read by openComments and shareRecipe, and it is passed as a whole to
     * toggleFavor.
     */
    DetailData recipeInfo = new DetailData();
    
    public CynetiaDetailActivity() {
        // Created in the constructor so the list exists before any lifecycle callback iterates it.
        webViews = new ArrayList<WebView>();
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onCreate(android.os.Bundle)
    // ---------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_item_detail);
        initViews();
        
        // AD
        CynetiaAdLayout adView = (CynetiaAdLayout) this.findViewById(R.id.menu_ad_view);
        adView.setAdParam("MGL_APP_AR");
    }

    /**
     * Initialize (set up) the layout
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.detail_btn_back);
        backButton.setOnClickListener(new DetailClickListener(this));

        // getExtras() returns null when the intent carries no extras, so the starting intent must
        // supply them or this line throws.
        recipeId = this.getIntent().getExtras().getString(IntentKeys.ID);
        recipeTitle = this.getIntent().getExtras().getString(IntentKeys.TITLE);
        recipeDate = this.getIntent().getExtras().getString(IntentKeys.DATE);

        titleView = (TextView) findViewById(R.id.detail_title);
        dateView = (TextView) findViewById(R.id.detail_date);
        commentCountView = (TextView) findViewById(R.id.detail_comment_num);

        try {
            // recipeTitle itself is replaced by the shaped form, so the share subject and text
            // later use the shaped title.
            recipeTitle = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(recipeTitle);
        } catch (ArabicShapingException e) {
            e.printStackTrace();
        }
        
        titleView.setText(recipeTitle);
        dateView.setText(StringUtils.formatDate(recipeDate));

        // The count is shown as 0 until a real value is set.
        String commentCountText = getResources().getString(R.string.detail_comment_num).replace("{num}", "0");

        try {
            commentCountText = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentCountText);
        } catch (ArabicShapingException e) {
            e.printStackTrace();
        }
        
        commentCountView.setText(commentCountText);

        contentLayout = (LinearLayout) findViewById(R.id.detail_content);

        progressBar = (ProgressBar) findViewById(R.id.detail_progress);
        progressBar.setVisibility(View.VISIBLE);

        loadFailView = (TextView) findViewById(R.id.detail_loading_fail);

        shareButton = (ImageView) findViewById(R.id.detail_share);
        favorButton = (ImageView) findViewById(R.id.detail_favor);
        commentWriteButton = (ImageView) findViewById(R.id.detail_comment_write);

        shareButton.setOnClickListener(new DetailClickListener(this));
        favorButton.setOnClickListener(new DetailClickListener(this));
        commentWriteButton.setOnClickListener(new DetailClickListener(this));

        // Offline only disables the three action buttons; the content load below still starts.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            shareButton.setEnabled(false);
            favorButton.setEnabled(false);
            commentWriteButton.setEnabled(false);
        }

        // load recipe content
        new DetailLoadTask(this).execute(new String[0]);

        // Comment views are looked up after the load task is started.
        commentFrame = (FrameLayout) findViewById(R.id.detail_comment);
        commentList = (MyLinearLayout) findViewById(R.id.list_comment);

        footerLayout = (LinearLayout) findViewById(R.id.list_footer);
        // The comment footer starts hidden.
        footerLayout.setVisibility(View.GONE);

        scrollView = (ScrollView) findViewById(R.id.detail_scroll);
        // Touches on the scroll view go to DetailScrollTouchListener, which receives this
        // activity.
        scrollView.setOnTouchListener(new DetailScrollTouchListener(this));
    }

    /**
     * return main menu
     */
    final void returnToMainMenu() {

        // opened with a jump flag: go back to the main menu first
        String jumpFlag = getIntent().getStringExtra("jump_flag");

        // Any non-null jump_flag, even an empty string, opens the main menu before this screen
        // finishes. With no flag, finishing returns to whatever screen lies below.
        if (jumpFlag != null) {
            Intent intent = new Intent();
            intent.setClass(this, CynetiaMainMenuActivity.class);
            startActivity(intent);
        }

        this.finish();
    }

    // share recipe to other applications installed
    final void shareRecipe() {

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, recipeTitle);

        // With an empty link the text is just the title. Otherwise the title, a space and the link
        // are sent, e.g. title T and link L give "T L".
        String shareText = StringUtils.isEmpty(recipeInfo.getLink()) ? recipeTitle : recipeTitle + " " + recipeInfo.getLink();

        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        // The chooser lets the user pick any app that accepts ACTION_SEND text/plain.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.detail_share)));
    }

    // favor or cancel favor
    final void toggleFavor() {

        // ContentRepository decides whether to add or remove the favorite and reports which it
        // did.
        String result = new ContentRepository(getApplicationContext()).toggleFavor(recipeInfo);

        // "favor_suc" switches the icon to its cancel form and shows the success toast.
        if (!"".equals(result) && result.equals("favor_suc")) {
            favorButton.setImageResource(R.drawable.button_favor_cancel);
            ToastUtils.show(getApplicationContext(), R.string.detail_favor_success, Toast.LENGTH_SHORT);
        }
        else if (!"".equals(result) && result.equals("favor_cancel")) {
            favorButton.setImageResource(R.drawable.button_favor);
            ToastUtils.show(getApplicationContext(), R.string.detail_favor_cancel, Toast.LENGTH_SHORT);
        }
    }

    // redirect to comment write activity
    final void openComments() {

        Intent intent = new Intent();
        intent.setClass(this, CynetiaCommentActivity.class);
        intent.putExtra(IntentKeys.ID, recipeInfo.getId());
        intent.putExtra(IntentKeys.LINK, recipeInfo.getLink());
        // Request code 1 links this launch to the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
    // ---------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // a comment was written
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            commentCount++;

            // The {num} placeholder is filled with the new local count, e.g. 4 becomes 5 after one
            // successful comment.
            String commentCountText = getResources().getString(R.string.detail_comment_num).replace("{num}",
                    String.valueOf(commentCount));
            
            try {
                commentCountText = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentCountText);
            } catch (ArabicShapingException e) {
                e.printStackTrace();
            }
            
            commentCountView.setText(commentCountText);

            // refresh comment list
            new DetailCommentLoadTask(this, -1).execute();
        }
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onDestroy()
    // ---------------------------------------------------------------------
    @Override
    public void onDestroy() {
        // The platform callback runs first; then every tracked web view is destroyed.
        super.onDestroy();
        
        // release the webviews
        if (webViews != null && webViews.size() > 0) {
            for (int i = 0; i < webViews.size(); i++) {
                webViews.get(i).destroy();
            }
        }
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onPause()
    // ---------------------------------------------------------------------
    @Override
    public void onPause() {
        // Stopping the loads, not destroying the views, lets the pages be used again after resume.
        super.onPause();
        
        // stop loading the webviews
        if (webViews != null && webViews.size() > 0) {
            for (int i = 0; i < webViews.size(); i++) {
                webViews.get(i).stopLoading();
            }
        }
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onResume()
    // ---------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
    }
}
