/*
 * Stand-in for the outside framework's ResultSetHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Turns a query's result set into the value that the query returns.
 */
public interface ResultSetHandler {

    Object handle(ResultSet resultSet) throws SQLException;

}
