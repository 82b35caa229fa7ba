// Stand-in for DualClusterDirectConnection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/** A direct connection to both clusters of a DS6000, DS8000 or ESS800. */
public abstract class DualClusterDirectConnection extends DirectConnection {

    private final InetSocketAddress cluster0SocketAddress;
    private final PasswordAuthentication cluster0Authentication;
    private final InetSocketAddress cluster1SocketAddress;
    private final PasswordAuthentication cluster1Authentication;

    protected DualClusterDirectConnection(InetSocketAddress cluster0SocketAddress,
            PasswordAuthentication cluster0Authentication, InetSocketAddress cluster1SocketAddress,
            PasswordAuthentication cluster1Authentication) {
        if (cluster0SocketAddress == null) {
            throw new IllegalArgumentException("no address of cluster 0");
        }
        this.cluster0SocketAddress = cluster0SocketAddress;
        this.cluster0Authentication = cluster0Authentication;
        this.cluster1SocketAddress = cluster1SocketAddress;
        this.cluster1Authentication = cluster1Authentication;
    }

    public InetSocketAddress getCluster0SocketAddress() {
        return cluster0SocketAddress;
    }

    public PasswordAuthentication getCluster0Authentication() {
        return cluster0Authentication;
    }

    public InetSocketAddress getCluster1SocketAddress() {
        return cluster1SocketAddress;
    }

    public PasswordAuthentication getCluster1Authentication() {
        return cluster1Authentication;
    }

    @Override
    public String getIdentifier() {
        return identify(cluster0SocketAddress);
    }
}
