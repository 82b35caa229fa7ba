package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

public class SVCCliCreateHostData implements INapiData {

    private String hostName = null;
    private String hbaWWPNs = null;
    private String iscsiNames = null;
    private String displayName = null;
    /**
     * Optional; validatePreExecution never looks at it, so null is allowed.
     */
    private String hostType = null;
    
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        if (op == null) {
            throw new NullPointerException("op is null");
        }
        
        if (op != ExternalProcessConstants.NapiOperation.HOST_CREATE) {
            throw new IllegalArgumentException("Operation not supported [" + op + "]");
        }
        
        // Unlike the add-ports check, both port kinds may be given together. The test fails only
        // when neither is defined, for example when both fields are still at their null defaults.
        if (!(NapiUtilities.isParameterDefined(this.hbaWWPNs)) && 
            !(NapiUtilities.isParameterDefined(this.iscsiNames))) {
            throw new IllegalArgumentException("A port parameter must be specified. Either portWWPNs or iscsiNames");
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
    
    public String getHostType() {
        return this.hostType;
    }
    
    public void setHostType(String hostType) {
        this.hostType = hostType;
    }
    
}
