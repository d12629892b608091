// Stand-in of the Arabic letter shaper library (not served by a registry): hands on to ICU's ArabicShaping.
package com.arabic.reshaper.text;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Shapes Arabic letters into their presentation forms with the given ArabicShaping options
 * (8 is LETTERS_SHAPE).
 */
public class ArabicUtilities {

    private final ArabicShaping shaping;

    public ArabicUtilities(int options) {
        shaping = new ArabicShaping(options);
    }

    public String reshape(String text) throws ArabicUtilitiesException {
        try {
            return shaping.shape(text);
        } catch (ArabicShapingException e) {
            throw new ArabicUtilitiesException(e);
        }
    }
}
