/*
 * Screen for writing a comment on a recipe and posting it through a connected Twitter account.
 * init reads the recipe id and link from the starting intent and sets the character limit to 140
 * minus the link prefix. It attaches the text watcher and click listeners, then reads the
 * "twitter" preferences. When no account is connected, it hides the user row, disables the write
 * button and starts TwitterConnectThread. A result with request code 1 and RESULT_OK re-reads the
 * stored connection status, and on success enables writing and shows the user's name and icon.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageLoader;
import com.cynetia.D10.arabic.food.recipe.dubai.util.TwitterHelper;

/**
 * CynetiaCommentActivity Class
 */
public class CynetiaCommentActivity extends CynetiaBaseActivity {

    @SuppressWarnings("unused")
    private ImageView backButton;
    Button writeButton;
    @SuppressWarnings("unused")
    private TextView userNameView;

    ImageView userIconView;
    EditText commentInput;
    SharedPreferences preferences;
    TwitterHelper twitterHelper;
    String pendingText;
    AlertDialog dialog;
    /**
     * Copy of the "twitterConnStatus" preference, read in init and read again in onActivityResult.
     */
    boolean twitterConnected = false;
    /**
     * Filled by updateUserInfo with the recipe id, the user fields from preferences and type "1".
     */
    DetailData recipeInfo = new DetailData();
    String prefixText;

    private String recipeId;
    CheckBox shareCheckBox;
    TextView maxSizeView;

    /**
     * Static, so every instance shares one value; each init overwrites it.
     */
    static int maxLength = 0;

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onCreate(android.os.Bundle)
    // ---------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_write);
        init();
    }

    /**
     * Initialize the layout
     */
    private void init() {

        recipeId = getIntent().getStringExtra(IntentKeys.ID);
        // The link is followed by a space so the comment text can come after it. A 22-character
        // link gives a 23-character prefix.
        prefixText = getIntent().getStringExtra(IntentKeys.LINK) + " ";

        backButton = (ImageView) findViewById(R.id.comment_btn_back);
        writeButton = (Button) findViewById(R.id.comment_btn_write);

        userNameView = (TextView) findViewById(R.id.comment_user_name);
        userIconView = (ImageView) findViewById(R.id.comment_user_icon);

        commentInput = (EditText) findViewById(R.id.comment_text);
        shareCheckBox = (CheckBox) findViewById(R.id.comment_chk_share);
        maxSizeView = (TextView) findViewById(R.id.comment_text_maxsize);

        // The budget left after the prefix, for example 140 - 23 = 117. The resulting number
        // replaces {num} in the hint text.
        maxLength = 140 - prefixText.length();
        String maxSizeText = getResources().getString(R.string.detail_comment_maxsize)
                .replace("{num}", String.valueOf(maxLength));
        
        try {
            // Converts Arabic letters to their joined presentation forms for display. If shaping
            // throws, the unshaped text stays in place.
            maxSizeText = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(maxSizeText);
        } catch (ArabicShapingException e) {
            e.printStackTrace();
        }

        maxSizeView.setText(maxSizeText);

        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        backButton.setOnClickListener(new CommentClickListener(this));
        writeButton.setOnClickListener(new CommentClickListener(this));

        twitterHelper = new TwitterHelper(this);
        preferences = getSharedPreferences("twitter", MODE_PRIVATE);

        // check if twitter connected
        twitterConnected = preferences.getBoolean("twitterConnStatus", false);

        // Not connected: the user row is hidden and posting is blocked until the connection
        // succeeds.
        if (!twitterConnected) {
            userNameView.setVisibility(View.GONE);
            userIconView.setVisibility(View.GONE);
            writeButton.setEnabled(false);

            // The thread is given this activity. The result is expected back through
            // onActivityResult with request code 1.
            new TwitterConnectThread(this).start();
        }
        else {
            // Connected: writing stays disabled only while the input is blank or whitespace.
            if (commentInput.getText().toString().trim().length() == 0) {
                writeButton.setEnabled(false);
            }

            updateUserInfo();
        }
    }

    /**
     * update user info (user name & icon)
     */
    private void updateUserInfo() {

        // when the user has already connected Twitter
        // show the user info
        if (userNameView.getVisibility() == View.GONE) {
            userNameView.setVisibility(View.VISIBLE);
            userIconView.setVisibility(View.VISIBLE);
        }

        // A missing id is read as 0 and stored as "0"; a missing name or icon becomes an empty
        // string.
        String userId = String.valueOf(preferences.getLong("twitterUserId", 0));
        String userName = preferences.getString("twitterUserName", "");
        String userIcon = preferences.getString("twitterUserIcon", "");

        recipeInfo.setId(recipeId);
        recipeInfo.setUserId(userId);
        recipeInfo.setUserName(userName);
        recipeInfo.setUserIcon(userIcon);
        recipeInfo.setType("1");

        try {
            // Only the displayed name is shaped. recipeInfo keeps the name exactly as stored.
            userName = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(userName);
        } catch (ArabicShapingException e) {
            e.printStackTrace();
        }
        userNameView.setText(userName);

        // The icon URL is stored as the view's tag before the image is requested.
        userIconView.setTag(userIcon);
        Drawable cachedImage = new ImageLoader().loadDrawable(userIcon,
                new CommentImageCallback(this));

        // A null result from loadDrawable falls back to the launcher icon.
        if (cachedImage == null) {
            userIconView.setImageResource(R.drawable.icon_launcher);
        }
        else {
            userIconView.setImageDrawable(cachedImage);
        }
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
    // ---------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // get twitter auth result
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            twitterConnected = preferences.getBoolean("twitterConnStatus", false);
             
            if (twitterConnected) {
                // Enabled here without checking whether the input is empty, unlike the connected
                // branch in init.
                writeButton.setEnabled(true);
                updateUserInfo();
            }
        }
    }

}
