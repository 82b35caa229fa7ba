// Stand-in for ESSPPRCCandidatePath of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.base.ess;

/** A port pair over which one box (DS8000, DS6000, ESS) can mirror to another. */
public class ESSPPRCCandidatePath {

    private final String sourceBoxName;
    private final String sourcePort;
    private final String targetBoxName;
    private final String targetPort;

    public ESSPPRCCandidatePath(String sourceBoxName, String sourcePort, String targetBoxName, String targetPort) {
        this.sourceBoxName = sourceBoxName;
        this.sourcePort = sourcePort;
        this.targetBoxName = targetBoxName;
        this.targetPort = targetPort;
    }

    public String getSourceBoxName() {
        return sourceBoxName;
    }

    public String getSourcePort() {
        return sourcePort;
    }

    public String getTargetBoxName() {
        return targetBoxName;
    }

    public String getTargetPort() {
        return targetPort;
    }
}
