/*
 * Holds the parameters for adding MDisks to an MDisk group and checks them before the operation
 * runs. A caller fills the fields through the setters and then calls validatePreExecution. That
 * method accepts only the ADD_MDISK_TO_MDISKGROUP operation and passes the MDisk id list and the
 * group id to the mandatory-parameter check. The display name is carried along but never
 * validated.
 */
package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

import java.util.List;

public class SVCCliAddMDiskToMDiskgroupData implements INapiData {
    
    private List<String> mdiskIDs;
    private String mdiskgroupID;
    private String displayName;
        
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        // A null op is rejected before the operation comparison, so the caller gets a
        // NullPointerException rather than the unsupported-operation message.
        if (op == null) {
            throw new NullPointerException("op is null");
        }
        
        if (op != ExternalProcessConstants.NapiOperation.ADD_MDISK_TO_MDISKGROUP) {
            throw new IllegalArgumentException("Operation not supported: [" + op + "]");
        }
        
        NapiUtilities.assertMandatoryParameter(this.mdiskIDs, "mdiskIDs");
        NapiUtilities.assertMandatoryParameter(this.mdiskgroupID, "mdiskgroupID"); 
    }
    
    public List<String> getMDiskIDs() {
        return this.mdiskIDs;
    }
    
    public void setMDiskIDs(List<String> mdiskIDs) {
        this.mdiskIDs = mdiskIDs;
    }

    public String getMDiskgroupID() {
        return this.mdiskgroupID;
    }
    
    public void setMDiskgroupID(String mdiskgroupID) {
        this.mdiskgroupID = mdiskgroupID;
    }

    public String getDisplayName(){
        return this.displayName;
    }
    
    public void setDisplayName(String name){
        this.displayName = name;
    }
}
