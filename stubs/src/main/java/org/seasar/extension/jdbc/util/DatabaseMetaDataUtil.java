/*
 * Stand-in for the outside framework's DatabaseMetaDataUtil, written from this project's calls.
 */
package org.seasar.extension.jdbc.util;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.seasar.framework.exception.SQLRuntimeException;
import org.seasar.framework.util.CaseInsensitiveMap;

/**
 * Reads the database metadata, with each SQLException carried out unchecked. A null schema does
 * not narrow a search.
 */
public final class DatabaseMetaDataUtil {

    private DatabaseMetaDataUtil() {
    }

    public static boolean storesUpperCaseIdentifiers(final DatabaseMetaData dbMetaData) {
        try {
            return dbMetaData.storesUpperCaseIdentifiers();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    public static boolean storesLowerCaseIdentifiers(final DatabaseMetaData dbMetaData) {
        try {
            return dbMetaData.storesLowerCaseIdentifiers();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    public static String getUserName(final DatabaseMetaData dbMetaData) {
        try {
            return dbMetaData.getUserName();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * The names of the table's primary key columns; empty when it has none.
     */
    public static Set getPrimaryKeySet(final DatabaseMetaData dbMetaData, final String schema,
            final String tableName) {
        final Set<String> keys = new HashSet<String>();
        try (ResultSet rs = dbMetaData.getPrimaryKeys(null, schema, tableName)) {
            while (rs.next()) {
                keys.add(rs.getString("COLUMN_NAME"));
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
        return keys;
    }

    /**
     * The table's columns as {@link ColumnDesc}s keyed by column name, in column order; empty when
     * there is no such table.
     */
    public static CaseInsensitiveMap getColumnMap(final DatabaseMetaData dbMetaData,
            final String schema, final String tableName) {
        final CaseInsensitiveMap columns = new CaseInsensitiveMap();
        try (ResultSet rs = dbMetaData.getColumns(null, schema, tableName, null)) {
            while (rs.next()) {
                // JDBC reads the table name as a LIKE pattern, where _ matches any character.
                if (tableName.equals(rs.getString("TABLE_NAME"))) {
                    final String name = rs.getString("COLUMN_NAME");
                    columns.put(name, new ColumnDesc(name, rs.getInt("DATA_TYPE")));
                }
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
        return columns;
    }

}
