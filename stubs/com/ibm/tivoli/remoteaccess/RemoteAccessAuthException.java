/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** The host refused the user's credentials. */
public class RemoteAccessAuthException extends java.io.IOException {

    private static final long serialVersionUID = 1L;

    public RemoteAccessAuthException(String message) {
        super(message);
    }
}
