/*
 * Stand-in for the outside framework's ConnectionUtil, written from this project's calls.
 */
package org.seasar.extension.jdbc.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.seasar.framework.exception.SQLRuntimeException;

public final class ConnectionUtil {

    private ConnectionUtil() {
    }

    public static DatabaseMetaData getMetaData(final Connection con) {
        try {
            return con.getMetaData();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Closes con; null is let pass.
     */
    public static void close(final Connection con) {
        if (con == null) {
            return;
        }
        try {
            con.close();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

}
