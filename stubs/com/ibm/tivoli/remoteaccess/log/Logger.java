/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess.log;

/** Where the library writes its trace. */
public interface Logger {

    void log(java.util.logging.Level level, String message);
}
