// Stand-in for SessionInfo of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import com.ibm.csm.common.policy.CopyRules;

import java.util.Map;

/**
 * A session as the server reports it: name, type, description, state ("Defined", "Preparing",
 * "Prepared", "Target Available", ...), status (0 normal, 1 warning, 2 severe), copy rules,
 * sequences and settings. A request for an unknown session gives one that is not successful.
 */
public class SessionInfo {

    private final boolean successful;
    private final String sessionName;
    private final String type;
    private final String description;
    private final String state;
    private final int status;
    private final SequenceInfo[] sequences;
    private final Map<SessionAttributes.Attribute, SessionAttributes.Value> attributes;

    public SessionInfo(String sessionName, String type, String description, String state, int status,
            SequenceInfo[] sequences, Map<SessionAttributes.Attribute, SessionAttributes.Value> attributes) {
        this.successful = true;
        this.sessionName = sessionName;
        this.type = type;
        this.description = description;
        this.state = state;
        this.status = status;
        this.sequences = sequences;
        this.attributes = attributes;
    }

    /** The answer for a session the server does not have. */
    public SessionInfo(String sessionName) {
        this.successful = false;
        this.sessionName = sessionName;
        this.type = null;
        this.description = null;
        this.state = null;
        this.status = -1;
        this.sequences = new SequenceInfo[0];
        this.attributes = Map.of();
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public CopyRules getCopyRules() {
        return type == null ? null : CopyRules.forType(type);
    }

    public SequenceInfo[] getSequences() {
        return sequences;
    }

    public SessionAttributes.Value getAttribute(SessionAttributes.Attribute attribute) {
        return attributes.get(attribute);
    }
}
