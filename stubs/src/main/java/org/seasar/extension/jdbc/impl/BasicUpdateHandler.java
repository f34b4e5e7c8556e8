/*
 * Stand-in for the outside framework's BasicUpdateHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.seasar.extension.jdbc.StatementFactory;

/**
 * Runs an INSERT, UPDATE or DELETE and returns the number of rows it changed.
 */
public class BasicUpdateHandler extends BasicHandler {

    public BasicUpdateHandler(final DataSource dataSource, final String sql,
            final StatementFactory statementFactory) {
        super(dataSource, sql, statementFactory);
    }

    public int execute(final Object[] args, final Class[] argTypes) {
        return (Integer) run(args);
    }

    protected Object handle(final PreparedStatement ps) throws SQLException {
        return ps.executeUpdate();
    }

}
