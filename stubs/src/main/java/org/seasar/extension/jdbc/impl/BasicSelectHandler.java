/*
 * Stand-in for the outside framework's BasicSelectHandler, written from this project's calls.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.seasar.extension.jdbc.ResultSetFactory;
import org.seasar.extension.jdbc.ResultSetHandler;
import org.seasar.extension.jdbc.StatementFactory;

/**
 * Runs a query and returns what its result set handler makes of the rows.
 */
public class BasicSelectHandler extends BasicHandler {

    private final ResultSetHandler resultSetHandler;

    private final ResultSetFactory resultSetFactory;

    public BasicSelectHandler(final DataSource dataSource, final String sql,
            final ResultSetHandler resultSetHandler) {
        this(dataSource, sql, resultSetHandler, BasicStatementFactory.INSTANCE,
                BasicResultSetFactory.INSTANCE);
    }

    public BasicSelectHandler(final DataSource dataSource, final String sql,
            final ResultSetHandler resultSetHandler, final StatementFactory statementFactory,
            final ResultSetFactory resultSetFactory) {
        super(dataSource, sql, statementFactory);
        this.resultSetHandler = resultSetHandler;
        this.resultSetFactory = resultSetFactory;
    }

    public Object execute(final Object[] args) {
        return run(args);
    }

    /**
     * This stub ignores argTypes and binds each value with setObject, unlike the framework's
     * handler, which picks a value type from argTypes to bind each argument.
     */
    public Object execute(final Object[] args, final Class[] argTypes) {
        return run(args);
    }

    protected Object handle(final PreparedStatement ps) throws SQLException {
        try (ResultSet rs = resultSetFactory.createResultSet(ps)) {
            return resultSetHandler.handle(rs);
        }
    }

}
