// Stand-in for DS6000DirectConnection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/** A direct connection to the two clusters of a DS6000. */
public class DS6000DirectConnection extends DualClusterDirectConnection {

    public DS6000DirectConnection(InetSocketAddress cluster0SocketAddress, PasswordAuthentication cluster0Authentication,
            InetSocketAddress cluster1SocketAddress, PasswordAuthentication cluster1Authentication) {
        super(cluster0SocketAddress, cluster0Authentication, cluster1SocketAddress, cluster1Authentication);
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.DS6000_DIRECT;
    }
}
