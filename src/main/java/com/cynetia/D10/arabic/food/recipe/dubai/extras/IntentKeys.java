/*
 * Shared string constants used as Intent extra names, so every screen that writes or reads an
 * extra names it the same way; the class cannot be instantiated.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.extras;

/**
 * Intent extra keys. The push keys CONTENT_ID, CONTENT_TITLE and ONLINE_TIME share their strings
 * with ID, TITLE and DATE, and IMAGE_PATH with IMAGE_URL, so the screens read what was put in.
 */
public final class IntentKeys {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DATE = "date";
    public static final String CATEGORY = "category";
    public static final String IMAGE_URL = "image_url";
    public static final String IMAGE_WIDTH = "image_width";
    public static final String IMAGE_HEIGHT = "image_height";
    public static final String LIKE_COUNT = "like_count";
    public static final String COMMENT_COUNT = "comment_count";
    public static final String CONTENTS_TYPE = "contents_type";
    public static final String LINK = "link";
    /**
     * Because these aliases equal the older keys, putting both IMAGE_PATH and IMAGE_URL into one
     * Intent stores a single extra, and the later put replaces the earlier one.
     */
    public static final String IMAGE_PATH = IMAGE_URL;
    public static final String CONTENT_ID = ID;
    public static final String CONTENT_TITLE = TITLE;
    public static final String ONLINE_TIME = DATE;

    private IntentKeys() {
    }
}
