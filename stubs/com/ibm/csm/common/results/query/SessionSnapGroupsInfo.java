// Stand-in for SessionSnapGroupsInfo of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import com.ibm.csm.common.Element;

import java.util.Map;

/** A session of snapshot groups (an XIV snapshot session), with the pool its snapshots go to. */
public class SessionSnapGroupsInfo extends SessionInfo {

    private final Element poolElement;

    public SessionSnapGroupsInfo(String sessionName, String type, String description, String state, int status,
            SequenceInfo[] sequences, Map<SessionAttributes.Attribute, SessionAttributes.Value> attributes,
            Element poolElement) {
        super(sessionName, type, description, state, status, sequences, attributes);
        this.poolElement = poolElement;
    }

    public Element getPoolElement() {
        return poolElement;
    }
}
