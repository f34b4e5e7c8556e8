/*
 * Stand-in for the outside framework's TableNotFoundRuntimeException, written from this project's
 * calls.
 */
package org.seasar.extension.dataset;

import org.seasar.framework.exception.SRuntimeException;

public class TableNotFoundRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    public TableNotFoundRuntimeException(final String tableName) {
        super("ETABLE", new Object[] { tableName });
    }

}
