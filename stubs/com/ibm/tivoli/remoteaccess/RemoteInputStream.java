/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The content of a remote file, read as it comes. */
public class RemoteInputStream extends FilterInputStream {

    private final AutoCloseable owner;

    RemoteInputStream(InputStream in, AutoCloseable owner) {
        super(in);
        this.owner = owner;
    }

    @Override
    public void close() throws IOException {
        super.close();
        try {
            owner.close();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
