// Stand-in for ModifyConnectionException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication;

/** A connection could not be changed. */
public class ModifyConnectionException extends ClientException {

    public ModifyConnectionException(String message) {
        super(message);
    }
}
