// Stand-in for LoggingUtils of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.util;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/** The client library's log: the logger "com.ibm.replication", to which the client writes what it asks. */
public final class LoggingUtils {

    public static final Logger LOGGER = Logger.getLogger("com.ibm.replication");

    private LoggingUtils() {
    }

    public static void addHandler(Handler handler) {
        LOGGER.addHandler(handler);
    }

    public static void setLoggerLevel(Level level) {
        LOGGER.setLevel(level);
    }
}
