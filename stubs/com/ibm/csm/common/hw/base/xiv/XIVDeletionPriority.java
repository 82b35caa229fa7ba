// Stand-in for XIVDeletionPriority of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.base.xiv;

/** The order in which an XIV deletes snapshots when its pool fills. */
public enum XIVDeletionPriority {
    PRIORITY_ONE, PRIORITY_TWO, PRIORITY_THREE, PRIORITY_FOUR
}
