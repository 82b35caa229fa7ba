// Stand-in for StorageSystem of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

import com.ibm.replication.hw.conn.Connection;

import java.util.ArrayList;
import java.util.List;

/**
 * A storage system the server knows, by type and serial, with the connections it is reached by. Its
 * elements are named "&lt;prefix&gt;:BOX:&lt;box&gt;" (or ":CLUSTER:" for a cluster) and volumes
 * "&lt;prefix&gt;:VOL:&lt;box&gt;:&lt;volume&gt;".
 */
public abstract class StorageSystem {

    private final String serial;
    private final List<Connection> connections = new ArrayList<>();

    protected StorageSystem(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public abstract StorageSystemType getStorageSystemType();

    /** The first field of the system's element ids ("DS8000", "ESS", "SVC", ...). */
    protected String getElementPrefix() {
        return getStorageSystemType().getType();
    }

    /** The name of the box in element ids: the serial, after the machine type for some. */
    protected String getBoxName() {
        return serial;
    }

    protected boolean isCluster() {
        return false;
    }

    public String getBoxElementID() {
        return (getElementPrefix() + (isCluster() ? ":CLUSTER:" : ":BOX:") + getBoxName()).toUpperCase();
    }

    public String getVolumeElementID(String volume) {
        return (getElementPrefix() + ":VOL:" + getBoxName() + ":" + volume).toUpperCase();
    }

    public void addConnection(Connection connection) {
        connections.add(connection);
    }

    public Connection[] getConnections() {
        return connections.toArray(new Connection[0]);
    }

    @Override
    public String toString() {
        return getStorageSystemType().getType() + " " + serial;
    }
}
