// Stand-in for StorageSystemService of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication;

import com.ibm.csm.client.ReplicationServerStore;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.conn.Connection;

import java.util.Collection;

/** The storage systems the server manages and the connections it reaches them by. */
public class StorageSystemService {

    private final ReplicationClient client;
    private final ReplicationServerStore store;

    StorageSystemService(ReplicationClient client, ReplicationServerStore store) {
        this.client = client;
        this.store = store;
    }

    public Collection<Connection> getConnections() throws ClientException {
        client.checkConnection();
        return store.connections();
    }

    /** Adds a connection; ClientException when one with its identifier exists. */
    public void addConnection(Connection connection) throws ClientException {
        client.checkConnection();
        store.addConnection(connection);
    }

    /** Replaces the connection of the same identifier. */
    public void modifyConnection(Connection connection)
            throws ModifyConnectionException, ResourceNotFoundException, ClientException {
        client.checkConnection();
        store.modifyConnection(connection);
    }

    public Collection<StorageSystem> getStorageSystems() throws ClientException {
        client.checkConnection();
        return store.storageSystems();
    }

    /** The storage system of the type with the serial (or cluster name), or null. */
    public StorageSystem getStorageSystem(StorageSystemType type, String serial) throws ClientException {
        client.checkConnection();
        return store.findStorageSystem(type, serial);
    }
}
