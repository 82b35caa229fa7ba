// Stand-in for ResourceNotFoundException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication;

/** The server does not know the storage system, volume or connection asked for. */
public class ResourceNotFoundException extends Exception {

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
