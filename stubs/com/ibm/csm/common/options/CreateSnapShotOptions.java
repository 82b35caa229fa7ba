// Stand-in for CreateSnapShotOptions of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.options;

import com.ibm.csm.common.hw.base.xiv.XIVDeletionPriority;

/** The snapshot group that a "Create Snapshot" command makes, and its deletion priority. */
public class CreateSnapShotOptions {

    private final String groupName;
    private final XIVDeletionPriority priority;

    public CreateSnapShotOptions(String groupName, XIVDeletionPriority priority) {
        this.groupName = groupName;
        this.priority = priority;
    }

    public String getGroupName() {
        return groupName;
    }

    public XIVDeletionPriority getPriority() {
        return priority;
    }
}
