// Stand-in for SessionOverview of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

/** A line of the session list: name and number of copy sets. */
public class SessionOverview {

    private final String sessionName;
    private final int numCopysets;

    public SessionOverview(String sessionName, int numCopysets) {
        this.sessionName = sessionName;
        this.numCopysets = numCopysets;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getNumCopysets() {
        return numCopysets;
    }
}
