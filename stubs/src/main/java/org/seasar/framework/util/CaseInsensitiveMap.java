/*
 * Stand-in for the outside framework's CaseInsensitiveMap, written from this project's calls.
 */
package org.seasar.framework.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A map whose keys are compared without case but kept in the spelling they were first put under,
 * in insertion order; its values can also be read by position.
 */
public class CaseInsensitiveMap extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Each key in lower case, mapped to the spelling that the entry is stored under.
     */
    private final Map<String, String> spellings = new HashMap<String, String>();

    private static String toLowerCase(final Object key) {
        return key == null ? null : key.toString().toLowerCase(Locale.ROOT);
    }

    public Object put(final String key, final Object value) {
        final String spelling = spellings.putIfAbsent(toLowerCase(key), key);
        return super.put(spelling == null ? key : spelling, value);
    }

    public Object get(final Object key) {
        return super.get(spellings.get(toLowerCase(key)));
    }

    public boolean containsKey(final Object key) {
        return spellings.containsKey(toLowerCase(key));
    }

    /**
     * The value at the given position in insertion order.
     */
    public Object get(final int index) {
        return new ArrayList<Object>(values()).get(index);
    }

}
