/*
 * Part of the stand-in for the outside framework: what the select and update handlers share.
 */
package org.seasar.extension.jdbc.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import javax.sql.DataSource;

import org.seasar.extension.jdbc.StatementFactory;
import org.seasar.framework.exception.SQLRuntimeException;

public abstract class BasicHandler {

    private final DataSource dataSource;

    private final String sql;

    private final StatementFactory statementFactory;

    protected BasicHandler(final DataSource dataSource, final String sql,
            final StatementFactory statementFactory) {
        this.dataSource = dataSource;
        this.sql = sql;
        this.statementFactory = statementFactory;
    }

    /**
     * Prepares the SQL on a new connection, binds args in order and hands the statement to handle;
     * the connection is closed afterwards. The driver converts each value to its parameter's type,
     * and a null is bound as SQL NULL.
     */
    protected Object run(final Object[] args) {
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = statementFactory.createPreparedStatement(con, sql)) {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] == null) {
                    ps.setNull(i + 1, Types.NULL);
                } else {
                    ps.setObject(i + 1, args[i]);
                }
            }
            return handle(ps);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    protected abstract Object handle(PreparedStatement ps) throws SQLException;

}
