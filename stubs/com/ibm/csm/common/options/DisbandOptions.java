// Stand-in for DisbandOptions of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.options;

/** Options of a "Disband" snapshot group command (none are set). */
public class DisbandOptions {
}
