/*
 * Stand-in for the outside framework's ObjectResultSetHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.seasar.extension.jdbc.ResultSetHandler;

/**
 * The first column of the first row, or null when there is no row.
 */
public class ObjectResultSetHandler implements ResultSetHandler {

    public Object handle(final ResultSet resultSet) throws SQLException {
        return resultSet.next() ? resultSet.getObject(1) : null;
    }

}
