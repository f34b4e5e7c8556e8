/*
 * Stand-in for the outside framework's EmptyRuntimeException, written from this project's calls.
 */
package org.seasar.framework.exception;

/**
 * Tells that a value that must be set is empty.
 */
public class EmptyRuntimeException extends SRuntimeException {

    private static final long serialVersionUID = 1L;

    public EmptyRuntimeException(final String targetName) {
        super("EEMPTY", new Object[] { targetName });
    }

}
