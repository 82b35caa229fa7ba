// Stand-in for ConnectionType of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.replication.hw.conn;

public enum ConnectionType {
}
