// Stand-in for SnapshotRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type Snapshot. */
public class SnapshotRules extends CopyRules {

    public SnapshotRules() {
        super("Snapshot", "Snapshot", "H1");
    }
}
