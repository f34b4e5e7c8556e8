/*
 * Stand-in for the outside framework's MapResultSetHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

import org.seasar.extension.jdbc.ResultSetHandler;
import org.seasar.framework.util.CaseInsensitiveMap;

/**
 * The first row as a Map, or null when there is no row.
 */
public class MapResultSetHandler implements ResultSetHandler {

    public Object handle(final ResultSet resultSet) throws SQLException {
        return resultSet.next() ? createRow(resultSet) : null;
    }

    /**
     * The current row, keyed by the column labels without regard to their case.
     */
    static Map createRow(final ResultSet resultSet) throws SQLException {
        final ResultSetMetaData meta = resultSet.getMetaData();
        final CaseInsensitiveMap row = new CaseInsensitiveMap();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            row.put(meta.getColumnLabel(i), resultSet.getObject(i));
        }
        return row;
    }

}
