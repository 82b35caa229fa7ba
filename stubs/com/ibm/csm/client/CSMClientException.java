// Stand-in for CSMClientException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.client;

/** The client could not reach or log in to the copy-services server. */
public class CSMClientException extends Exception {

    public CSMClientException(String message) {
        super(message);
    }
}
