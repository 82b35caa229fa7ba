// Stand-in for HAMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

/** The server's high-availability (standby server) requests; none are used here. */
public interface HAMgrInterface {
}
