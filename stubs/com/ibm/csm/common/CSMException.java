// Stand-in for CSMException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common;

/** The copy-services server could not answer a request. */
public class CSMException extends Exception {

    public CSMException(String message) {
        super(message);
    }
}
