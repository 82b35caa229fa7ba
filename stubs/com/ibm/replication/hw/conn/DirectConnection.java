// Stand-in for DirectConnection of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw.conn;

/** A connection straight to a storage system, not through a management console. */
public abstract class DirectConnection extends Connection {
}
