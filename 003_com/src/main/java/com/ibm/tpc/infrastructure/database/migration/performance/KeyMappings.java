package com.ibm.tpc.infrastructure.database.migration.performance;

import java.sql.Timestamp;
import java.util.HashMap;

/* KeyMappings provides internal java HashMap storage implementation 
 * to 'map' values, such as performance task ids to snapshot ids,
 * which are referenced within other tables.
 *   
 */
                   
public class KeyMappings {  
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corp 2004.\n"
	+"All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * These maps are static, so every instance and caller shares them. Their contents persist
	 * until the class is unloaded, and no method here clears or removes entries. They are plain
	 * HashMaps with no synchronization.
	 */
	private static HashMap ptaskSnapshotMap = new HashMap();
	private static HashMap classNameIdMap = new HashMap();
	private static HashMap machSNSubsysIdMap = new HashMap();
	private static HashMap snapshotIntervalMap = new HashMap();
	private static HashMap modelNameIdMap = new HashMap();
	private static HashMap snapIdTimestampMap = new HashMap();
	
	public KeyMappings() {}
	
	public static void setPtaskSnapshotIdMapping(int ptask, int snapId) {
		Integer key = new Integer(ptask);
		Integer value = new Integer(snapId);
		ptaskSnapshotMap.put(key, value);
	}
	
	/**
	 * Returns -1 when the ptask has no mapping, so a snapshot id of -1 cannot be told apart from a
	 * missing one.
	 */
	public static int getSnapshotId(int ptask) {
		int id = -1;
		Object obj = ptaskSnapshotMap.get(new Integer(ptask));
		if (obj != null) {
			Integer value = (Integer)obj;
			id = value.intValue();
		}
		return id;	
	}
	
	public static void setSnapshotIdIntervalMapping(int snapId, int interval) {
		Integer value = new Integer(interval);
		Integer key = new Integer(snapId);
		snapshotIntervalMap.put(key, value);
	}
	
	/**
	 * Returns -1 when nothing is mapped, which is the same sentinel as getSnapshotId.
	 */
	public static int getInterval(int snapId) {
		int id = -1;
		Object obj = snapshotIntervalMap.get(new Integer(snapId));
		if (obj != null) {
			Integer value = (Integer)obj;
			id = value.intValue();
		}
		return id;
	}
	
	/**
	 * Storage is (machineSerialNumber, subsystemId);
	 */
	public static int getSubsystemIdFromMachSN(String sn) {
		int id = -1;
		Integer value = null;
		// The lookup key is trimmed. A null sn throws a NullPointerException.
		Object obj = machSNSubsysIdMap.get(sn.trim());
		if (obj != null) {
			value = (Integer)obj;
			id = value.intValue();
		}
		return id;
	}
	
	/**
	 * Helper method to populate the MSNSubsystemID HashMap.
	 * 
	 * @param sn 			Storage is (machineSerialNumber, subsystemId);
	 * @param subsystemId 
	 */
	public static void setMachSNSubsystemId(String sn, int subsystemId) {
		// The serial number is stored exactly as given. Because the lookup side trims, a stored
		// key with surrounding spaces is never found.
		machSNSubsysIdMap.put(sn, new Integer(subsystemId));
	}
	
	/**
	 * Key is ClassName, Value is its ID
	 */
	public static void setClassNameToId(String name, short id) {
		// A repeated name overwrites the earlier id.
		classNameIdMap.put(name, new Short(id));
	}
	
	public static short getIdFromClassName(String name) {
		// -1 means that no id was registered for this name.
		short id = -1;
		Object obj = classNameIdMap.get(name);
		if (obj != null) {
			id = ((Short)obj).shortValue();
		}
		return id;
	}
	
	public static void setModelNameToId(String name, short id) {
		modelNameIdMap.put(name, new Short(id));
	}
	
	
	public static short getIdFromModelName(String name) {
		short id = -1;
		Object obj = modelNameIdMap.get(name);
		if (obj != null) {
			id = ((Short)obj).shortValue();
		}
		return id;
	}
	
	/**
	 * Key is snapId, value is timestamp
	 * @param snapId
	 * @param ts
	 */
	public static void setSnapIdTimestampMap(int snapId, Timestamp ts) {
		Integer key = new Integer(snapId);
		snapIdTimestampMap.put(key, ts);
	}
	
	/**
	 * Get the timestamp by looking up the given snapshotID
	 * @param snapId
	 * @return the timestamp, or null if none is mapped
	 */
	public static Timestamp getTimestamp(int snapId) {
		Timestamp ts = null;
		Object obj = snapIdTimestampMap.get(new Integer(snapId));
		if (obj != null) { 
			ts = (Timestamp)obj;	
		}
		return ts;
	}

}
