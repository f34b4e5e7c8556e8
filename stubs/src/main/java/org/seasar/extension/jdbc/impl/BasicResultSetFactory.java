/*
 * Stand-in for the outside framework's BasicResultSetFactory, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.seasar.extension.jdbc.ResultSetFactory;

public class BasicResultSetFactory implements ResultSetFactory {

    public static final ResultSetFactory INSTANCE = new BasicResultSetFactory();

    public ResultSet createResultSet(final PreparedStatement ps) throws SQLException {
        return ps.executeQuery();
    }

}
