/*
 * Loads the storage pools of one subsystem from a disk manager service when constructed and keeps
 * each pool's attribute map, keyed by the pool name that service returned. The constructor asks
 * for pools with DETECTABLE set to 1, then fetches a fixed list of attributes for all of them in
 * one call. The getters read single values from the stored maps and cast them to fixed types. They
 * need a key taken from getPoolIds, because an unknown key makes the outer lookup return null and
 * the chained get throws NullPointerException.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;
import java.util.Set;

/*
 * TPC Storage Pool Data
 */
@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n"
)

public class TpcPool {
	
	/** the TPC storage data */
	private HashMap<String,HashMap<String,Object>> tpcPoolData = new HashMap<String,HashMap<String,Object>>();   //TPC Storage Pool Data
	
	@SuppressWarnings("unchecked")
	public TpcPool(IDiskManagerService disk_manager, String _id) throws TPCRemoteException{
		HashMap<String,String> criteriaHashMap=new HashMap<String,String>();
		criteriaHashMap.put("DETECTABLE", "1");
		String[] poolList = disk_manager.getStoragePoolsForSubsystem(_id,criteriaHashMap);	//IDiskManagerService
		
		// With no matching pools, no attribute call is made and the map stays empty, so getPoolIds
		// returns an empty set.
		if (poolList.length > 0) {		
			// intialize the attr array
			String[] attr = new String[]  {		
					"POOL_ID","TOTAL_MANAGED_SPACE","REMAINING_MANAGED_SPACE","PRIMORDIAL","CAPACITY",
					"EXTENT_SIZE", "NATIVE_STATUS", "NUMBER_OF_BACKEND_VOLUMES", "NUMBER_OF_STORAGE_VOLUMES",
					"TOTAL_AVAILABLE_SPACE", "ELEMENT_TYPE", "RAID_LEVEL", "INSTANCE_ID", "SUBSYSTEM_ID", "VOL_GROUP_TYPE",
									"LSS", "CONFIG", "DISK_GROUP_ID", "FORMAT", "SURFACED_LUN_CAP", "UNSURFACED_LUN_CAP", "DISCOVERED_TIME",
									"LAST_PROBE_TIME", "DETECTABLE", "OPERATIONAL_STATUS", "CONSOLIDATED_STATUS", "PROPAGATED_STATUS",
									"USER_ATTRIB1","USER_ATTRIB2","USER_ATTRIB3","UPDATE_TIMESTAMP", "NAME", "DATA_REDUNDANCY_MIN",
								    "DATA_REDUNDANCY_MAX", "DATA_REDUNDANCY_DEF", "PCK_REDUNDANCY_MIN", "PCK_REDUNDANCY_MAX", "PCK_REDUNDANCY_DEF",
								    "DELTA_RES_MIN", "DELTA_RES_MAX", "DELTA_RES_DEF",
								    "DISPLAY_NAME", "RANK_GROUP", "CLASS_NAME_ID"
										
			};
			HashMap<?, ?>[] poolDataArray = disk_manager.getStoragePoolAttributes(poolList, attr);	//IDiskManagerService
			// now populate the map block with stats
			for (int j =0; j < poolList.length; j++) {
				// Pairs results by position, so the service must return one map per requested pool
				// in request order; a shorter result array throws ArrayIndexOutOfBoundsException
				// here.
				tpcPoolData.put(poolList[j], (HashMap<String, Object>)poolDataArray[j]);
			}
		}
	}
	
	/**
	 * This method returns the values of all poolIds retrieved from TPC.
	 * @return the pool ids
	 */
	public Set<String> getPoolIds(){
		// The key set is a live view of the stored map, not a snapshot.
		return tpcPoolData.keySet();
	}
	
	/**
	 * Each getter casts to a fixed type, so a value of another runtime type throws
	 * ClassCastException, while an attribute missing from the pool's map returns null.
	 */
	public Integer getPoolID(String poolNdx) {
		return (Integer)(tpcPoolData.get(poolNdx)).get("POOL_ID");
	}
	
	public String getDisplayName(String poolNdx) {
		return (String)(tpcPoolData.get(poolNdx)).get("DISPLAY_NAME");
	}
	
	public String getMachineName(String poolNdx) {
		return (String)(tpcPoolData.get(poolNdx)).get("NAME");
	}
	
	public Short getElementType(String poolNdx) {
		return (Short)(tpcPoolData.get(poolNdx)).get("ELEMENT_TYPE");
	}
	
	/**
	 * Returns the internal map itself, so a caller's changes alter what every getter returns.
	 */
	public HashMap<String, HashMap<String, Object>> getTpcPoolData(){
		return tpcPoolData;
	}
	
	public Double getCapacity(String poolNdx) {
		return (Double)((tpcPoolData.get(poolNdx)).get("CAPACITY"));
	}
	
	public Long getAvailableCapacity(String poolNdx) {
		return (Long)((tpcPoolData.get(poolNdx)).get("TOTAL_AVAILABLE_SPACE"));
	}
	public String getRaidLevel(String poolNdx) {
		return (String)((tpcPoolData.get(poolNdx)).get("RAID_LEVEL"));
	}
	public Integer getOperationalState(String poolNdx) {
		return (Integer)((tpcPoolData.get(poolNdx)).get("OPERATIONAL_STATUS"));
	}
	public String getInstanceID(String poolNdx) {
		return (String)((tpcPoolData.get(poolNdx)).get("INSTANCE_ID"));
	}
	public boolean getPrimordial(String poolNdx) {
		// Any nonzero value means true, for example 1 gives true and 0 gives false; a missing
		// PRIMORDIAL entry throws NullPointerException on unboxing.
		Short value = (Short)((tpcPoolData.get(poolNdx)).get("PRIMORDIAL"));  //PRIMORDIAL
		if (value.shortValue() == (short)0)
			return false;
		else
			return true;
	}
	
}
