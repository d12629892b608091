/*
 * Walks the comment flow end to end. The comment screen asks for a login, and the login activity
 * loads the stub server's authorize page in a shadow web view. Following the page's link finishes
 * the login with RESULT_OK. That result is handed back to the comment screen, which then takes
 * text, counts the characters left, and posts the status with its link before finishing.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.OnlineTest;
import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentCache;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.IntentKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentTest extends OnlineTest {

    @Test
    public void logsInToTwitterWritesAndSharesTheComment() throws Exception {
        String link = server.url() + "/recipe/3";
        CynetiaCommentActivity comment = Host.launch(new Intent(RuntimeEnvironment.getApplication(), CynetiaCommentActivity.class)
                .putExtra(IntentKeys.ID, "3").putExtra(IntentKeys.LINK, link));
        // Writing stays disabled before the login and before any text.
        assertFalse(comment.writeButton.isEnabled());
        Host.waitFor(() -> comment.dialog != null && comment.dialog.isShowing());
        comment.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent loginIntent = Host.nextStarted();
        CynetiaTwitterLoginActivity login = Host.launch(loginIntent);
        assertTrue(login.progressDialog.isShowing());
        Host.waitFor(() -> shadowOf(login.webView).getLastLoadedUrl() != null);
        // The shadow web view reports no progress, so a value of 100 is sent by hand to hide the
        // progress dialog.
        shadowOf(login.webView).getWebChromeClient().onProgressChanged(login.webView, 100);
        assertFalse(login.progressDialog.isShowing());
        // The user taps "Authorize app" on the page the web view shows.
        String page = new String(new URL(shadowOf(login.webView).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        // The authorize link is the first href on the page.
        Matcher allow = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(allow.find());
        // Escaped ampersands are turned back into plain ones before the URL reaches the client. A
        // true return means the client handled the callback itself instead of loading it.
        assertTrue(shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, allow.group(1).replace("&amp;", "&")));
        Host.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The shadow does not pass results between activities, so the login result is given to the
        // comment screen directly.
        shadowOf(comment).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertFalse(Host.<CynetiaCommentActivity>launch(comment.getIntent()).writeButton.isEnabled());
        assertEquals("Test Cook", ((TextView) comment.findViewById(R.id.comment_user_name)).getText().toString());
        // Text made only of spaces keeps writing disabled.
        comment.commentInput.setText("   ");
        assertFalse(comment.writeButton.isEnabled());
        comment.commentInput.setText("So good");
        assertTrue(comment.writeButton.isEnabled());
        // The limit is 140 minus the link, one space and seven more characters; for example, a
        // 40-character link leaves 140 - 40 - 1 - 7 = 92.
        assertEquals((140 - link.length() - 1 - 7) + " characters left", comment.maxSizeView.getText().toString());

        comment.shareCheckBox.setChecked(true);
        comment.writeButton.performClick();
        Host.waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // With sharing checked, the posted status is the link, a space and the text. The comment
        // also appears first on page 1 of the cached comments, under the logged-in user's name.
        assertEquals(Collections.singletonList(link + " So good"), server.statuses());
        DetailData latest = ContentCache.getCommentList("3", 1).getFirst();
        assertEquals("Test Cook: So good", latest.getName() + ": " + latest.getContent());
    }
}
