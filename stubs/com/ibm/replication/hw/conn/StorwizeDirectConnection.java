// Stand-in for StorwizeDirectConnection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/** A direct connection to a Storwize cluster. */
public class StorwizeDirectConnection extends DirectConnection {

    private final InetSocketAddress socketAddress;
    private final PasswordAuthentication authentication;

    public StorwizeDirectConnection(InetSocketAddress socketAddress, PasswordAuthentication authentication) {
        if (socketAddress == null) {
            throw new IllegalArgumentException("no address");
        }
        this.socketAddress = socketAddress;
        this.authentication = authentication;
    }

    public InetSocketAddress getSocketAddress() {
        return socketAddress;
    }

    public PasswordAuthentication getAuthentication() {
        return authentication;
    }

    @Override
    public String getIdentifier() {
        return identify(socketAddress);
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.STORWIZE_DIRECT;
    }
}
