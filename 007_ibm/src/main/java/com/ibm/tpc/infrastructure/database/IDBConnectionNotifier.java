/*
 * Callback reporting a connection success, or a failure with host, port and message.
 */
package com.ibm.tpc.infrastructure.database;

public interface IDBConnectionNotifier {
    public void connectionSucceeded();
    public void connectionFailed(String host, int port, String message);
}
