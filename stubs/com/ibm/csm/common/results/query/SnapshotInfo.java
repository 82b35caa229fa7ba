// Stand-in for SnapshotInfo of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

/** A snapshot group of a session: its name, deletion priority and when it was made. */
public class SnapshotInfo {

    private final String sessionName;
    private final String groupName;
    private final String deletionPriority;
    private final long creationTime;

    public SnapshotInfo(String sessionName, String groupName, String deletionPriority, long creationTime) {
        this.sessionName = sessionName;
        this.groupName = groupName;
        this.deletionPriority = deletionPriority;
        this.creationTime = creationTime;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDeletionPriority() {
        return deletionPriority;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
