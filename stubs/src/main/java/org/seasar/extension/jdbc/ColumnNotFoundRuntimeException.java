/*
 * Stand-in for the outside framework's ColumnNotFoundRuntimeException, written from this project's
 * calls.
 */
package org.seasar.extension.jdbc;

import org.seasar.framework.exception.SRuntimeException;

public class ColumnNotFoundRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    public ColumnNotFoundRuntimeException(final String tableName, final String columnName) {
        super("ECOLUMN", new Object[] { tableName, columnName });
    }

}
