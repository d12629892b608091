/*
 * Full-screen viewer for one recipe image, with back, save and set-wallpaper buttons in a custom
 * title bar. onCreate chooses one of three states: a network-error message when offline, a
 * load-failure message when the IMAGE_URL extra is empty, or the image loaded into a
 * WaterFallImageView. All three buttons share this activity as their click listener. onClick sends
 * save and wallpaper requests to new ImageSaver instances using the stored URL.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageSaver;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

/**
 * CynetiaDetailImage Class
 */
public class CynetiaDetailImage extends CynetiaBaseActivity implements View.OnClickListener {

    // ---------------------------------------------------------------------
    // Members
    // ---------------------------------------------------------------------
    private ImageView backButton;
    private Button saveButton;
    private Button setWallpaperButton;
    private WaterFallImageView imageView;
    private TextView networkErrorView;
    private TextView loadFailView;

    private String imageUrl;

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.app.Activity#onCreate(android.os.Bundle)
    // ---------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom-title feature must be requested before setContentView, and its layout can
        // only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.detail_image);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_detail_image);

        backButton = (ImageView) findViewById(R.id.detail_image_btn_back);
        saveButton = (Button) findViewById(R.id.detail_image_btn_save);
        setWallpaperButton = (Button) findViewById(R.id.detail_image_btn_setWallPaper);
        imageView = (WaterFallImageView) findViewById(R.id.detail_imageview);
        networkErrorView = (TextView) findViewById(R.id.detail_image_network_error);
        loadFailView = (TextView) findViewById(R.id.detail_image_loading_fail);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);

        // Offline, only the network-error text stays visible and imageUrl is never read.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {

            imageView.setVisibility(View.GONE);
            loadFailView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
        else {

            imageUrl = this.getIntent().getStringExtra(IntentKeys.IMAGE_URL);

            // An empty or absent URL shows the load-failure text instead of the image.
            if (StringUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
            }
            else {
                // The URL is kept as the view's tag before loading.
                imageView.setTag(imageUrl);
                // The screen width minus the 10-pixel left and right margins set below, e.g. 480
                // becomes 460.
                int imageWidth = this.getWindowManager().getDefaultDisplay().getWidth() - 20;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                params.setMargins(10, 10, 10, 10);
                params.gravity = Gravity.CENTER;

                imageView.setLayoutParams(params);
                imageView.loadImage(imageUrl, imageWidth, false, 0, ImageView.ScaleType.FIT_XY, null);

                // Forces a redraw after the layout parameters change.
                imageView.invalidate();
            }
        }
    }

    // ---------------------------------------------------------------------
    // (non-Javadoc)
    // @see android.view.View.OnClickListener#onClick(android.view.View)
    // ---------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // Clicks on views other than the three buttons fall through without action.
        switch (view.getId()) {
        case R.id.detail_image_btn_back:
            finish();
            break;
        case R.id.detail_image_btn_save:
            saveImage();
            break;
        case R.id.detail_image_btn_setWallPaper:
            setWallpaper();
            break;
        }
    }

    // save the recipe image
    private void saveImage() {
        // A new ImageSaver is created per click, so no saver state carries over between clicks.
        new ImageSaver().saveImage(imageUrl);
    }

    // set the wall paper
    private void setWallpaper() {
        new ImageSaver().setWallpaper(imageUrl);
    }
}
