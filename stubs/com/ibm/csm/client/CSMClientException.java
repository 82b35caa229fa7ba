// Stand-in for CSMClientException of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.client;

public class CSMClientException extends Exception {

    public CSMClientException(String message) {
        super(message);
    }
}
