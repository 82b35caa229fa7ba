// Stand-in for ConnectionType of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

/** How the server reaches a storage system. */
public enum ConnectionType {
    ESS800_DIRECT, DS6000_DIRECT, DS8000_DIRECT, DS8000_HMC, SVC_DIRECT, STORWIZE_DIRECT, XIV_DIRECT
}
