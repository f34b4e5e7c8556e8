/*
 * Stand-in for the outside framework's CollectionsUtil, written from this project's calls.
 */
package org.seasar.framework.util.tiger;

import java.util.concurrent.ConcurrentHashMap;

public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    public static <K, V> ConcurrentHashMap<K, V> newConcurrentHashMap() {
        return new ConcurrentHashMap<K, V>();
    }

}
