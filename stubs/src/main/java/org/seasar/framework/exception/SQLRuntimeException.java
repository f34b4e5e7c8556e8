/*
 * Part of the stand-in for the outside framework: carries a SQLException out unchecked.
 */
package org.seasar.framework.exception;

import java.sql.SQLException;

public class SQLRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    public SQLRuntimeException(final SQLException cause) {
        super("ESQL", new Object[] { cause.getMessage() });
        initCause(cause);
    }

}
