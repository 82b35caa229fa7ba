// Stand-in for ClientException of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.replication;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
