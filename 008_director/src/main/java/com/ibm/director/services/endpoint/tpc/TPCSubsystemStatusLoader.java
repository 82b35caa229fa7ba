package com.ibm.director.services.endpoint.tpc;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Set;

@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPCSubsystemStatusLoader {
	
	static String copyright() { return "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2000, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n"; }

	/**
	 * Map which caches the requested attributes of each subsystem.
	 *
	 * Key : subsystem id 
	 * Value : Map
	 * 				key : attribute key 
	 * 				value : attribute value
	 *
	 		 	 [OPERATIONAL_STATUS			[0=Unknown, 1=OK, 2=Degraded, 3=Stressed, 4=Predictive Failure, 5=Error, 6=NonRecoverable Error, 7=Starting, 8=Stopping, 9=Stopped, 10=In Service, 11=No Contact, 12=Lost Communication, 13=Aborted, 14=Dormant, 15=Supporting Entity in Error, 16=Completed, 17=Power Mode, 18=DMTF Reserved]
				 PROPAGATED_STATUS
				 DETECTABLE
				 CONSOLIDATED_STATUS	]
				 
	 */
	private HashMap<String,HashMap<String,Object>> hmattribs = new HashMap<String,HashMap<String,Object>>();

	/**
	 * With an empty name array no remote call is made and the map stays empty, so every getter but
	 * getSubsystemIds then throws a NullPointerException.
	 */
	public TPCSubsystemStatusLoader( IDiskManagerService iDiskManagerService, 
		String[] storageSubsystemNames )
		throws TPCRemoteException {
		HashMap<String, Object>[] attribs = null;
		if( storageSubsystemNames.length > 0 ) {
			String[] stParams = new String[] {
					"OPERATIONAL_STATUS", 
					"CONSOLIDATED_STATUS", 
					"PROPAGATED_STATUS", 
					"DETECTABLE"
			};
			// The result array is read by position, so attribs[i] must belong to
			// storageSubsystemNames[i].
			attribs = iDiskManagerService.getStorageSubsystemAttributes( storageSubsystemNames , stParams );
			hmattribs = new HashMap<String,HashMap<String,Object>>();
			for (int i = 0; i < storageSubsystemNames.length; i++) {
				hmattribs.put( storageSubsystemNames[i], attribs[i] );
			}
		}
	}

	public Set<String> getSubsystemIds() {
		return hmattribs.keySet();
	}
	
	public Integer getOperationalStatus( String storageSubsystemName ) {
		// A name that was not passed to the constructor yields a null map and a
		// NullPointerException. The casts assume TPC returns an Integer for OPERATIONAL_STATUS and
		// a Short for the other attributes.
		HashMap<String,Object> subAttribs = hmattribs.get( storageSubsystemName );
		return (Integer) subAttribs.get( "OPERATIONAL_STATUS" );
	}

	public Short getConsolidatedStatus( String storageSubsystemName ) {
		HashMap<String,Object> subAttribs = hmattribs.get( storageSubsystemName );
		return (Short) subAttribs.get( "CONSOLIDATED_STATUS" );
	}

	public Short getPropogatedStatus( String storageSubsystemName ) {
		HashMap<String,Object> subAttribs = hmattribs.get( storageSubsystemName );
		return (Short) subAttribs.get("PROPAGATED_STATUS");
	}

	public Short getIsdetectable( String storageSubsystemName ) {
		HashMap<String,Object> subAttribs = hmattribs.get( storageSubsystemName );
		return (Short) subAttribs.get( "DETECTABLE" );
	}

}
