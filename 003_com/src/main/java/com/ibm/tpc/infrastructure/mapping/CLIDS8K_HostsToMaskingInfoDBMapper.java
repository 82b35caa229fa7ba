package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Writes one masking row per WWPN of a DS8K host connection, sharing the host-level properties
 * that are computed once per call.
 */
public class CLIDS8K_HostsToMaskingInfoDBMapper extends CLIDS8K_HostConnectToMaskingInfoDBMapper {
	
	public static final String section_name = "host-connection";
	public static final String HOST_WWPNS = "hostwwpns";
	public static final String PORT_GROUP_ID = "hostportgroup";
	public static final String HOST_CLUSTER = "hostcluster";

	/**
	 * This is instance state used by processPropertiesForUpdate, so persist is synchronized to
	 * stop concurrent calls from overwriting each other's values.
	 */
	Hashtable<Object, Object> commonProps = null;
	
	public static RegistrationData[] getRegistrationData() {
		final String deviceType = "NAPI_DS8K" ;
		final String version = null;
		
		RegistrationData mR1 = new RegistrationData(section_name,version,deviceType,null);
		
		return new RegistrationData[]{mR1};
	}	
	
	public CLIDS8K_HostsToMaskingInfoDBMapper() {	
		myClassname = getClass().getName();
	}	
	
	// The hostwwpns value is processed to create as many entries as are in that array.
	public synchronized MultiRowMapperResult persist(DBConnection pConn, final Hashtable pProps, String pScanID) 
			throws SQLException  {

		// for each 'wwpn' listed in pProps.get('hostwwpns'), execute the equivalent 'persist' supertype method.
		String wwpnArray = (String) pProps.get(HOST_WWPNS);
		
		String[] wwpns = null;
		// A null hostwwpns value throws NullPointerException. Bracketed input such as "[A,B]"
		// becomes "A,B", which splits into two entries.
		boolean containsMultipleWWPNS = wwpnArray.contains("[");
		if (containsMultipleWWPNS == true) {
			// this is a multiple wwpn array
			// let's get rid of the leading and trailing array delimiters (i.e., '[', and ']'
			wwpnArray = wwpnArray.substring(1, wwpnArray.length() -1);
			wwpns = wwpnArray.split(",");
		} else {
			// this is a single wwpn
			wwpns = wwpnArray.split(",");
		}

		// This must be filled before the loop, because super.persist calls back into
		// processPropertiesForUpdate, which copies these values.
		commonProps = new Hashtable<>() ;
		processCommonProperties(pConn, pProps, commonProps);
		
		MultiRowMapperResult mmr2 = new MultiRowMapperResult();
		
		for (int i = 0; i <= wwpns.length -1; i++) {
			Hashtable<Object, Object> lcProps = new Hashtable<>() ;
			
			// for each wwpn, we need a unique back-pointer to the masking object.
			lcProps.putAll(pProps);
			
			String wwpn = wwpns[i].trim().toUpperCase(); // must be uppercase for the persist on the port table to succeed
			// An empty or "-" entry still produces a row, with a Null wwpn. Its CONTOLLER_COP key
			// is not lowercased, unlike in the other branch.
			if (wwpn.isEmpty() || wwpn.equals("-")) {
				// no usable wwpn
				lcProps.put("wwpn", new Null());
				lcProps.put("CONTOLLER_COP", new Null()); 
			} else {
				lcProps.put("wwpn", wwpn);				
				lcProps.put("CONTOLLER_COP".toLowerCase(), wwpn); 
			}
			MultiRowMapperResult mmr = super.persist(pConn, lcProps, pScanID);
			mmr2.addMapperResult(mmr);
		}
		return mmr2;
	}	
	
	/**
	 * Common properties overwrite any same-named entries in the per-WWPN properties.
	 */
	protected void processPropertiesForUpdate(DBConnection pConn, final Hashtable<Object, Object> pProps )  throws SQLException {
		// add only the 'uniquified' subsystem-hostid_hostport properties to the thread property.

		pProps.putAll(commonProps);
	}	
	
	private void processCommonProperties(DBConnection pConn, final Hashtable<Object, Object> pProps, Hashtable<Object, Object> commonProps)  throws SQLException {
		 
		// calculate a 'unique' host id from hostid + hostport.  
		String sPortGroupID = String.valueOf(pProps.get(PORT_GROUP_ID));
		// String.valueOf never returns null; a missing key gives the text "null", which is
		// non-empty, so that check always passes.
		String hostId = String.valueOf(pProps.get("id"));

		String ssName = (String)MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
		String finalHostId = null;
		
		if (hostId != null && hostId.length() > 0 && sPortGroupID != null && sPortGroupID.length() > 0) {
			
			// For example, subsystem "S", host "7" and port group "1" give "IBMTSDS:S-7:1".
			finalHostId = new String("IBMTSDS:" + ssName + "-" + hostId + ":" + sPortGroupID); 
			
			commonProps.put("id", finalHostId);
		} else {
			commonProps.put("id", new Null());
		}
		
		String volgrp = (String)pProps.get("volgrpid");
		if (volgrp != null && ! volgrp.isEmpty() && ! volgrp.equals("-")) {
			commonProps.put("volgrpid", volgrp);
		} else {
			commonProps.put("volgrpid", new Null());
		}
		
		String hostname = (String)pProps.get("name");
		if (hostname != null && ! hostname.isEmpty() && ! hostname.equals("-")) {
			commonProps.put("host_element_name", hostname);
		} else {
			commonProps.put("host_element_name", new Null());
		}
		
		String hostCluster = (String)pProps.get(HOST_CLUSTER);
		if (hostCluster != null && ! hostCluster.isEmpty() && ! hostCluster.equals("-")) {
			// the cluster name is saved as both the cluster id and the cluster name
			commonProps.put("cluster_id", hostCluster);
			commonProps.put("cluster_name", hostCluster);
		} else {
			commonProps.put("cluster_id", new Null());
			commonProps.put("cluster_name", new Null());
		}
		
		// look up the client setting data id cached for the profile

		String profileName = (String)MapperUtilities.retrieveKey("profile", pProps);

		// Relies on the host type mapper having cached the id under the lowercased profile name
		// earlier on this thread; if it is absent, the setting data id is left out. A null profile
		// name throws NullPointerException.
		Integer sdID = (Integer)getThreadLocalCache().get(profileName.toLowerCase());
		if( sdID != null )
			commonProps.put("SETTING_DATA_ID".toLowerCase(), sdID);
		
		commonProps.put("SUBSYSTEM_ID".toLowerCase(), MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));
			
	}		
	
}
