package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

/**
 * Parameters for deleting a host: the host's name and the display name of the system, both
 * mandatory.
 */
public class SVCCliDeleteHostData implements INapiData {

    private String hostName = null;
    private String displayName = null;

    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        if (op == null) {
            throw new NullPointerException("op is null");
        }

        // This data serves only the host delete operation, and any other operation is refused
        // before the parameters are looked at.
        if (op != ExternalProcessConstants.NapiOperation.HOST_DELETE) {
            throw new IllegalArgumentException("Unexpected op: " + op);
        }

        // The parameters are checked here, not in the setters, so they may be set in any order
        // before the operation runs.
        NapiUtilities.assertMandatoryParameter(this.hostName, "hostName");
        NapiUtilities.assertMandatoryParameter(this.displayName, "displayName");
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "SVCCliDeleteHostData [hostName=" + hostName + ", displayName=" + displayName + "]";
    }
}
