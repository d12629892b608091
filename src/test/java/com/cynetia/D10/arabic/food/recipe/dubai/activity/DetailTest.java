/*
 * Tests the recipe detail screen. The first test reaches it from the all tab and checks the title,
 * the comment count, the content blocks, the image click, sharing, writing a comment and going
 * back. The second test adds 16 comments through ContentCache and pages through them by scrolling.
 * comment posts straight to the cache, so the screen finds the new comments when it next loads
 * them.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailTest extends OnlineTest {

    private static void comment(String id, String text) {
        DetailData comment = new DetailData();
        comment.setId(id);
        comment.setUserName("Tester");
        comment.setContent(text);
        // The post must succeed, or the comment counts checked later would be off.
        assertTrue(ContentCache.postComment(comment));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeWithCommentsSharesItAndCountsANewComment() {
        Host.launch(CynetiaMainMenuActivity.class);
        CynetiaMenuAllActivity all = Host.launch(CynetiaMenuAllActivity.class);
        Host.waitFor(() -> all.allList.getCount() == 15);
        Host.item(all.allList, 0).performClick();
        CynetiaDetailActivity detail = Host.follow(CynetiaDetailActivity.class);
        // Recipe 1 starts with two comments.
        Host.waitFor(() -> detail.commentList.getChildCount() == 2);
        assertEquals("Lemon Herb Roast Chicken", text(detail, R.id.detail_title));
        assertEquals("2 comments", text(detail, R.id.detail_comment_num));
        // There are five content blocks: text first, an image at index 1, an embedded video web
        // view at index 2, and another image view at index 3.
        assertEquals(5, detail.contentLayout.getChildCount());
        assertTrue(detail.contentLayout.getChildAt(0) instanceof TextView);
        assertTrue(shadowOf((WebView) detail.contentLayout.getChildAt(2)).getLastLoadDataWithBaseURL().data
                .contains("src=\"https://example.org/video/1?rel=0\""));
        View download = detail.contentLayout.getChildAt(1).findViewById(R.id.item_image_download);
        // The first image's download button shows once that image loads, while the one at index 3
        // stays hidden.
        Host.waitFor(() -> download.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.contentLayout.getChildAt(3).findViewById(R.id.item_image_download).getVisibility());

        detail.contentLayout.getChildAt(1).findViewById(R.id.item_content_image).performClick();
        // Clicking the image opens the full-size screen with that step image's URL.
        assertEquals(server.url() + "/images/r1-step/480.jpg",
                Host.follow(CynetiaDetailImage.class).getIntent().getStringExtra(IntentKeys.IMAGE_URL));

        detail.findViewById(R.id.detail_share).performClick();
        Intent chooser = Host.nextStarted();
        // Sharing goes through a chooser, so the real intent is its EXTRA_INTENT. Its text is the
        // title, a space and the recipe link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lemon Herb Roast Chicken " + server.url() + "/recipe/1", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.detail_comment_write).performClick();
        Intent write = Host.nextStarted();
        assertEquals(server.url() + "/recipe/1", write.getStringExtra(IntentKeys.LINK));
        // The comment is posted before the write result comes back, so the reload after RESULT_OK
        // counts three.
        comment("1", "Lovely");
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
        assertEquals("3 comments", text(detail, R.id.detail_comment_num));
        Host.waitFor(() -> detail.commentList.getChildCount() == 3);

        detail.findViewById(R.id.detail_btn_back).performClick();
        assertTrue(detail.isFinishing());
        // Going back finishes the screen without starting anything.
        assertEquals(null, Host.nextStarted());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextCommentPage() {
        // 16 comments make a first page of 15 and a second page of 1.
        for (int i = 1; i <= 16; i++) {
            comment("2", "Comment " + i);
        }
        CynetiaDetailActivity detail = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                CynetiaDetailActivity.class).putExtra(IntentKeys.ID, "2").putExtra(IntentKeys.TITLE, "Recipe 2"));
        Host.waitFor(() -> detail.loadedCount == 15);
        ScrollView scroll = (ScrollView) detail.findViewById(R.id.detail_scroll);
        Host.waitFor(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // A move event and then a down event follow the scroll, so the screen's touch handling
        // sees the view at its bottom.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.waitFor(() -> detail.commentList.getChildCount() == 16);
        // After the one-comment second page, the page number is 2 and the footer is hidden.
        assertEquals(2, detail.pageNumber);
        assertEquals(View.GONE, detail.footerLayout.getVisibility());
    }
}
