/*
 * Stand-in for the outside framework's ClassUtil, written from this project's calls.
 */
package org.seasar.framework.util;

public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * The class name without its package.
     */
    public static String getShortClassName(final Class clazz) {
        final String name = clazz.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

}
