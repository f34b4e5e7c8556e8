/*
 * Stand-in for the outside framework's StatementFactory, written from this project's calls.
 */
package org.seasar.extension.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface StatementFactory {

    PreparedStatement createPreparedStatement(Connection con, String sql) throws SQLException;

}
