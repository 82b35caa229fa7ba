// Stand-in for IOGroupNameFormatException of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.replication.hw;

public class IOGroupNameFormatException extends Exception {

    public IOGroupNameFormatException(String message) {
        super(message);
    }
}
