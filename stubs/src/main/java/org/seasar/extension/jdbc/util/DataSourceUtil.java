/*
 * Stand-in for the outside framework's DataSourceUtil, written from this project's calls.
 */
package org.seasar.extension.jdbc.util;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.seasar.framework.exception.SQLRuntimeException;

public final class DataSourceUtil {

    private DataSourceUtil() {
    }

    public static Connection getConnection(final DataSource dataSource) {
        try {
            return dataSource.getConnection();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

}
