/*
 * Part of the stand-in for the outside framework, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.seasar.extension.jdbc.StatementFactory;

public class BasicStatementFactory implements StatementFactory {

    public static final StatementFactory INSTANCE = new BasicStatementFactory();

    public PreparedStatement createPreparedStatement(final Connection con, final String sql)
            throws SQLException {
        return con.prepareStatement(sql);
    }

}
