/*
 * Stand-in for the outside framework's AssertionUtil, written from this project's calls.
 */
package org.seasar.framework.util;

public final class AssertionUtil {

    private AssertionUtil() {
    }

    public static void assertNotNull(final String message, final Object obj) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

}
