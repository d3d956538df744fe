// Stand-in for the ad SDK's text helper (not the real one).
package com.jalvatro.base.utils;

public class DecoderTools {
    /**
     * The text without its blanks: spaces, tabs and line breaks.
     */
    public static String replaceBlank(String text) {
        return text.replaceAll("\\s", "");
    }
}
