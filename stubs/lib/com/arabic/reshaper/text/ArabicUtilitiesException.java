// Stand-in of the Arabic letter shaper library's exception (not served by a registry).
package com.arabic.reshaper.text;

/**
 * Thrown when a text cannot be shaped.
 */
public class ArabicUtilitiesException extends Exception {

    public ArabicUtilitiesException(Throwable cause) {
        super(cause);
    }
}
