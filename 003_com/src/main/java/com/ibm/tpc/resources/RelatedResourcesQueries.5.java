package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Query builders that join related resource tables, with optional snapshot tables and time-range filtering.
 */
public class RelatedResourcesQueries {
	
	/************************* CONSTANTS ****************************************/
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();
	/************************* METHODS *******************************************/

	/**
	 * Get query string to get the volumes of the subsystems of the given module (redundancy) IDs
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Map(key:sorted value) for all columns that to be sorted. The order inside the map is undetermined, and we should all sortBy the value then.
	 *
	 * @return The query string
	 */
	public static String getModuleToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "  
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", " 
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "  JOIN T_RES_REDUNDANCY"  + ( bSnapshot ? "_SNAPSHOT R" : " R") 
				+ "    ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID "
				+ ( bTimeRange ? joinSnapshotRange(new String[]{"SV", "R"},startTime, endTime) : " " )
				+ "WHERE"
				+ "  R.REDUNDANCY_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		String orderByClause =  getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(orderByClause != null && !orderByClause.equals("")){
			sql = sql + "ORDER BY " + orderByClause;
		}
		return sql;  
	}

	/**
	 * Get query string to get the host connections of the subsystems of the given module (redundancy) IDs
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getModuleToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "	
				+ "FROM"
				+ "  T_RES_MASKING_INFO"             + (bSnapshot ? "_SNAPSHOT MI" : " MI" ) 
				+                                    (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " " )
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP"      + (bSnapshot ? "_SNAPSHOT VG" : " VG" ) 
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"   	
				+ "       MI.HOST_CAPTION = VG.ID "   	
				+ (bTimeRange ? getSnapshotRange("VG") : " " )
				+ "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R" ) 
				+ "    ON R.SUBSYSTEM_ID = MI.SUBSYSTEM_ID "  
				+ (bTimeRange ? getSnapshotRange("R") : " " )
				+ "WHERE"
				+ "  R.REDUNDANCY_ID IN (" + ids + ") "
				;

		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);

		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the ports of the given module (redundancy) IDs (XIV)
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getModuleToXivPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
				+ " P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") 
				+ "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R" )  
				+ "    ON P2R.PORT_ID = P.PORT_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  P2R.REDUNDANCY_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, 
				  "SUBSYSTEM_PORT:XIV", 
				  UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}
	
	/**
	 * Get query string to get the nodes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "WHERE"
				+ "  R.IO_GROUP_ID IN (" + ids + ")"
				;
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the pools (MDisk groups) holding volumes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
				+ "P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" ) 
				+ "    ON SV.POOL_ID = P.POOL_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
		        ;
		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the MDisks in the pools holding volumes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		String sql = 
				"SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot? "_SNAPSHOT SE" : " SE" )
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"SE", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the arrays in the pools holding volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG "
				+ "FROM"
				+ "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG" )
				+ (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE" ) 
				+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" )
				+ "    ON SV.POOL_ID = SE.POOL_ID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ")"
				;
		return sql;  
	}

	/**
	 * Get query string to get the volumes of the given I/O group IDs
	 * @param ids The I/O group IDs of the given I/O groups.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Map(key:sorted value) for all columns that to be sorted. The order inside the map is undetermined, and we should all sortBy the value then.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "  
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", " 
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" )
				+ (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		String orderByClause =  getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(orderByClause != null && !orderByClause.equals("")){
			sql = sql + "ORDER BY " + orderByClause;
		}
		return sql;  
	}

	/**
	 * Get query string to get the disks behind the pools holding volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", " 
				+ "PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV" )
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E" ) 
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" 
				+ (bTimeRange ? getSnapshotRange("P2E") : " ")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE" )
				+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID" 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
				+ "    ON IOG.IO_GROUP_ID = SV.IO_GROUP_ID " 
				+ (bTimeRange ? getSnapshotRange("IOG") : " ")
				+ "WHERE"
				+ "  IOG.IO_GROUP_ID IN (" + ids + ") "
		        ;
		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the host connections mapped to volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "	
				+ "FROM"
				+ "  T_RES_MASKING_INFO"             + (bSnapshot ? "_SNAPSHOT MI" : " MI" ) 
				+                                    (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " " )
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP"      + (bSnapshot ? "_SNAPSHOT VG" : " VG" ) 
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"   	
				+ "       MI.HOST_CAPTION = VG.ID "   	
				+ (bTimeRange ? getSnapshotRange("VG") : " " )
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM" )  
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" 
				+ (bTimeRange ? getSnapshotRange("VM") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" ) 
				+ "    ON SV.SVID = VM.SVID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the ports of the nodes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToSvcPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
				+ " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "
				+ "FROM"
				+ "  T_RES_PORT" + (bSnapshot? "_SNAPSHOT P" : " P")  
				+ "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R") 
				+ "    ON P2R.PORT_ID = P.PORT_ID" 
				+ "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") 
				+ "    ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID " 
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R", "R"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  R.IO_GROUP_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT:SVC", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		
		return sql;  
	}

	/**
	 * Get query string to get the controllers of the volumes in the given pool IDs (DS)
	 * @param ids
	 * 			The pool IDs of the given pools
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getPoolToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		// An even LSS belongs to the controller with the lowest redundancy ID, an odd LSS to the highest
		String sql = 
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")  
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
				+ "  SV.POOL_ID IN (" + ids + ")"
				;
		
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the modules of the subsystems of the given pool IDs
	 * @param ids
	 * 			The pool IDs of the given pools
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getPoolToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		String sql =
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + ", " 
					+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R" )
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "    ON P.SUBSYSTEM_ID = R.SUBSYSTEM_ID " 
				+ (bTimeRange ? getSnapshotRange("P") : " ")
				+ "WHERE"
				+ "  P.POOL_ID IN (" + ids + ")"
				;
		
		String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}


}
