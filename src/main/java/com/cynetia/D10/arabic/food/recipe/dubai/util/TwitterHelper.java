/*
 * Wraps a twitter4j client built for a configurable base address: getAuthUrl starts OAuth and
 * keeps the request token, login trades the verifier for an access token and saves it with the
 * user's profile, and share posts with the saved token.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter sign-in and status posting. The user and the access token are kept in the private
 * "twitter" preferences. Twitter's address is the system property "twitter.url" (default
 * https://api.twitter.com/).
 */
public class TwitterHelper {

    public static final String CALLBACK_URL = "cynetia-recipe://twitter";

    private final SharedPreferences preferences;
    private final Twitter twitter;
    /**
     * Read once when the helper is constructed; the paths appended to it assume it ends in a
     * slash.
     */
    private final String base;
    /**
     * Set only by getAuthUrl, so login must run after getAuthUrl on this same object.
     */
    private RequestToken requestToken;

    public TwitterHelper(Context context) {
        preferences = context.getSharedPreferences("twitter", Context.MODE_PRIVATE);
        base = System.getProperty("twitter.url", "https://api.twitter.com/");
        twitter = new TwitterFactory(new ConfigurationBuilder()
                .setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY")
                .setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET")
                .setOAuthRequestTokenURL(base + "oauth/request_token")
                .setOAuthAccessTokenURL(base + "oauth/access_token")
                .setRestBaseURL(base + "1.1/").build()).getInstance();
    }

    /** Asks for a request token and gives the page where the user authorises it. */
    public String getAuthUrl() throws TwitterException {
        requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
        // RequestToken.getAuthorizationURL() reads twitter4j's global settings, not this instance's.
        return base + "oauth/authorize?oauth_token=" + requestToken.getToken();
    }

    public boolean isCallback(String url) {
        // A prefix match, so the callback URL still counts with the verifier and token parameters
        // appended.
        return url != null && url.startsWith(CALLBACK_URL);
    }

    /** Trades the verifier for the access token and stores it with the user's id, name and icon. */
    public void login(String verifier) throws TwitterException {
        AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
        // Runs with the token just obtained, because getOAuthAccessToken also sets that token on
        // this client.
        User user = twitter.verifyCredentials();
        // One commit stores all six values together before the method returns.
        preferences.edit().putBoolean("twitterConnStatus", true)
                .putString("twitterToken", accessToken.getToken())
                .putString("twitterTokenSecret", accessToken.getTokenSecret())
                .putLong("twitterUserId", user.getId())
                .putString("twitterUserName", user.getName())
                .putString("twitterUserIcon", user.getProfileImageURL()).commit();
    }

    /** Posts a status as the stored user. */
    public void share(String text) throws TwitterException {
        // The token is read from preferences rather than from this instance, so share works on a
        // new helper after a login made through another one.
        twitter.setOAuthAccessToken(new AccessToken(preferences.getString("twitterToken", ""),
                preferences.getString("twitterTokenSecret", "")));
        twitter.updateStatus(text);
    }
}
