package com.ibm.tpc.infrastructure.database.migration.logging;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

/**
 * Writes the migration trace: entries, exits, exceptions and text. A text's level runs from 1,
 * the least detail, to 10, the most.
 */
public class Tracer {

    private final PDLogger logger;

    public Tracer(PDLogger logger) {
        this.logger = logger;
    }

    public void trace(int detail, Object source, String method, String text) {
        // Detail 1 to 3 maps to DEBUG_MIN, 4 to 7 to DEBUG_MID, and 8 and above to DEBUG_MAX; 0
        // and negatives count as DEBUG_MIN.
        Level level = detail <= 3 ? Level.DEBUG_MIN : detail <= 7 ? Level.DEBUG_MID : Level.DEBUG_MAX;
        if (logger.isLoggable(level)) {
            logger.text(level, source, method, text);
        }
    }

    public void traceEntry(Object source, String method) {
        if (logger.isLoggable(Level.DEBUG_MID)) {
            logger.entry(Level.DEBUG_MID, source, method);
        }
    }

    public void traceExit(Object source, String method) {
        if (logger.isLoggable(Level.DEBUG_MID)) {
            logger.exit(Level.DEBUG_MID, source, method);
        }
    }

    public void traceExit(Object source, String method, Object result) {
        if (logger.isLoggable(Level.DEBUG_MID)) {
            logger.exit(Level.DEBUG_MID, source, method, result);
        }
    }

    public void traceException(Object source, String method, Throwable e) {
        // Exceptions use DEBUG_MIN, the least detail, while entries and exits use DEBUG_MID.
        if (logger.isLoggable(Level.DEBUG_MIN)) {
            logger.exception(Level.DEBUG_MIN, source, method, e);
        }
    }
}
