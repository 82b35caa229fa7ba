package com.ibm.tpc.infrastructure.database.migration.logging;

import com.ibm.log.Level;
import com.ibm.log.LevelLogger;

/**
 * Writes the migration messages to a message log. A message is given by its key in
 * MigrationResources, or as text; severity 1 is information, 2 a warning and 3 an error.
 */
public class Logger {

    private final LevelLogger logger;

    public Logger(LevelLogger logger) {
        this.logger = logger;
    }

    public void log(int severity, Object source, String method, String key) {
        log(severity, source, method, key, null);
    }

    public void log(int severity, Object source, String method, String key, Object[] inserts) {
        Level level = level(severity);
        // The message is looked up and formatted only when its level is logged.
        if (logger.isLoggable(level)) {
            // A key missing from the catalog is logged as the key text itself.
            logger.text(level, source, method, MigrationMessageCatalog.getMessage(key, key, inserts));
        }
    }

    public void logException(int severity, Object source, String method, Throwable e) {
        Level level = level(severity);
        if (logger.isLoggable(level)) {
            logger.exception(level, source, method, e);
        }
    }

    public void logException(int severity, Object source, String method, String key, Object[] inserts, Throwable e) {
        Level level = level(severity);
        if (logger.isLoggable(level)) {
            logger.exception(level, source, method, e, MigrationMessageCatalog.getMessage(key, key, inserts));
        }
    }

    private static Level level(int severity) {
        // Severity 3 and above is an error, and 0, negatives and other values below 2 log as
        // information.
        return severity >= 3 ? Level.ERROR : severity == 2 ? Level.WARN : Level.INFO;
    }
}
