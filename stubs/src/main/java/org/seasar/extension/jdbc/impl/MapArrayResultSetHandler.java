/*
 * Stand-in for the outside framework's MapArrayResultSetHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.seasar.extension.jdbc.ResultSetHandler;

/**
 * Every row, as an array of Maps.
 */
public class MapArrayResultSetHandler implements ResultSetHandler {

    public Object handle(final ResultSet resultSet) throws SQLException {
        final List<Map> rows = new ArrayList<Map>();
        while (resultSet.next()) {
            rows.add(MapResultSetHandler.createRow(resultSet));
        }
        return rows.toArray(new Map[rows.size()]);
    }

}
