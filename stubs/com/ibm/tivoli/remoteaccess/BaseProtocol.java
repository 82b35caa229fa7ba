/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

import com.ibm.tivoli.remoteaccess.log.Logger;

import java.util.logging.Level;

/** What all protocols share: the library's trace. */
public abstract class BaseProtocol {

    private static Logger logger;
    private static boolean logging;

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void startLogging() {
        logging = true;
    }

    public static void stopLogging() {
        logging = false;
    }

    static void trace(String message) {
        if (logging && logger != null) {
            logger.log(Level.FINE, message);
        }
    }
}
