/*
 * Stand-in for the outside framework's ArrayUtil, written from this project's calls.
 */
package org.seasar.framework.util;

import java.lang.reflect.Array;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Returns a new array of the same component type with obj appended.
     */
    public static Object[] add(final Object[] array, final Object obj) {
        final Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(),
                array.length + 1);
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = obj;
        return newArray;
    }

}
