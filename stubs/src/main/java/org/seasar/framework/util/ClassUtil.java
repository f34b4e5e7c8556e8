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

    /**
     * A new instance from the class's no-argument constructor; a failure is thrown unchecked.
     */
    public static Object newInstance(final Class clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (final ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

}
