// Stand-in for Connection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

import java.net.InetSocketAddress;

/** A connection of the server to storage systems, identified by its (first) address, "host:port". */
public abstract class Connection {

    public abstract String getIdentifier();

    public abstract ConnectionType getType();

    protected static String identify(InetSocketAddress address) {
        return address == null ? null : address.getHostString() + ":" + address.getPort();
    }

    @Override
    public String toString() {
        return getType() + " " + getIdentifier();
    }
}
