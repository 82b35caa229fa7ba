package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

public class RelatedResourcesQueries
{
	private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();

    public static String getHostToIoGroup(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;

    	String sql = 
    	"SELECT DISTINCT " +
    	" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "+
    	"FROM"+
    	"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")+
    	(bTimeRange?joinSnapshotRange("IOG", startTime, endTime):" ")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"+
    	(bTimeRange?getSnapshotRange("SV"):" ")+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+
    	"    ON SSL.SVID = SV.SVID "+
    	"WHERE"+
    	"  SSL.COMPUTER_ID IN (" + ids + ")";
    	
    	String sCondition = getFilterClause(filterMap,"IO_GROUP",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + " AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToPool(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql =
    	"SELECT DISTINCT " +
    	" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"+
    	"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_POOL"+(bSnapshot?"_SNAPSHOT P":" P")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.POOL_ID = P.POOL_ID"+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"P","SV"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"POOL",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToMDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS, SS.DISPLAY_NAME DISPLAYED_NAME, SV.SVID SVID "+
    	"FROM"+
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"   JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+ 
        "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.SVID = V2E.VOLUME_ID "+
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       SS.OS_TYPE IN (" + 21 +
        	", " + 38 +
        	", " + 44 +
        	", " + 54 + ")"+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","V2E","SV","SS"}, startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"MDISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToExternalDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	// Virtual extents seen directly through the volume's pool, plus those reached through thin child pools
    	String sql = 
    	"SELECT DISTINCT " +
    	" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE") +
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.POOL_ID = SE.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       (SS.OS_TYPE IN ( "+ 14 +
    	", " + 53 +") "+ 
    	" \t\t\tAND SE.IS_VIRTUAL = 1) "+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","SV","SS"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") "+ 
    	" UNION "+
    	"SELECT DISTINCT" +
    	"  SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV_THICK":" SV_THICK")+
    	"    ON SV_THICK.POOL_ID = SE.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_POOL"+(bSnapshot?"_SNAPSHOT POOL_THIN":" POOL_THIN")+
    	"    ON POOL_THIN.POOL_ID = SV_THICK.CHILD_POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV_THIN":" SV_THIN")+
    	"    ON SV_THIN.POOL_ID = POOL_THIN.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+ 
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       (SS.OS_TYPE = "+ 53 + 
    	" \t\t\tAND SE.IS_VIRTUAL = 1 AND SV_THIN.IS_SE_VOLUME = 1) "+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+ 
    	"    ON SSL.SVID = SV_THIN.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","SV_THICK","POOL_THIN","SV_THIN","SS"}, startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"MDISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToArray(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME")+" AS ARRAY, SE.PROPAGATED_STATUS, SE.ACK_STATUS "+
    	"FROM"+
    	"  T_RES_DISK_GROUP"+(bSnapshot?"_SNAPSHOT DG":" DG")+
    	"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"+ 
    	"  JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+
    	"  ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "+ 
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.SVID = V2E.VOLUME_ID"+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
     	(bTimeRange?joinSnapshotRange(new String[]{"DG","SE","V2E","SV"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"ARRAY",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToSubsystemPort(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	// The subsystem table is joined only when a filter is applied
    	boolean isFilterNeeded = false;
    	String sCondition = getFilterClause(filterMap,"SUBSYSTEM_PORT",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		isFilterNeeded = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT,"+ 
    	"  P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "+
    	"FROM" + 
    	"  T_RES_CONTROLLER C"+ 
    	"  JOIN T_RES_PORT P1"+ 
    	"    ON C.WWN_STR = P1.NAME"+ 
    	"  JOIN T_RES_DATA_PATH DP" +
    	"    ON P1.PORT_ID = DP.INITIATOR_PORT_ID"+ 
    	"  JOIN T_RES_PORT"+(bSnapshot?"_SNAPSHOT P":" P")+
    	"    ON DP.TARGET_PORT_ID = P.PORT_ID "+
    	 (bTimeRange?joinSnapshotRange("P", startTime, endTime):" ")+
    	 (isFilterNeeded?" JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT S ":" S ")+
         "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID "+ 
         getSnapshotRange("S") : " ")+
         
        "  LEFT OUTER JOIN T_RES_PORT2REDUNDANCY"+(bSnapshot?"_SNAPSHOT P2R":" P2R")+
        "    ON P.PORT_ID=P2R.PORT_ID"+(bTimeRange?getSnapshotRange("P2R"):" ")+
        "  LEFT OUTER JOIN T_RES_REDUNDANCY"+(bSnapshot?"_SNAPSHOT R":" R")+
        "    ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID "+(bTimeRange?getSnapshotRange("R"):" ")+
    	"WHERE" +
    	"  C.COMPUTER_ID IN (" + ids + ") ";

    	if (isFilterNeeded)
    		sql = sql + "AND " + sCondition + " ";

    	return sql;
    }
    
    public static String getHostToSwitchPort(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime, 
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	        " S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, "+
    	        " P.NAME_FORMAT, "+
    	        UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER")+
    	        " AS PORT_NUMBER, P.INDEX, SB.SLOT,"+
    	        "  P.PROPAGATED_STATUS, P.ACK_STATUS "+
    	"FROM" +
    	"  T_RES_PORT P1"+
        "  JOIN T_RES_CONTROLLER C"+
        "    ON C.WWN_STR = P1.NAME"+
        "  JOIN T_VIEW_PORT2PORT"+(bSnapshot?"_SNAPSHOT P2P":" P2P")+
        "    ON (P2P.PORT_ID1 = P1.PORT_ID AND"+ 
        "        P2P.DETECTABLE = 1)"+(bTimeRange?joinSnapshotRange("P2P", startTime, endTime):" ")+
        "  JOIN T_RES_PORT"+(bSnapshot?"_SNAPSHOT P":" P")+  
        "    ON P.PORT_ID = P2P.PORT_ID2"+
        (bTimeRange?getSnapshotRange("P"):" ")+
        "  JOIN T_RES_SWITCH2PORT"+(bSnapshot?"_SNAPSHOT S2P":" S2P")+ 
        "    ON S2P.PORT_ID = P.PORT_ID"+
        (bTimeRange?getSnapshotRange("S2P"):" ")+
        "  JOIN T_RES_SWITCH"+(bSnapshot?"_SNAPSHOT S":" S")+ 
        "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"+
        (bTimeRange?getSnapshotRange("S"):" ")+
        "  LEFT OUTER JOIN T_RES_BLADE2PORT"+(bSnapshot?"_SNAPSHOT B2P":" B2P")+
        "    ON P.PORT_ID = B2P.PORT_ID"+
        (bTimeRange?getSnapshotRange("B2P"):" ")+
        "  LEFT OUTER JOIN T_RES_SWITCH_BLADE"+(bSnapshot?"_SNAPSHOT SB":" SB")+
        "    ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID "+(bTimeRange?getSnapshotRange("SB"):" ")+  
      	"WHERE" +
      	"  C.COMPUTER_ID IN (" + ids + ") ";
      	
      	String sCondition = getFilterClause(filterMap,"SWITCH_PORT",UICOLUMN2SQLCOLUMN_MAP);
      	if (sCondition != null && !sCondition.equals(""))
      		sql = sql + "AND " + sCondition + " ";
      	
      	return sql;
    }
    
    public static String getHostToVolume(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql =
    	"SELECT DISTINCT "+ 
    	" SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME")+
    	" AS DISPLAY_NAME,"+
    	"  SV.NAME_FORMAT, SV.PROPAGATED_STATUS, SV.ACK_STATUS "+
    	"FROM"+
    	"  T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange("SV", startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"VOLUME",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	sCondition = getOrderByClause(sortMap,"VOLUME",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "ORDER BY " + sCondition;
    	
    	return sql;
    }
    
    public static String getHostToDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "+ 
    	UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME")+", PV.DISPLAY_NAME,"+
    	"  PV.PROPAGATED_STATUS, PV.ACK_STATUS "+
    	"FROM"+ 
    	"  T_RES_PHYSICAL_VOLUME"+(bSnapshot?"_SNAPSHOT PV":" PV")+
    	(bTimeRange?joinSnapshotRange("PV", startTime, endTime):" ")+
    	"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT P2E":" P2E")+
    	"    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"+
    	(bTimeRange?getSnapshotRange("P2E"):" ")+
    	"  JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+  
    	"    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID  "+  
    	(bTimeRange?getSnapshotRange("V2E"):" ")+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL "+
    	"    ON SSL.SVID = V2E.VOLUME_ID "+
    	"WHERE"+ 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"DISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";

    	return sql;
    }

}
