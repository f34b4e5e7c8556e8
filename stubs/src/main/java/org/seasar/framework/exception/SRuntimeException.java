/*
 * Stand-in for the outside framework's SRuntimeException, written from this project's calls.
 */
package org.seasar.framework.exception;

import java.util.Arrays;

/**
 * A runtime exception identified by a message code; the message shows the code and its arguments.
 */
public class SRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SRuntimeException(final String messageCode, final Object[] args) {
        super("[" + messageCode + "] " + Arrays.toString(args));
    }

}
