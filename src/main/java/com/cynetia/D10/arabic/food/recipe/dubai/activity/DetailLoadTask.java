/*
 * Loads one recipe's detail on a background thread and builds its content views on the UI thread.
 * The constructor shows the progress bar and samples the network state once. loadDetail reads the
 * favorite flag from ContentRepository and, when that sample was online, reads the detail from
 * ContentCache. showDetail sets the favorite button and, when offline, shows the load-failure
 * view; otherwise it adds a text, image or video view for each item and, if there are comments,
 * starts DetailCommentLoadTask for page 0.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailItem;
import com.cynetia.D10.arabic.food.recipe.dubai.util.NetworkUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

import java.io.File;
import java.util.LinkedList;

public class DetailLoadTask extends AsyncTask {

	final CynetiaDetailActivity activity;
	/**
	 * Sampled once in the constructor and read by both loadDetail and showDetail, so a
	 * connectivity change during the load is not seen.
	 */
	boolean networkAvailable = false;
	private boolean favorite;
	/**
	 * Counts the image items (types 2 and 4) added so far and is passed to each image's loadImage
	 * call.
	 */
	private int imageIndex = 0;
	/**
	 * Screen size is taken at construction and used only to size embedded video.
	 */
	int screenWidth;
	int screenHeight;
	
	 public DetailLoadTask(CynetiaDetailActivity activity) {
		this.activity = activity;
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		if (activity.progressBar.getVisibility() == View.GONE) activity.progressBar.setVisibility(View.VISIBLE);
		networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());	
	}
	
	 /**
	  * The URL is treated as a directory and 480.jpg is appended: with / as separator, "a/b" and
	  * "a/b/" both become "a/b/480.jpg". An empty URL returns the inflated row with no tag, image
	  * or click listener.
	  */
	 private View buildImageItem(String url, int type, String link) {
	        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View view = inflater.inflate(R.layout.item_content_image, null);
	        WaterFallImageView imageView = (WaterFallImageView) view.findViewById(R.id.item_content_image);
	        ImageView button = (ImageView) view.findViewById(R.id.item_image_download);
	        String relativePath = "";
	        if (!StringUtils.isEmpty(url)) {
	        	relativePath = url;
	        	if (!relativePath.endsWith(File.separator)) relativePath += File.separator;
	        	relativePath += "480.jpg";
	        	imageView.setTag(relativePath);
	        	Display display = activity.getWindowManager().getDefaultDisplay();
	        	// Image width is the display width less 20 pixels, so 720 gives 700.
	        	int width = display.getWidth() - 20;
	        	// Type 4 hides the download button and passes null to loadImage in its place.
	        	if (type == 4) {
	        		button.setVisibility(View.GONE);
	        		imageView.loadImage(relativePath, width, false, imageIndex, ScaleType.FIT_XY, null);
	        	} else {
	        		imageView.loadImage(relativePath, width, false, imageIndex, ScaleType.FIT_XY, button);
	        	}
	        	imageView.invalidate();
	        	imageView.setOnClickListener(new ContentItemClickListener(this, type, link, relativePath));
	        }
	        return view;
	    }
	 
	 private TextView buildTextItem(String text) {
	        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        TextView view = (TextView) inflater.inflate(R.layout.item_content_text, null);
	        // If ArabicShapingException is thrown, the text is shown exactly as passed in.
	        try {
	        	text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
	        } catch (ArabicShapingException e) {
                e.printStackTrace();
	        }
	        view.setText(text);
	        return view;
	    }
	 
	 /**
	  * Maps an item's numeric type to a view: 1 text, 2 image, 3 video, 4 image with a link; any
	  * other number adds nothing. A non-numeric type makes parseInt throw NumberFormatException.
	  */
	 private void addContentItem(DetailItem item) {
	        int type = Integer.parseInt(item.getType());
	        switch (type) {
	            case 1: 
	            	activity.contentLayout.addView(buildTextItem(item.getContent()));
	            	break;
	            case 2:
	            	activity.contentLayout.addView(buildImageItem(item.getContent(), 2, item.getLink()));
	            	imageIndex ++;
	            	break;
	            case 3:
	            	activity.contentLayout.addView(buildVideoItem(item.getContent()));
	            	break;
	            case 4:
	            	activity.contentLayout.addView(buildImageItem(item.getContent(), 4, item.getLink()));
	            	imageIndex ++;
	            	break;
	            default:
	            	break;
	        }
	    }
	 
	/**
	 * Wraps the video URL in an iframe page sized by StringUtils.getVideoSize, with JavaScript and
	 * plugins enabled. The view is also added to the activity's webViews list before it is
	 * returned.
	 */
	private WebView buildVideoItem(String url) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WebView webView = (WebView) inflater.inflate(R.layout.item_content_video, null);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setPluginState(PluginState.ON);
		int[] sizes = StringUtils.getVideoSize(screenWidth, screenHeight);
		int videoWidth = sizes[0];
		int videoHeight = sizes[1];
		// A null URL gives an empty src, and HTML-encoding keeps quotes in the URL from closing
		// the src attribute.
		String html = "<HTML><BODY><DIV><div align=\"center\"><iframe src=\""
				+ (url == null ? "" : TextUtils.htmlEncode(url))
				+ "\" width="
				+ videoWidth
				+ " height="
				+ videoHeight
				+ " style=\"border:0px solid #FF0000;\"  scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\" allowfullscreen></iframe></div></DIV></BODY></HTML>";
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		// Each video view gets its own chrome client, and each one drives the activity's shared
		// progress bar.
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setWebViewClient(new DetailWebViewClient(this));
		activity.webViews.add(webView);
		return webView;
	}
	

	protected DetailData loadDetail(String... params) {
		// The favorite flag is read before the network check, so both the online and the offline
		// results carry it.
		favorite = new ContentRepository(activity.getApplicationContext()).isFavorite(activity.recipeId, 4, true);
		DetailData recipeData = new DetailData();
		// Detail content is read from ContentCache only when online. Offline, an empty DetailData
		// that carries only the favorite flag is returned. A failed online read returns null.
		if (networkAvailable) {
			recipeData = ContentCache.getDetail(activity.recipeId);
			if (recipeData != null) {
				recipeData.setFavorite(favorite);
			}
			return recipeData;
		}
		recipeData.setFavorite(favorite);
		return recipeData;
	}
	
	
	/**
	 * Runs on the UI thread. Null data from a failed online read only hides the progress bar and
	 * leaves the rest of the screen unchanged.
	 */
	protected void showDetail(DetailData recipeData) {
		if (activity.progressBar.getVisibility() == View.VISIBLE) activity.progressBar.setVisibility(View.GONE);
		if (recipeData != null) {
			activity.recipeInfo = recipeData;
			if (recipeData.isFavorite()) {
				activity.favorButton.setImageResource(R.drawable.button_favor_cancel);
			} else {
				activity.favorButton.setImageResource(R.drawable.button_favor);
			}
			// Offline, no detail items are shown, even though recipeInfo and the favorite button
			// have already been set.
			if (!networkAvailable) {
				if (activity.contentLayout.getVisibility() == View.VISIBLE) activity.contentLayout.setVisibility(View.GONE);
				activity.loadFailView.setVisibility(View.VISIBLE);
			} else {
				LinkedList<DetailItem> detailLists = recipeData.getItems();
				if (detailLists != null && detailLists.size() > 0) {
					// Items are added in list order, so the content layout follows the order held
					// in the cache.
					for (int i = 0; i < detailLists.size(); i ++) {
						addContentItem(detailLists.get(i));
					}
				}
				// The comment count must be a numeric string; parseInt throws on null or on any
				// other text.
				activity.commentCount = Integer.parseInt(recipeData.getCommentCount());
				if (activity.commentCount == 0) {
					activity.commentFrame.setVisibility(View.GONE);
				} else {
					// The {num} placeholder is replaced by the count (12 puts "12" in its place)
					// and the result is then shaped for Arabic.
					String num = activity.getResources().getString(R.string.detail_comment_num).replace("{num}", String.valueOf(activity.commentCount));
					try {
						num = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(num);
					} catch (ArabicShapingException e) {
						e.printStackTrace();
					}
					activity.commentCountView.setText(num);
					activity.commentFrame.setVisibility(View.VISIBLE);
					// The progress bar is shown again for the comment load that starts on the next
					// line.
					if (activity.progressBar.getVisibility() == View.GONE) activity.progressBar.setVisibility(View.VISIBLE);
					new DetailCommentLoadTask(activity, 0).execute(new String[0]);
				}
			}
		}
	}
	
	protected void handleProgress(Integer... values) {	
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when execute was given a String array; an Object array here throws
		// ClassCastException.
		return loadDetail((String[]) params);
	}
	
	@Override
    protected void onCancelled() {
        super.onCancelled();
    }
	
	@Override
	protected void onPostExecute(Object result) {
		showDetail((DetailData) result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		handleProgress((Integer[]) values);
	}
}
