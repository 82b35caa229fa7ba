// Stand-in for SessionList of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

/** The sessions of the server. */
public class SessionList {

    private final SessionOverview[] overviews;

    public SessionList(SessionOverview[] overviews) {
        this.overviews = overviews;
    }

    public SessionOverview[] getOverviews() {
        return overviews;
    }
}
