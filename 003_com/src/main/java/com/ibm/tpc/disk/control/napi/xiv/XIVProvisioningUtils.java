/*
 * Supplies XIV-specific answers to the provisioning helper questions. Host groups are treated as
 * clusters, looked up through the DBHelper by host or group plus subsystem ID. Host types are
 * reduced to two values, the HPUX constant or "default".
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;

/**
 * 
 * XIV specific provisioning utilities
 *
 */


public class XIVProvisioningUtils extends ProvisioningUtils {
	
	final String HPUX_HOSTTYPE = "HPUX";
	final String DEFAULT_HOSTTYPE = "default";
 	
	@Override
	public String getHostGroup(String host, int subsystemId, DBHelper dbHelper) {
		return dbHelper.getClusterForHost(host, subsystemId);
	}

	@Override
	public ArrayList<String> getHostsInGroup(String hostGroup, int subsystemId, DBHelper dbHelper) {
		return dbHelper.getHostsInCluster(hostGroup, subsystemId);
	}

	@Override
	public String getHostType(VolumeAssignmentOD volAssignOD) {
		String hostTypeStr = null;
		String hostType = volAssignOD.getHostType();
		// The HPUX code is read from the "HostType_Constants" table, so the match depends on that
		// configured value, compared ignoring case.
		String hpHostType = DBConstants.getValueFromKey("HostType_Constants", HPUX_HOSTTYPE);

		if(hostType != null && hostType.equalsIgnoreCase(hpHostType)){  
			hostTypeStr = HPUX_HOSTTYPE;		
		} else {
			hostTypeStr = DEFAULT_HOSTTYPE;
		}   	
		return hostTypeStr;
	}

	@Override
	public String getHostType(String hostType) {
		String hpHostType = DBConstants.getValueFromKey("HostType_Constants", HPUX_HOSTTYPE);

		if(hostType != null && hostType.equalsIgnoreCase(hpHostType)){
			// This overload returns lowercase "hpux", while the VolumeAssignmentOD overload
			// returns "HPUX". A null or unmatched type gives "default" in both.
			return HPUX_HOSTTYPE.toLowerCase();		
		} else {
			return DEFAULT_HOSTTYPE;
		}
	}  
	
}
