/*
 * First-run guide made of swipeable image pages with a row of indicator dots. onCreate makes the
 * window full screen without a title and stores preferenceIsShowGuide = true in "preferenceExit".
 * It then builds one page per entry in guideImages, giving only the last page a visible start
 * button, and adds one dot per page with the first marked selected. Page changes go to
 * GuidePageChangeListener and button clicks to GuideSkipClickListener, both given this activity.
 * onTouch adds a second exit: a leftward drag of more than 100 pixels on the last page opens the
 * main menu and finishes.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * CynetiaGuideActivity shows the guide pages.
 */
public class CynetiaGuideActivity extends CynetiaBaseActivity implements View.OnTouchListener {

    // ---------------------------------------------------------------------
    // Members
    // ---------------------------------------------------------------------
    private LinearLayout dotsLayout;
    /**
     * Package-visible, as is dots, next to the page-change and skip listeners that receive this
     * activity.
     */
    ViewPager viewPager;
    private List<View> guideViews;
    private LayoutInflater inflater;

    // Guide images from resources
    private Integer[] guideImages = { R.drawable.new_feature_1, R.drawable.new_feature_2, R.drawable.new_feature_3 };

    // Page indicator dots
    ImageView[] dots = null;

    private ImageView dot = null;
    /**
     * X position of the last ACTION_DOWN, used by later ACTION_MOVE events.
     */
    private int touchStartX = 0;

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onCreate(android.os.Bundle)
    // ---------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title and notification
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before setContentView, or the platform rejects the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cynetia_guide);

        // record that the guide has been shown
        // The flag is written as soon as the guide opens, before the user reaches the last page.
        SharedPreferences settingArguments = getSharedPreferences("preferenceExit", MODE_PRIVATE);
        SharedPreferences.Editor editor = settingArguments.edit();
        editor.putBoolean("preferenceIsShowGuide", true);
        // commit writes synchronously, so the flag is stored before the views are built.
        editor.commit();

        initViews();
    }

    // ---------------------------------------------------------------------
    // Initialize the views and attach event listeners
    // ---------------------------------------------------------------------
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPagerGuide);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutGuideGroup);

        guideViews = new ArrayList<View>();
        // Each page is inflated from item_guide, and its image is set from the same index in
        // guideImages.
        for (int i = 0; i < guideImages.length; i++) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.item_guide, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.item_image_Guide);
            ImageView imageButton = (ImageView) layout.findViewById(R.id.item_btn_begin);
            imageView.setImageResource(guideImages[i]);
            // Only the final page shows the start button. The earlier buttons are hidden but still
            // get the listener below.
            if (i == guideImages.length - 1) {
                imageButton.setVisibility(View.VISIBLE);
            }
            else {
                imageButton.setVisibility(View.GONE);
            }

            imageButton.setOnClickListener(new GuideSkipClickListener(this));
            guideViews.add(layout);
        }

        // One dot per page, so the dot count always matches the page count.
        dots = new ImageView[guideViews.size()];

        for (int i = 0; i < guideViews.size(); i++) {
            dot = new ImageView(this);
            // Each dot is a fixed 25 by 25 pixel view with 10 pixels of padding.
            dot.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
            dot.setPadding(10, 10, 10, 10);
            dots[i] = dot;

            // The first page is shown at start, so its dot begins selected.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.icon_dot_select);
            }
            else {
                dots[i].setBackgroundResource(R.drawable.icon_dot_default);
            }
            dotsLayout.addView(dots[i]);
        }

        viewPager.setAdapter(new ImagePagerAdapter(guideViews));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        // The pager's own touch listener is this activity, whose onTouch only watches and never
        // consumes the event.
        viewPager.setOnTouchListener(this);
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
    // ---------------------------------------------------------------------
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchStartX = (int) event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moved left. For example, a down at x 400 and a move to x
            // 280 gives 120.
            float offset = touchStartX - event.getX();
            // 120 clears the 100-pixel threshold, while a 60-pixel drag does nothing.
            if (offset > 100.0F) {
                // isFinishing stops later move events of the same drag from opening the main menu
                // again after finish has been called.
                if (viewPager.getCurrentItem() == guideImages.length - 1 && !isFinishing()) {

                    Intent intent = new Intent();
                    intent.setClass(this, CynetiaMainMenuActivity.class);
                    startActivity(intent);
                    this.finish();
                }
            }
            break;
        }
        // the touch is not consumed, so the pager still handles it
        return false;
    }
}
