// Stand-in for GenericPathIdentification of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.base;

/** A replication path between two clusters (SVC, Storwize), by their names. */
public class GenericPathIdentification {

    private final String pathSourceID;
    private final String pathTargetID;

    public GenericPathIdentification(String pathSourceID, String pathTargetID) {
        this.pathSourceID = pathSourceID;
        this.pathTargetID = pathTargetID;
    }

    public String getPathSourceID() {
        return pathSourceID;
    }

    public String getPathTargetID() {
        return pathTargetID;
    }
}
