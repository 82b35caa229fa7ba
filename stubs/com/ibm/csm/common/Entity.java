// Stand-in for Entity of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common;

/** Something the server's element catalog holds. */
public abstract class Entity {
}
