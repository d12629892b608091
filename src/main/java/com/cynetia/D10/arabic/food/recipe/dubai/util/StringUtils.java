/*
 * Static text helpers in which every formatter goes through parse, reading the server pattern with
 * Locale.US; each call builds its own SimpleDateFormat, so calls from several threads share no
 * formatter state.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers. Server times read "yyyy-MM-dd HH:mm:ss"; a null or malformed time gives an empty
 * text (or false), not a throw.
 */
public final class StringUtils {

    /** Entries created within this many days count as new. */
    private static final long NEW_DAYS = 3;

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so parse returns null for it and the formatters
        // give empty text.
        return text == null || text.trim().length() == 0;
    }

    /** "2026-12-16 08:30:00" gives "2026-12-16". */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2026-12-16 08:30:00" gives "12-16 08:30". */
    public static String formatTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** "2026-12-16 08:30:00" gives "2026-12-16 08:30". */
    public static String formatCommentTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** Whether the time lies within the last NEW_DAYS days. */
    public static boolean isNew(String time) {
        Date date = parse(time);
        // NEW_DAYS is a long, so the whole product is computed in long: 3 × 24 × 3600 × 1000 =
        // 259,200,000 ms. A time in the future gives a negative difference and also counts as new.
        return date != null && System.currentTimeMillis() - date.getTime() < NEW_DAYS * 24 * 3600 * 1000;
    }

    /** Video frame {width, height}: the narrower screen side less 20 px margins, at 4:3. */
    public static int[] getVideoSize(int screenWidth, int screenHeight) {
        // For 720 × 1280 the width is 720 - 20 = 700 and the height is 700 × 3 / 4 = 525; integer
        // division rounds down.
        int width = Math.min(screenWidth, screenHeight) - 20;
        return new int[] { width, width * 3 / 4 };
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String time) {
        if (isEmpty(time)) {
            return null;
        }
        try {
            // The fixed pattern and Locale.US keep the field order and digits the same whatever
            // the device locale is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
