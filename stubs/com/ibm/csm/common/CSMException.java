// Stand-in for CSMException of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.common;

public class CSMException extends Exception {

    public CSMException(String message) {
        super(message);
    }
}
