/*
 * Stand-in for the outside framework's ValueTypes, written from this project's calls.
 */
package org.seasar.extension.jdbc.types;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public final class ValueTypes {

    private ValueTypes() {
    }

    /**
     * The Java class of a java.sql.Types value; Object for a type not listed here.
     */
    public static Class getType(final int sqlType) {
        switch (sqlType) {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case Types.NCHAR:
        case Types.NVARCHAR:
        case Types.LONGNVARCHAR:
        case Types.CLOB:
        case Types.NCLOB:
            return String.class;
        case Types.TINYINT:
        case Types.SMALLINT:
        case Types.INTEGER:
            return Integer.class;
        case Types.BIGINT:
            return Long.class;
        case Types.DECIMAL:
        case Types.NUMERIC:
            return BigDecimal.class;
        case Types.REAL:
        case Types.FLOAT:
        case Types.DOUBLE:
            return Double.class;
        case Types.BIT:
        case Types.BOOLEAN:
            return Boolean.class;
        case Types.DATE:
            return Date.class;
        case Types.TIME:
            return Time.class;
        case Types.TIMESTAMP:
            return Timestamp.class;
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case Types.BLOB:
            return byte[].class;
        default:
            return Object.class;
        }
    }

}
