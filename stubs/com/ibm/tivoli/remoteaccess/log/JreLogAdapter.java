/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess.log;

import java.util.logging.Level;

/** A Logger that writes to the java.util.logging logger of the same name. */
public class JreLogAdapter implements Logger {

    private final java.util.logging.Logger logger;

    private JreLogAdapter(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public static Logger getLogger(String name) {
        return new JreLogAdapter(java.util.logging.Logger.getLogger(name));
    }

    @Override
    public void log(Level level, String message) {
        logger.log(level, message);
    }
}
