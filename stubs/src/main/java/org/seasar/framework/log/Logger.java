/*
 * Stand-in for the outside framework's Logger, written from this project's calls.
 */
package org.seasar.framework.log;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Logs coded messages through java.util.logging; a code that starts with E is an error, one that
 * starts with W a warning, any other an information.
 */
public class Logger {

    private final java.util.logging.Logger logger;

    private Logger(final Class clazz) {
        logger = java.util.logging.Logger.getLogger(clazz.getName());
    }

    public static Logger getLogger(final Class clazz) {
        return new Logger(clazz);
    }

    public void log(final String messageCode, final Object[] args) {
        final Level level = messageCode.startsWith("E") ? Level.SEVERE
                : messageCode.startsWith("W") ? Level.WARNING : Level.INFO;
        logger.log(level, "[" + messageCode + "] " + Arrays.toString(args));
    }

}
