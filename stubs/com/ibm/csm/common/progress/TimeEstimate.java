// Stand-in for TimeEstimate of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.progress;

/** When a copy is expected to be complete (milliseconds since 1970). */
public class TimeEstimate {

    private final long estimatedTimeOfCompletion;

    public TimeEstimate(long estimatedTimeOfCompletion) {
        this.estimatedTimeOfCompletion = estimatedTimeOfCompletion;
    }

    public long getEstimatedTimeOfCompletion() {
        return estimatedTimeOfCompletion;
    }
}
