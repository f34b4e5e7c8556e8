/*
 * Stand-in for the DAO helper that the host hands in, written from this project's calls.
 */
package org.seasar.extension.dao.helper.impl;

import java.util.Locale;

import org.seasar.extension.dao.helper.DaoHelper;

/**
 * Gives no DAO a data source name of its own, so every DAO uses the default data source.
 */
public class DaoHelperImpl implements DaoHelper {

    public String getDataSourceName(final Class daoClass) {
        return null;
    }

    public String fromJavaToRdbmsName(final String javaName) {
        return javaName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
    }

    public String fromRdbmsToJavaName(final String rdbmsName) {
        final StringBuilder buf = new StringBuilder();
        boolean upper = false;
        for (char c : rdbmsName.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                buf.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return buf.toString();
    }

}
