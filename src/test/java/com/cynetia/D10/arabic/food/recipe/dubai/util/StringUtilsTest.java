/*
 * Unit tests of StringUtils: blank and null detection, the three cuts of a yyyy-MM-dd HH:mm:ss
 * timestamp, the isNew window and the 4:3 video box.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtilsTest {

    @Test
    public void emptinessAndFormats() {
        assertTrue(StringUtils.isEmpty(null));
        // Whitespace-only text counts as empty.
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("a"));
        assertEquals("2026-12-06", StringUtils.formatDate("2026-12-06 16:19:00"));
        assertEquals("12-06 16:19", StringUtils.formatTime("2026-12-06 16:19:00"));
        assertEquals("2026-12-06 16:19", StringUtils.formatCommentTime("2026-12-06 16:19:00"));
        // Null or unparseable input gives an empty string, not an exception.
        assertEquals("", StringUtils.formatDate(null));
        assertEquals("", StringUtils.formatTime("yesterday"));
    }

    @Test
    public void onlyRecentEntriesAreNew() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long day = 24 * 3600 * 1000L;
        // One day old is new and four days old is not, so the cut-off lies between the two. Both
        // times are written in the format the parser reads, and bad or null input is never new.
        assertTrue(StringUtils.isNew(format.format(new Date(System.currentTimeMillis() - day))));
        assertFalse(StringUtils.isNew(format.format(new Date(System.currentTimeMillis() - 4 * day))));
        assertFalse(StringUtils.isNew("not a date"));
        assertFalse(StringUtils.isNew(null));
    }

    @Test
    public void videoFitsTheNarrowerSideAtFourToThree() {
        // Both orientations give 460 by 345, and 460 * 3 / 4 = 345, so the height follows from the
        // width at 4:3 whichever side of the screen is narrower.
        assertArrayEquals(new int[] { 460, 345 }, StringUtils.getVideoSize(480, 800));
        assertArrayEquals(new int[] { 460, 345 }, StringUtils.getVideoSize(800, 480));
    }
}
