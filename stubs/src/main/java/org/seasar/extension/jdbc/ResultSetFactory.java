/*
 * Stand-in for the outside framework's ResultSetFactory, written from this project's calls.
 */
package org.seasar.extension.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetFactory {

    ResultSet createResultSet(PreparedStatement ps) throws SQLException;

}
