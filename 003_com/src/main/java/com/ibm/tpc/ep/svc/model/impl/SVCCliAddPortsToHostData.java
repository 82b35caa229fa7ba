package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

public class SVCCliAddPortsToHostData implements INapiData {
    
    private String hostName = null;
    private String hbaWWPNs = null;
    private String iscsiNames = null;
    private String displayName = null;

    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        if (op == null) {
            throw new NullPointerException("op is null");
        }
        
        if (this.hostName == null) {
            throw new NullPointerException("hostName is null");
        }
        
        if (op != ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST) {
            throw new IllegalArgumentException("Operation not supported [" + op + "]");
        }
        
        // exactly one kind of port must be given
        if (!(NapiUtilities.isParameterDefined(this.hbaWWPNs) ^ NapiUtilities.isParameterDefined(this.iscsiNames))) {
            throw new IllegalArgumentException("A port parameter must be specified. Either portWWPNs or iscsiNames");
        }
        
        // The display name is checked last, so port errors surface before a missing display name
        // does.
        if (this.displayName == null) {
            throw new NullPointerException("displayName is null");
        }
    }
    
    public String getHostName() {
        return this.hostName;
    }
    
    public void setHostName(String hostname) {
        this.hostName = hostname;
    }
    
    public String getHbaWWPNs() {
        return this.hbaWWPNs;
    }
    
    public void setHbaWWPNs(String portWWPNs) {
        this.hbaWWPNs = portWWPNs;
    }
    
    public String getIscsiNames() {
        return this.iscsiNames;
    }
    
    public void setIscsiNames(String iscsiNames) {
        this.iscsiNames = iscsiNames;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }
    
    public void setDisplayName(String name) {
        this.displayName = name;
    }
}
