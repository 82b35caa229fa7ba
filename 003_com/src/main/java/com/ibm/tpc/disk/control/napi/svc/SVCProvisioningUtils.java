package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;

public class SVCProvisioningUtils extends ProvisioningUtils {
    
    public SVCProvisioningUtils(){
        super();
    }
    
    // hosttypes, used for volume paths filtering for SVC
    public static final String HOSTTYPE_HPUX = "HPUX"; //$NON-NLS-1$
    /**
     * Used as both the lookup key and, lowercased, as the returned host type.
     */
    public static final String HOSTTYPE_TPGS = "TPGS"; //$NON-NLS-1$
    public static final String HOSTTYPE_GENERIC = "GENERIC"; //$NON-NLS-1$

    /**
     * SVC does not need to pass in a host group for a host.
     */
    @Override
    public String getHostGroup(String host, int subsystemId, DBHelper dbHelper) {
        // Always null; callers must handle a missing host group.
        return null;
    }
    
    /**
     * SVC does not need the following call
     */
    @Override
    public ArrayList<String> getHostsInGroup(String hostGroup, int subsystemId, DBHelper dbHelper) {
        return null;
    }
    
    @Override
    public String getHostType(VolumeAssignmentOD volAssignOD) {
        String hostType = volAssignOD.getHostType();
        return getHostType(hostType);
    }
    
    /**
     * Determines HostType for filtering Volume paths
     */
    @Override
    public String getHostType(String hostType) {
        // Looks up the configured values that incoming host types are compared against.
        final String hpHostType = DBConstants.getValueFromKey("HostType_Constants", HOSTTYPE_HPUX);
        final String tpgsHostType = DBConstants.getValueFromKey("HostType_Constants", HOSTTYPE_TPGS);
        
        // Comparison ignores case; a null host type falls through to generic.
        if(hostType != null && hostType.equalsIgnoreCase(hpHostType)){
            return HOSTTYPE_HPUX.toLowerCase();
        } else if (hostType != null && tpgsHostType != null && hostType.equalsIgnoreCase(tpgsHostType)) {
            return HOSTTYPE_TPGS.toLowerCase();
        } else{
            // Returned values are lowercase: "hpux", "tpgs" or "generic".
            return HOSTTYPE_GENERIC.toLowerCase();
        }
    }
}
