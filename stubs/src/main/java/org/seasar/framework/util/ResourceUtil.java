/*
 * Stand-in for the outside framework's ResourceUtil, written from this project's calls.
 */
package org.seasar.framework.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * The .class file of clazz when it was loaded from a folder; null otherwise, for example when
     * it came from a jar.
     */
    public static File getResourceAsFileNoException(final Class clazz) {
        final URL url = clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class");
        if (url == null || !"file".equals(url.getProtocol())) {
            return null;
        }
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            return null;
        }
    }

}
