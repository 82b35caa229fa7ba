package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import java.util.Collection;
import java.util.Iterator;

/** 
 *
 * This is a data object that is used for decorating objects with the zoneset they belong to 
 * it is assumed that zone sets are uniquely identified by the combination of zone set id and 
 * fabric id. 
 * 
 */

public class ZoneSetFabricData {

	/**
	 * Together with FabricID this identifies a zone set; a zone set ID alone is not unique across
	 * fabrics.
	 */
	String ZoneSetID;
	String FabricID;
	Collection storageSystems;

	public ZoneSetFabricData(String zsid, String fid) {
		ZoneSetID = zsid;
		FabricID = fid;
	}

	public Collection getStorageSystems() {
		return storageSystems;
	}


	public void setStorageSystems(Collection storageSystems) {
		this.storageSystems = storageSystems;
	}

	public String getFabricID() {
		return FabricID;
	}

	public String getZoneSetID() {
		return ZoneSetID;
	}

	// We need to consider both Fabric ID and Zone Set ID because Zone Set IDs are assumed to be unique
	// only within a fabric
	public boolean isMemberOf( Collection c ) {
		// Every element of c must be a ZoneSetFabricData with non-null IDs, otherwise this throws
		// ClassCastException or NullPointerException.
		Iterator iter = c.iterator();
		while (iter.hasNext()) {
			ZoneSetFabricData element = (ZoneSetFabricData)iter.next();
			if (element.getFabricID().equals(FabricID) && element.getZoneSetID().equals(ZoneSetID))
				return true;
		}
		return false;
	}

}
