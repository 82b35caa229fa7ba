/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

import java.io.IOException;

/**
 * Remote access over rsh. Not given here: only SSH hosts are reached, so a session refuses to
 * open, and a protocol selector goes on to the next protocol.
 */
public class RSHProtocol extends RemoteAccess {

    public RSHProtocol(String user) {
        super(user);
    }

    public void setPortNumber(int port) {
    }

    @Override
    protected void open(String host) throws IOException {
        throw new IOException("RSHProtocol is not available: only SSH reaches remote hosts here");
    }

    @Override
    protected void close() {
    }

    @Override
    protected ProgramOutput exec(String command) throws IOException {
        throw new IOException("No session");
    }

    @Override
    protected void upload(String localFile, String remoteFile) throws IOException {
        throw new IOException("No session");
    }

    @Override
    protected java.io.InputStream download(String remoteFile) throws IOException {
        throw new IOException("No session");
    }
}
