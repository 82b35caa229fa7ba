package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

public class SVCCliVolAssignmentData implements INapiData {

    private String host = null;
    private String vdiskId = null;
    private String displayName = null;
    private String hostType = null;
    /**
     * Defaults to true, so a caller that never calls setExecuteCommand gets an object marked for
     * execution.
     */
    private boolean executeCommand = true;
    
    private String wwpn = null;
    private String duplicateWWPN = null;
    
    private String iscsiName = null;
   
    public String getDuplicateWWPN() {
        return duplicateWWPN;
    }
    
    public void setDuplicateWWPN(String wwpn) {
        this.duplicateWWPN = wwpn;
    }
    
    /**
     * Only reports the flag; despite its name it runs nothing.
     */
    public boolean executeCommand() {
        return this.executeCommand;
    }
    
    public void setExecuteCommand(boolean executeComand) {
        this.executeCommand = executeComand;
    }
    
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        // The host check comes before the vdiskId check.
        NapiUtilities.assertMandatoryParameter(this.host, "host");
        NapiUtilities.assertMandatoryParameter(this.vdiskId, "vdiskId");
    }
    
    public String getWwpn() {
        return this.wwpn;
    }
    
    public void setWwpn(String wwpn) {
        this.wwpn = wwpn;
    }
    
    public String getISCSIName() {
        return this.iscsiName;
    }
    
    public void setISCSIName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
    
    public String getHost() {
        return this.host;
    }
    
    public void setHost(String host) {
        this.host = host;
    }
    
    public String getVdiskId() {
        return this.vdiskId;
    }
    
    public void setVdiskId(String vdiskId) {
        this.vdiskId = vdiskId;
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
