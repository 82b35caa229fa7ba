// Stand-in for SequenceInfo of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import com.ibm.csm.common.progress.Progress;

/** A copy direction of a session ("H1-T1", "H1-H2"): whether it is copying, and how far. */
public class SequenceInfo {

    private final String sequenceName;
    private final boolean shadowing;
    private final Progress progress;

    public SequenceInfo(String sequenceName, boolean shadowing, Progress progress) {
        this.sequenceName = sequenceName;
        this.shadowing = shadowing;
        this.progress = progress;
    }

    public String getSequenceName() {
        return sequenceName;
    }

    public boolean isShadowing() {
        return shadowing;
    }

    public Progress getProgress() {
        return progress;
    }
}
