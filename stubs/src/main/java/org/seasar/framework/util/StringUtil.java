/*
 * Stand-in for the outside framework's StringUtil, written from this project's calls.
 */
package org.seasar.framework.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(final String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Removes suffix from the end of text; text that doesn't end with it is returned as it is.
     */
    public static String trimSuffix(final String text, final String suffix) {
        if (text == null || suffix == null || !text.endsWith(suffix)) {
            return text;
        }
        return text.substring(0, text.length() - suffix.length());
    }

}
