// Stand-in for Progress of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.progress;

/** How far a copy has come. */
public class Progress {

    private final int percentComplete;
    private final TimeEstimate timeEstimate;

    public Progress(int percentComplete, TimeEstimate timeEstimate) {
        this.percentComplete = percentComplete;
        this.timeEstimate = timeEstimate;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public TimeEstimate getTimeEstimate() {
        return timeEstimate;
    }
}
