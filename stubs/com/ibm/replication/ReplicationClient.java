// Stand-in for ReplicationClient of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.client.ReplicationServerStore;

import java.net.InetSocketAddress;
import java.security.cert.Certificate;

/** A connection to the replication server at an address, trusting its certificate. */
public class ReplicationClient {

    private final InetSocketAddress address;
    private final ReplicationServerStore store;
    private volatile boolean connected = true;

    public ReplicationClient(InetSocketAddress address, Certificate certificate) {
        this.address = address;
        this.store = ReplicationServerStore.find(address.getHostString(), address.getPort());
    }

    /** ClientException when the server cannot be reached or the client was disconnected. */
    public void checkConnection() throws ClientException {
        if (!connected || store == null || ReplicationServerStore.find(address.getHostString(), address.getPort()) != store) {
            throw new ClientException("no replication server at " + address);
        }
    }

    public void disconnect() {
        connected = false;
    }

    /** The service of storage systems and connections, or null without a server. */
    public StorageSystemService getStorageSystemService() {
        return store == null ? null : new StorageSystemService(this, store);
    }

    /** A copy-services client on the same server, or null without one. */
    public CSMClient getCSMClient() {
        return store == null ? null : ReplicationServerStore.client(store);
    }
}
