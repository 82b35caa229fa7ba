/*
 * Holds a snapshot of the port attributes of one subsystem, fetched once when the object is built.
 * The constructor asks the disk manager service for the subsystem's port IDs and then for a fixed
 * list of attributes for all of them in one call, storing each port's attribute map under its ID.
 * The getters look up a port's map by ID and cast one attribute to its expected type; they need an
 * ID from getPortIds, since an unknown ID yields a null map and a NullPointerException.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPCPort {

    /**
     * Port ID to attribute name to value; written only in the constructor.
     */
    private HashMap <String, HashMap<String, Object>> tpcPortData = new HashMap<String, HashMap<String, Object>>();

	public TPCPort(IDiskManagerService idm, String subsysID) throws TPCRemoteException {
		// get the port IDs
		String portIDs[] = idm.getPortsForSubsystem(subsysID, null);
		// With no ports the attribute call is skipped and the map stays empty.
		if (portIDs.length > 0) {
			String attrsRequest[] = { 
        		"PORT_ID", 
        		"NAME", 
        		"PORT_NUMBER",
        		"TYPE",
        		"NODE_ID",
        		"DISPLAY_NAME",
        		"RIO_LOOP_ID",
        		"DETECTABLE",
        		"OPERATIONAL_STATUS",
        		"CONSOLIDATED_STATUS",
        		"UPDATE_TIMESTAMP",
        		"NETWORK_ADDRESSES",
        		"PORT_SPEED",
        		"FC_PORT_ID",
        		"HOST_URL_BY_SUBSYSTEM",
        		"SUBSYSTEM_ID",
        		"HBA_ID",
        		"INDEX",
        		"ENABLED_STATE"
        	};

			// Responses are matched to ports by position: attrs_responses[0] is stored under
			// portIDs[0], and so on.
			HashMap<String, Object>[] attrs_responses = idm.getPortAttributes(portIDs, attrsRequest);
			for (int i = 0; i < portIDs.length; i++) {
								
				HashMap<String, Object> attrs_map = attrs_responses[i];
				tpcPortData.put(portIDs[i], attrs_map);
			}
		}
	}

	public Set<String> getPortIds() {
		// Returns the map's live key view, not a copy, so removing from it also drops that port's
		// data.
		return tpcPortData.keySet();
	}
	
	public String getDisplayName(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (String) temp.get("DISPLAY_NAME");
	}
	
	public String getName(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (String) temp.get("NAME");
	}
	
	public String getPortNumber(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (String) temp.get("PORT_NUMBER");
	}
	
	public Integer getPortType(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (Integer) temp.get("TYPE");
	}
	
	public Integer getNodeId(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (Integer) temp.get("NODE_ID");
	}
	
	public Integer getOperationalStatus(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (Integer) temp.get("OPERATIONAL_STATUS");
	}
		
	/**
	 * Converts the stored java.sql.Timestamp to a plain Date of the same millisecond value; a
	 * missing timestamp gives null.
	 */
	public Date getUpdateTimeStamp(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		java.sql.Timestamp ts = (java.sql.Timestamp) temp.get("UPDATE_TIMESTAMP");
		Date rVal = null;
		if (ts != null) {
			rVal = new Date(ts.getTime());
		}
		
		return rVal;
	}
	
	public String getNetworkAddresses(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (String) temp.get("NETWORK_ADDRESSES");
	}
	
	public Long getPortSpeed(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (Long) temp.get("PORT_SPEED");
	}
	
	public String getHostURL(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (String) temp.get("HOST_URL_BY_SUBSYSTEM");
	}
	
	public Short getEnabledState(String portID) {
		HashMap<String, Object> temp = tpcPortData.get(portID);
		return (Short) temp.get("ENABLED_STATE");
	}
	
}
