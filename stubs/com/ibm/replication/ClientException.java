// Stand-in for ClientException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication;

/** The replication server could not be reached or refused a request. */
public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
