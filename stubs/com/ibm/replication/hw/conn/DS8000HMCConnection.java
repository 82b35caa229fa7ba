// Stand-in for DS8000HMCConnection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/** A connection to DS8000s through their management console (HMC), with an optional second one. */
public class DS8000HMCConnection extends Connection {

    private final InetSocketAddress primaryHMCSocketAddress;
    private final InetSocketAddress secondaryHMCSocketAddress;
    private final PasswordAuthentication authentication;

    public DS8000HMCConnection(InetSocketAddress primaryHMCSocketAddress, InetSocketAddress secondaryHMCSocketAddress,
            PasswordAuthentication authentication) {
        if (primaryHMCSocketAddress == null) {
            throw new IllegalArgumentException("no primary HMC address");
        }
        this.primaryHMCSocketAddress = primaryHMCSocketAddress;
        this.secondaryHMCSocketAddress = secondaryHMCSocketAddress;
        this.authentication = authentication;
    }

    public InetSocketAddress getPrimaryHMCSocketAddress() {
        return primaryHMCSocketAddress;
    }

    public InetSocketAddress getSecondaryHMCSocketAddress() {
        return secondaryHMCSocketAddress;
    }

    public PasswordAuthentication getAuthentication() {
        return authentication;
    }

    @Override
    public String getIdentifier() {
        return identify(primaryHMCSocketAddress);
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.DS8000_HMC;
    }
}
