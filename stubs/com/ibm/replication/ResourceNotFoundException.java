// Stand-in for ResourceNotFoundException of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.replication;

public class ResourceNotFoundException extends Exception {

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
